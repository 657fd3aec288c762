/*
 * Saves and reads four string values in the app's private SharedPreferences file, which is named
 * after the package. Each setter is paired with a getter on its own key.
 */
package wallpaper.heart.animated;

import android.content.Context;

public final class LodoPrefs {
	 /**
	  * Keep these key strings unchanged, or values saved earlier will no longer be found.
	  */
	 private static String lodoKey = "lodo";
	 private static String lodo1Key = "lodo1";
	 private static String lodo2Key = "lodo2";
	 private static String lodo3Key = "lodo3";
	 
	 public static void setLodo(Context ctx, String number) {
	 // commit() writes synchronously and blocks the caller until the write is done; its boolean
	 // success result is discarded.
	 ctx.getSharedPreferences( ctx.getPackageName(),
	Context.MODE_PRIVATE).edit().putString(lodoKey, number).commit();
	 }
	 public static String getLodo(Context ctx) {
	 // Returns the string "0", never null, when the key has not been set yet.
	 return ctx.getSharedPreferences( ctx.getPackageName(),
	Context.MODE_PRIVATE).getString(lodoKey, "0");
	 }
	 
	 /**
	  * Uses the same preferences file as setLodo, so all four keys share one store.
	  */
	 public static void setLodo1(Context ctx, String number1) {
		 ctx.getSharedPreferences( ctx.getPackageName(),
		Context.MODE_PRIVATE).edit().putString(lodo1Key, number1).commit();
		 }
		 public static String getLodo1(Context ctx) {
		 return ctx.getSharedPreferences( ctx.getPackageName(),
		Context.MODE_PRIVATE).getString(lodo1Key, "0");
		 }
		 
		 
		 public static void setLodo2(Context ctx, String number2) {
			 ctx.getSharedPreferences( ctx.getPackageName(),
			Context.MODE_PRIVATE).edit().putString(lodo2Key, number2).commit();
			 }
			 public static String getLodo2(Context ctx) {
			 return ctx.getSharedPreferences( ctx.getPackageName(),
			Context.MODE_PRIVATE).getString(lodo2Key, "0");
			 }
			 
			 
			 public static void setLodo3(Context ctx, String number3) {
				 ctx.getSharedPreferences( ctx.getPackageName(),
				Context.MODE_PRIVATE).edit().putString(lodo3Key, number3).commit();
				 }
				 public static String getLodo3(Context ctx) {
				 return ctx.getSharedPreferences( ctx.getPackageName(),
				Context.MODE_PRIVATE).getString(lodo3Key, "0");
				 }
}

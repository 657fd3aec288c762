/*
 * Saves and reads four int counters in the app's private SharedPreferences file, which is named
 * after the package. Each setter is paired with a getter on its own key.
 */
package wallpaper.heart.animated;

import android.content.Context;

public final class RewardPrefs {
	 /**
	  * Keep these key strings unchanged, or counters saved earlier will no longer be found.
	  */
	 private static String rewardKey = "reward";
	 private static String rewardgKey = "rewardg";
	 private static String mitusplashKey = "mitusplash";
	 private static String splashKey = "splash";
	 
	 public static void setReward(Context ctx, int reward) {
	 // commit() writes synchronously and blocks the caller until the write is done; its boolean
	 // success result is discarded.
	 ctx.getSharedPreferences( ctx.getPackageName(),
	Context.MODE_PRIVATE).edit().putInt(rewardKey, reward).commit();
	 }
	 public static int getReward(Context ctx) {
	 // Returns 0 when the key is unset, so a fresh install reads every counter here as 0.
	 return ctx.getSharedPreferences( ctx.getPackageName(),
	Context.MODE_PRIVATE).getInt(rewardKey, 0);
	 }
	 
	 public static void setRewardG(Context ctx, int rewardG) {
		 ctx.getSharedPreferences( ctx.getPackageName(),
		Context.MODE_PRIVATE).edit().putInt(rewardgKey, rewardG).commit();
		 }
		 public static int getRewardG(Context ctx) {
		 return ctx.getSharedPreferences( ctx.getPackageName(),
		Context.MODE_PRIVATE).getInt(rewardgKey, 0);
		 }
		 
		 
		 public static void setMitusplash(Context ctx, int mitusplash) {
			 ctx.getSharedPreferences( ctx.getPackageName(),
			Context.MODE_PRIVATE).edit().putInt(mitusplashKey, mitusplash).commit();
			 }
			 public static int getMitusplash(Context ctx) {
			 return ctx.getSharedPreferences( ctx.getPackageName(),
			Context.MODE_PRIVATE).getInt(mitusplashKey, 0);
			 }
	 
			 /**
			  * Stored under the key "splash", which is separate from "mitusplash".
			  */
			 public static void setSplashCount(Context ctx, int splash) {
				 ctx.getSharedPreferences( ctx.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(splashKey, splash).commit();
				 }
				 public static int getSplashCount(Context ctx) {
				 return ctx.getSharedPreferences( ctx.getPackageName(),
				Context.MODE_PRIVATE).getInt(splashKey, 0);
				 }
}

/*
 * Reads the selected effect, and reads and writes the background choice, as ints in the app's
 * private SharedPreferences file named after the package.
 */
package wallpaper.heart.animated;

import android.content.Context;

public final class WallpaperPrefs {
private static String effectKey = "effect";
private static String soundKey = "sound";
private static String backgroundKey = "background";
private static String totalKey = "total";


	public static int getEffect(Context ctx) {
		 // Defaults to 3 when unset. Wallpaperservice4 uses this value as an index into
		 // heartImages, so it must stay within 0 to 3.
		 return ctx.getSharedPreferences( ctx.getPackageName(),
	               Context.MODE_PRIVATE).getInt(effectKey, 3);
		}
	

	public static void setBackground(Context ctx, int background) {
		ctx.getSharedPreferences( ctx.getPackageName(),
	            Context.MODE_PRIVATE).edit().putInt(backgroundKey, background).commit();
		
	}
	public static int getBackground(Context ctx) {
		return ctx.getSharedPreferences( ctx.getPackageName(),
	               Context.MODE_PRIVATE).getInt(backgroundKey, 0);
		}
	
}

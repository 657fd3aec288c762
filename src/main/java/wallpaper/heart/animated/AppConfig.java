/*
 * Holds app-wide static settings that other code can read: an ad unit id and the app's display
 * name.
 */
package wallpaper.heart.animated;

import android.app.Application;

public final class AppConfig extends Application {
		public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
		public static String appName = "World Live Wallpaper";
	}

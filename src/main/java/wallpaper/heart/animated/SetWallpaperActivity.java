/*
 * Opens the system live wallpaper picker and closes itself as soon as the picker returns. On newer
 * devices it preselects one of five wallpaper services, chosen by the background index stored in
 * WallpaperPrefs; older devices get the general chooser instead.
 */
package wallpaper.heart.animated;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class SetWallpaperActivity extends Activity {

    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
	    Intent intent = new Intent();

        // ACTION_CHANGE_LIVE_WALLPAPER and its component extra exist from Jelly Bean; older devices
        // get the general live wallpaper chooser instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {   String packageName=null;
            String className=null;

            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Maps the stored index 0 to 4 onto Wallpaperservice through Wallpaperservice4; for
            // example, a stored 2 selects Wallpaperservice2 in this package. Any other value
            // leaves both names null when the ComponentName is built.
            if(WallpaperPrefs.getBackground(context) == 0) {
                packageName = Wallpaperservice.class.getPackage().getName();
                className = Wallpaperservice.class.getCanonicalName();
            }else if(WallpaperPrefs.getBackground(context) == 1)
            {
                packageName = Wallpaperservice1.class.getPackage().getName();
                className = Wallpaperservice1.class.getCanonicalName();

            }else if(WallpaperPrefs.getBackground(context) == 2)
            {
                packageName = Wallpaperservice2.class.getPackage().getName();
                className = Wallpaperservice2.class.getCanonicalName();
            }else if(WallpaperPrefs.getBackground(context) == 3)
            {
                packageName = Wallpaperservice3.class.getPackage().getName();
                className = Wallpaperservice3.class.getCanonicalName();

            }else if(WallpaperPrefs.getBackground(context) == 4)
            {
                packageName = Wallpaperservice4.class.getPackage().getName();
                className = Wallpaperservice4.class.getCanonicalName();
            }

            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(packageName,className)
            );
        }
        else
        {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        // Request code 0 is never checked, because onActivityResult treats every result the same
        // way.
        startActivityForResult(intent, 0);
	}
	
	 @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  // Finishes on any result, including a cancel, so this activity never stays on screen
		  // after the picker closes.
		  finish();
	  }

    
}

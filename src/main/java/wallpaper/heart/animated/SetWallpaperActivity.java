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

        // ACTION_CHANGE_LIVE_WALLPAPER and its component extra exist from API 16; older devices
        // get the general live wallpaper chooser instead.
        final int sdk = android.os.Build.VERSION.SDK_INT;
        if(sdk >= 16)
        {   String packageName=null;
            String Classtemp=null;

            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Background indices 0 to 4 each select their own service class; any other value
            // leaves both names null.
            if(WallpaperPrefs.getBackground(context) == 0) {
                packageName = Wallpaperservice.class.getPackage().getName();
                Classtemp = Wallpaperservice.class.getCanonicalName();
            }else if(WallpaperPrefs.getBackground(context) == 1)
            {
                packageName = Wallpaperservice1.class.getPackage().getName();
                Classtemp = Wallpaperservice1.class.getCanonicalName();

            }else if(WallpaperPrefs.getBackground(context) == 2)
            {
                packageName = Wallpaperservice2.class.getPackage().getName();
                Classtemp = Wallpaperservice2.class.getCanonicalName();
            }else if(WallpaperPrefs.getBackground(context) == 3)
            {
                packageName = Wallpaperservice3.class.getPackage().getName();
                Classtemp = Wallpaperservice3.class.getCanonicalName();

            }else if(WallpaperPrefs.getBackground(context) == 4)
            {
                packageName = Wallpaperservice4.class.getPackage().getName();
                Classtemp = Wallpaperservice4.class.getCanonicalName();
            }

            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(packageName,Classtemp)
            );
        }
        else
        {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        // Request code 0 is the only one used, and onActivityResult finishes on any result.
        startActivityForResult(intent, 0);
	}
	
	 @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  // Closes this activity whether the user applied the wallpaper or cancelled.
		  finish();
	  }

    
}

/*
 * Shows the background chooser without a title bar; a button click saves the chosen background in
 * WallpaperPrefs and opens SetWallpaperActivity, which reads it back.
 */
package wallpaper.heart.animated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class Backgroundselection extends Activity {

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.backgroundselection);
    }

    /**
     * Each of the five buttons carries its background, 0 to 4 for w1 to w5, as its tag; the pick is
     * stored and SetWallpaperActivity asks Android for that background's service.
     */
    public void backgroundClick(View view) {
        // A button without a numeric String tag throws here, and nothing is stored.
        WallpaperPrefs.setBackground(context, Integer.parseInt((String) view.getTag()));
        startActivity(new Intent(Backgroundselection.this, SetWallpaperActivity.class));
    }
}

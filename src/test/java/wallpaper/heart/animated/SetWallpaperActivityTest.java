/*
 * Checks the one job of SetWallpaperActivity: it reads the background stored in WallpaperPrefs,
 * asks the system for a live wallpaper change naming that background's service, and finishes on
 * whatever result comes back.
 */
package wallpaper.heart.animated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

    @Test
    public void asksAndroidForTheStoredBackgroundsServiceAndFinishesOnTheAnswer() {
        // Stored before the activity is built, because the request has already gone out by the end
        // of setup.
        WallpaperPrefs.setBackground(RuntimeEnvironment.getApplication(), 2);
        Activity launcher = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();

        ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.intent.getAction());
        assertEquals(new ComponentName(launcher, Wallpaperservice2.class),
                asked.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertFalse(launcher.isFinishing());

        // A cancelled answer still finishes it, so the activity ends on any result, not only on
        // success.
        shadowOf(launcher).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void eachBackgroundHasItsOwnService() {
        Class<?>[] services = {Wallpaperservice.class, Wallpaperservice1.class, Wallpaperservice2.class,
                Wallpaperservice3.class, Wallpaperservice4.class};
        // Background n maps to Wallpaperservice n for 1 to 4, and background 0 maps to
        // Wallpaperservice without a number.
        for (int background = 0; background < services.length; background++) {
            WallpaperPrefs.setBackground(RuntimeEnvironment.getApplication(), background);
            // A fresh activity for each value, since the stored background is read when the
            // request is sent.
            Activity launcher = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
            ComponentName service = shadowOf(launcher).getNextStartedActivityForResult().intent
                    .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
            assertEquals(services[background].getName(), service.getClassName());
        }
    }
}

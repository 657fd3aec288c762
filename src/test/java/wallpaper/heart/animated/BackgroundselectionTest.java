/*
 * Follows one pick through the app as a user makes it: the settings screen's background button
 * opens Backgroundselection, the fourth of its five buttons stores background 3, and the
 * SetWallpaperActivity it starts asks the system picker for Wallpaperservice3.
 */
package wallpaper.heart.animated;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundselectionTest {

    @Test
    public void pickedBackgroundIsStoredAndItsServiceIsAskedFor() {
        Activity settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
        settings.findViewById(R.id.Btn_bACKGROUND).performClick();
        // Each started intent is taken off the shadow's queue, so the next screen is built from
        // the very intent the app sent.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Backgroundselection.class.getName(), opened.getComponent().getClassName());

        Activity chooser = Robolectric.buildActivity(Backgroundselection.class, opened).setup().get();
        ViewGroup choices = (ViewGroup) chooser.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout's root, so this counts the buttons
        // only if they sit directly in it.
        ViewGroup buttons = (ViewGroup) choices.getChildAt(0);
        assertEquals(5, buttons.getChildCount());
        buttons.getChildAt(3).performClick();
        assertEquals(3, WallpaperPrefs.getBackground(chooser));

        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), next.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(SetWallpaperActivity.class, next).setup().get();
        ComponentName asked = shadowOf(launcher).getNextStartedActivityForResult().intent
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Wallpaperservice3.class.getName(), asked.getClassName());
    }
}

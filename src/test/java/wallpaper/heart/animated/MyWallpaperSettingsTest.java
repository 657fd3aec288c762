/*
 * Drives MyWallpaperSettings against the ad stubs, whose loads all fail one main-looper turn
 * later, and checks what the screen does then: the native slot gives way to the fallback, the
 * splash count rises, back press picks its ad kind by the reward count, and the free-app button
 * stays silent until an ad arrives.
 */
package wallpaper.heart.animated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper runs the failure callbacks that the stubs post during onCreate, so
     * each test sees the screen after every load has answered.
     */
    private MyWallpaperSettings open() {
        MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void withNoAdTheStartAppFallbackShowsAndTheSplashCountGoesUp() {
        // Set to 2 before the screen opens, since opening it is what adds one, giving the 3
        // checked below.
        RewardPrefs.setSplashCount(context, 2);
        MyWallpaperSettings settings = open();

        assertTrue(settings.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(View.GONE, settings.findViewById(R.id.mm1).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.mm2).getVisibility());
        assertEquals("Error while loading Native Ad",
                ((TextView) settings.findViewById(R.id.txtFreeApp)).getText().toString());
        assertEquals(3, RewardPrefs.getSplashCount(context));
    }

    private String backPress(int reward) {
        RewardPrefs.setReward(context, reward);
        MyWallpaperSettings settings = open();
        // Opening the screen already logged the native ad's load; clearing here makes get(0) the
        // load that the back press asked for.
        ShadowLog.clear();
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen finishes even though no ad was shown.
        assertTrue(settings.isFinishing());
        // No ad comes, so no counter moves.
        assertEquals(reward, RewardPrefs.getReward(context));
        return ShadowLog.getLogsForTag("StartApp").get(0).msg;
    }

    @Test
    public void backPressAsksForAStartAppInterstitialBelowTheRewardCount() {
        assertEquals("no ad: interstitial", backPress(2));
    }

    @Test
    public void backPressAsksForTheRewardedVideoAtTheRewardCount() {
        assertEquals("no ad: REWARDED_VIDEO", backPress(6));
    }

    @Test
    public void freeAppClickReportsTheClickOfAReceivedNativeAdOnly() {
        MyWallpaperSettings settings = open();
        final List<String> reported = new ArrayList<String>();
        // The stub hands out its live list and never fills it, so an ad is planted in it by hand.
        settings.nativeAd.getNativeAds().add(new NativeAdDetails() {
            public String getTitle() {
                return "Free app";
            }

            public Bitmap getImageBitmap() {
                return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            }

            public void sendImpression(Context context) {
                reported.add("impression");
            }

            public void sendClick(Context context) {
                reported.add("click");
            }
        });
        View freeApp = settings.findViewById(R.id.mm2);
        freeApp.performClick();
        // An ad in the list is not enough: until onReceiveAd runs, a click reports nothing.
        assertTrue(reported.isEmpty());

        // Called by hand, as the SDK would on success; the title appears even with a null ad
        // argument.
        settings.nativeAdListener.onReceiveAd(null);
        assertEquals("Free app", ((TextView) settings.findViewById(R.id.txtFreeApp)).getText().toString());
        freeApp.performClick();
        assertEquals(List.of("impression", "click"), reported);
    }
}

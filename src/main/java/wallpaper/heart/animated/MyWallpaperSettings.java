/*
 * Settings screen that surrounds one button, which opens background selection, with ads. On
 * creation it starts the StartApp SDK, preloads a Mobile Ads interstitial and requests a native
 * express ad. If that ad fails, the screen swaps containers and falls back to one StartApp native
 * ad, delivered through nativeAdListener. Back presses show the interstitial when it is ready and
 * otherwise a StartApp ad; counters kept in RewardPrefs choose between a plain ad and a rewarded
 * video. The splash counter in RewardPrefs is reset on an express ad load and on some interstitial
 * shows, and raised on express ad failure and on each plain StartApp ad shown.
 */
package wallpaper.heart.animated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class MyWallpaperSettings extends Activity {
    Button backgroundButton;
    Context context = this;
    InterstitialAd interstitialAd;
    /**
     * Thresholds compared with counters kept in RewardPrefs: interstitialLimit for the reward-G
     * counter and rewardLimit for the reward counter.
     */
    int interstitialLimit = 3;
    int rewardLimit = 6;
    int startAppLimit = 3;

    /**
     * startAppAd is reused for the plain ad on every back press, while nativeAd holds the native
     * ads read back in nativeAdListener after a load.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    StartAppNativeAd nativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first native ad received and stays null until one arrives; freeAppClick and
     * onReceiveAd both check it before use.
     */
    private NativeAdDetails nativeAdDetails = null;
    private ImageView adImage = null;
    private TextView adTitle = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.settings);
        StartAppAd.disableSplash();
        // Any exception during interstitial setup is caught and ignored, so the rest of onCreate
        // still builds the screen.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }


            });

        } catch (Exception e) {

        }
        final NativeExpressAdView adView = findViewById(R.id.adView);
        final RelativeLayout mm1 = findViewById(R.id.mm1);
        final RelativeLayout mm2 = findViewById(R.id.mm2);

        adImage = findViewById(R.id.imgFreeApp);
        adTitle = findViewById(R.id.txtFreeApp);
        if (adTitle != null) {
            adTitle.setText("Loading Native Ad...");
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the native express ad
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A loaded express ad shows mm1 and hides mm2; a failure below does the reverse.
                mm1.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                mm2.setVisibility(View.GONE);
                RewardPrefs.setSplashCount(context, 0);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
                mm1.setVisibility(View.GONE);
                mm2.setVisibility(View.VISIBLE);

                // Requests a single ad with its bitmaps already downloaded, so onReceiveAd can put
                // the image into adImage with no further fetch.
                nativeAd.loadAd(
                        new NativeAdPreferences()
                                .setAdsNumber(1)    // Load only one ad
                                .setAutoBitmapDownload(true)    // Retrieve the image Bitmaps as well
                                .setPrimaryImageSize(6),        // Set the download image size
                        nativeAdListener
                );

                // Each failure adds one to the splash counter, which counts failures since the
                // last reset.
                RewardPrefs.setSplashCount(context, RewardPrefs.getSplashCount(context) + 1);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
        backgroundButton = findViewById(R.id.Btn_bACKGROUND);
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MyWallpaperSettings.this, Backgroundselection.class));
            }
        });
    }

    /**
     * Field initializers run when the activity object is built, before onCreate, so this listener
     * already exists when the express ad failure callback passes it to nativeAd.loadAd.
     */
    AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();    // get NativeAds list
            // An empty list leaves nativeAdDetails as it was, which is null on a first load, so
            // the title keeps its loading text.
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }

            if (nativeAdDetails != null) {

                // The impression is reported as soon as an ad is held, even when adImage or
                // adTitle is missing from the layout.
                nativeAdDetails.sendImpression(MyWallpaperSettings.this);

                if (adImage != null && adTitle != null) {
                    adImage.setEnabled(true);
                    adTitle.setEnabled(true);
                    adImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    adTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (adTitle != null) {
                adTitle.setText("Error while loading Native Ad");
            }

        }
    };


    @Override
    public void onBackPressed() {
        // When an interstitial is loaded, it is shown on every back press; the counter only
        // decides whether to reset. With interstitialLimit = 3 the counter runs 0, 1, 2, 3 and back
        // to 0.
        if (interstitialAd.isLoaded()) {
            if (RewardPrefs.getRewardG(context) == interstitialLimit) {
                interstitialAd.show();
                RewardPrefs.setRewardG(context, 0);
            } else {
                interstitialAd.show();
                RewardPrefs.setSplashCount(context, 0);
                RewardPrefs.setRewardG(context, RewardPrefs.getRewardG(context) + 1);
            }

        } else {
            // The check is equality, so the rewarded path runs only when the counter is exactly 6.
            // The counter gains one per plain ad shown, so after six plain ads the next back press
            // loads a rewarded video.
            if (RewardPrefs.getReward(context) == rewardLimit) {

                final StartAppAd ad = new StartAppAd(this);
                ad.setVideoListener(new VideoListener() {
                    @Override
                    public void onVideoCompleted() {
                    }
                });
                // The video is shown from the load callback, after the activity has already begun
                // finishing. The counter returns to 0 only if the video loads; a failure leaves it
                // at 6, so the next back press tries again.
                ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad loadedAd) {
                        ad.showAd();
                        RewardPrefs.setReward(context, 0);
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad loadedAd) {

                    }
                });


            } else {
                // Both counters rise only when a plain ad is actually received, so a failed load
                // leaves them unchanged.
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        startAppAd.showAd();
                        RewardPrefs.setReward(context, RewardPrefs.getReward(context) + 1);
                        RewardPrefs.setSplashCount(context, RewardPrefs.getSplashCount(context) + 1);
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {

                    }
                });


            }

        }
        // Runs right after the loads start and does not wait for them, so the activity finishes
        // while any StartApp ad arrives later.
        super.onBackPressed();
    }


    public void freeAppClick(View view) {
        // Report the native ad click to StartApp
        if (nativeAdDetails != null) {
            // A tap before any native ad arrives does nothing.
            nativeAdDetails.sendClick(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}

// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
// No ad network is reached, so no ad is ever received or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * The listener is dropped here, so onVideoCompleted never fires.
     */
    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdEventListener listener) {
        answerNoAd(listener, "interstitial");
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        answerNoAd(listener, mode.name());
    }

    public void showAd() {
    }
}

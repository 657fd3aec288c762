// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
// No ad network is reached, so the list of received native ads stays empty.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public final class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    /**
     * The preferences are ignored, and the listener only ever hears onFailedToReceiveAd.
     */
    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        answerNoAd(listener, "native");
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}

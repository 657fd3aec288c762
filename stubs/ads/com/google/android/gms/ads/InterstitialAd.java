// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
// No ad network is reached, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.Ad {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ad unit id is dropped, where the real InterstitialAd keeps it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoAd(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
// An empty View, so that the layout inflates; no ad network is reached, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A childless View here; the real one is a ViewGroup holding its ad.
 */
public final class NativeExpressAdView extends View implements AdRequest.Ad {
    private AdListener adListener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
}

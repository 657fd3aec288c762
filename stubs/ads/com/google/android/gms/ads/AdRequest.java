// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    /** The real SDK's code for "no ad to show". */
    static final int ERROR_CODE_NO_FILL = 3;

    interface Ad {
        AdListener getAdListener();
    }

    /**
     * With no ad network here every load answers "no ad", posted to the main looper so that a
     * listener set just after loadAd still hears it, as the real SDK does offline.
     */
    static void answerNoAd(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getAdListener() != null) {
                    ad.getAdListener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

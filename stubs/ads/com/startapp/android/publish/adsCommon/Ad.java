// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public abstract class Ad {
    /**
     * With no ad network here every load answers "no ad", posted to the main looper as the real
     * SDK answers offline; the log line names what was asked for.
     */
    protected void answerNoAd(final AdEventListener listener, String what) {
        Log.i("StartApp", "no ad: " + what);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(Ad.this);
            }
        });
    }
}

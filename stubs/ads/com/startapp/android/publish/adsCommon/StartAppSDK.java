// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    /**
     * Does nothing here, where the real init sets the SDK up with the app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}

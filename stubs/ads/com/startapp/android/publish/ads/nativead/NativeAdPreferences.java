// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
package com.startapp.android.publish.ads.nativead;

public final class NativeAdPreferences {
    /**
     * Each setter drops its value and only returns this.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}

// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    String getTitle();

    Bitmap getImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}

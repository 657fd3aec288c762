// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}

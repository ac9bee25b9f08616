// Stand-in for Google Mobile Ads' VideoController (not served here): whether the ad has video, and
// the callbacks set for its playback.
package com.google.android.gms.ads;

public class VideoController {
    private final boolean hasVideoContent;
    private VideoLifecycleCallbacks callbacks;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // Stand-in for VideoController.VideoLifecycleCallbacks.
    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}

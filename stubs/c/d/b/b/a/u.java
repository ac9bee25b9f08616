// Stand-in for Google Mobile Ads' VideoController (not served here), under the name its caller
// uses: whether the ad has video, and the callbacks set for its playback.
package c.d.b.b.a;

public class u {
    private final boolean hasVideoContent;
    private a_2 callbacks;

    public u(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean a() {
        return hasVideoContent;
    }

    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    // Stand-in for VideoController.VideoLifecycleCallbacks; a() is the end of the video.
    public static class a_2 {
        public void a() {
        }
    }
}

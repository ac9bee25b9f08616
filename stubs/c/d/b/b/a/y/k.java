// Stand-in for Google Mobile Ads' UnifiedNativeAd (not served here), under the name its caller
// uses: the assets of one native ad. Only a test builds one and hands it to the ad loader.
package c.d.b.b.a.y;

import android.graphics.drawable.Drawable;

import c.d.b.b.a.u;

public class k {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final String price;
    private final String store;
    private final String advertiser;
    private final Double starRating;
    private final MediaContent mediaContent;

    public k(String headline, String body, String callToAction, Drawable icon, String price,
             String store, String advertiser, Double starRating, boolean hasVideo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.price = price;
        this.store = store;
        this.advertiser = advertiser;
        this.starRating = starRating;
        this.mediaContent = new MediaContent(new u(hasVideo));
    }

    public String b() {
        return advertiser;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public String e() {
        return headline;
    }

    public Image f() {
        return icon;
    }

    public MediaContent h() {
        return mediaContent;
    }

    public String i() {
        return price;
    }

    public Double j() {
        return starRating;
    }

    public String k() {
        return store;
    }

    // Stand-in for NativeAd.Image; a() is its drawable.
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    // Stand-in for MediaContent, the ad's main image or video.
    public static class MediaContent {
        private final u videoController;

        MediaContent(u videoController) {
            this.videoController = videoController;
        }

        public u getVideoController() {
            return videoController;
        }
    }
}

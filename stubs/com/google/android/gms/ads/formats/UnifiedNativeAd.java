// Stand-in for Google Mobile Ads' UnifiedNativeAd (not served here): the assets of one native ad.
// Only a test builds one and hands it to the ad loader.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final String price;
    private final String store;
    private final String advertiser;
    private final Double starRating;
    private final MediaContent mediaContent;

    /**
     * Unlike the SDK, where UnifiedNativeAd is abstract and only the ad loader builds one, this
     * stub takes every asset directly; a null icon drawable makes getIcon return null, and
     * hasVideo only sets what the video controller reports.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable icon, String price,
             String store, String advertiser, Double starRating, boolean hasVideo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.price = price;
        this.store = store;
        this.advertiser = advertiser;
        this.starRating = starRating;
        this.mediaContent = new MediaContent(new VideoController(hasVideo));
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    // Stand-in for NativeAd.Image.
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    // Stand-in for MediaContent, the ad's main image or video.
    public static class MediaContent {
        private final VideoController videoController;

        MediaContent(VideoController videoController) {
            this.videoController = videoController;
        }

        public VideoController getVideoController() {
            return videoController;
        }
    }
}

/*
 * Holds app-wide static data and two helpers. The data is a fixed list of compass styles that pair
 * a dial drawable and a button drawable with a numeric id, plus a fixed list of languages. The
 * helpers are an event logger built on Firebase Analytics and a binder that fills a Google Mobile
 * Ads unified native ad into its layout. Both lists are filled by instance initializer blocks of
 * anonymous ArrayList subclasses when the class initializes, and they live in public static final
 * fields, so every caller shares the same mutable list objects. populateNativeAd works in three
 * stages: it registers each asset view of the layout with the ad view, fills or hides each view
 * depending on whether the ad supplies that asset, and only then hands the ad to the view and
 * attaches a video callback when the media holds video.
 */
package app.compass.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.compass.ui.CompassStyle;
import app.compass.model.Language;

import com.ralrilix.free.digital.compass.forandroid.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the lists and fields here are process-wide shared state with no
 * locking around them.
 */
public class AdHelper {

    /**
     * Public, static and non-final, so any code can overwrite it; it starts false when the class
     * loads.
     */
    public static boolean adLoaded = false;
    public static String appPackage;

    static {
        // Assigned in a static initializer, which runs once when the class is first initialized;
        // the field is not final, so it can still be reassigned afterward.
        appPackage = "com.ralrilix.free.digital";
    }

    /**
     * The field is final but the list is an ordinary ArrayList, so any code holding it can still
     * add, remove or clear entries; it starts with 18 styles.
     */
    public static final List<CompassStyle> compassStyles = new ArrayList<CompassStyle>(){
        {
            // Only this first entry uses btn_style_1, and every later entry uses btn_style_2. The
            // third argument is a numeric id that matches neither list position nor the number in
            // the drawable name: id 1 uses compass_style_5, index i holds id i + 1 up to index 11,
            // then id i + 2, and id 20 sits at index 17. Ids 13 and 19 never occur, so indexing
            // the list and matching by id pick different entries.
            add(new CompassStyle(R.drawable.compass_style_5, R.drawable.btn_style_1, 1));

            add(new CompassStyle(R.drawable.compass_style_2, R.drawable.btn_style_2, 2));
            add(new CompassStyle(R.drawable.compass_style_3, R.drawable.btn_style_2, 3));
            add(new CompassStyle(R.drawable.compass_style_4, R.drawable.btn_style_2, 4));
            add(new CompassStyle(R.drawable.compass_style_11, R.drawable.btn_style_2, 5));
            add(new CompassStyle(R.drawable.compass_style_1, R.drawable.btn_style_2, 6));
            add(new CompassStyle(R.drawable.compass_style_6, R.drawable.btn_style_2, 7));
            add(new CompassStyle(R.drawable.compass_style_7, R.drawable.btn_style_2, 8));
            add(new CompassStyle(R.drawable.compass_style_8, R.drawable.btn_style_2, 9));
            add(new CompassStyle(R.drawable.compass_style_9, R.drawable.btn_style_2, 10));
            add(new CompassStyle(R.drawable.compass_style_10, R.drawable.btn_style_2, 11));
            add(new CompassStyle(R.drawable.compass_style_12, R.drawable.btn_style_2, 12));
            add(new CompassStyle(R.drawable.compass_style_14, R.drawable.btn_style_2, 14));
            add(new CompassStyle(R.drawable.compass_style_15, R.drawable.btn_style_2, 15));
            add(new CompassStyle(R.drawable.compass_style_16, R.drawable.btn_style_2, 16));
            add(new CompassStyle(R.drawable.compass_style_17, R.drawable.btn_style_2, 17));
            add(new CompassStyle(R.drawable.compass_style_18, R.drawable.btn_style_2, 18));
            add(new CompassStyle(R.drawable.compass_style_20, R.drawable.btn_style_2, 20));
        }
    };

    /**
     * Logs an event under eventType. Any exception from getting the analytics instance or from
     * logging is printed and swallowed, so a failure never reaches the caller and that event is
     * simply lost.
     */
    public static void logEvent(Context context, String eventType){
        try {
            // getInstance returns the shared analytics instance, so fetching it on every call does
            // not create a new one.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            // The Bundle is empty, so each event carries only its name and no parameters.
            mFirebaseAnalytics.logEvent(eventType, bundle);
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Holds 102 languages: English and Arabic come first, then the others roughly by display name.
     * Codes are stored exactly as written (Hebrew is iw, Indonesian is in, Javanese is jw), so any
     * lookup by code must use these same strings.
     */
    public static final List<Language> languages = new ArrayList<Language>(){
        {
            add(new Language("English", "en", R.drawable.english));
            add(new Language("Arabic", "ar", R.drawable.arabic));
            add(new Language("Afrikaans", "af", R.drawable.afrikaans));
            add(new Language("Albanian", "sq", R.drawable.albanian));
            add(new Language("Amharic", "am", R.drawable.amharic));
            add(new Language("Armenian", "hy", R.drawable.armenian));
            add(new Language("Azerbaijani", "az", R.drawable.azerbaijani));
            add(new Language("Basque", "eu", R.drawable.basque));
            add(new Language("Belarusian", "be", R.drawable.belarusian));
            add(new Language("Bengali", "bn", R.drawable.bengali));
            add(new Language("Bosnian", "bs", R.drawable.bosnian));
            add(new Language("Bulgarian", "bg", R.drawable.bulgarian));
            add(new Language("Catalan", "ca", R.drawable.catalan));
            add(new Language("Cebuano", "ceb", R.drawable.cebuano));
            add(new Language("Chichewa", "ny", R.drawable.chichewa));
            add(new Language("Chinese", "zh", R.drawable.chinese_simplified));
            add(new Language("Corsican", "co", R.drawable.corsican));
            add(new Language("Croatian", "hr", R.drawable.croatian));
            add(new Language("Czech", "cs", R.drawable.czech));
            add(new Language("Danish", "da", R.drawable.danish));
            add(new Language("Dutch", "nl", R.drawable.dutch));
            add(new Language("Esperanto", "eo", R.drawable.esperanto));
            add(new Language("Estonian", "et", R.drawable.estonian));
            add(new Language("Filipino", "tl", R.drawable.filipino));
            add(new Language("Finnish", "fi", R.drawable.finnish));
            add(new Language("Galician", "gl", R.drawable.galician));
            add(new Language("Georgian", "ka", R.drawable.georgian));
            add(new Language("German", "de", R.drawable.german));
            add(new Language("Greek", "el", R.drawable.greek));
            add(new Language("Gujarati", "gu", R.drawable.gujarati));
            add(new Language("Hausa", "ha", R.drawable.hausa));
            add(new Language("Hawaiian", "haw", R.drawable.hawaiian));
            add(new Language("Hebrew", "iw", R.drawable.hebrew));
            add(new Language("Hindi", "hi", R.drawable.hindi));
            add(new Language("Hmong", "hmn", R.drawable.hmong));
            add(new Language("Hungarian", "hu", R.drawable.hungarian));
            add(new Language("Icelandic", "is", R.drawable.icelandic));
            add(new Language("Indonesian", "in", R.drawable.indonesian));
            add(new Language("Irish", "ga", R.drawable.irish));
            add(new Language("Italian Creol", "it", R.drawable.italian));
            add(new Language("Japanese", "ja", R.drawable.japanese));
            add(new Language("Javanese", "jw", R.drawable.javanese));
            add(new Language("Kannada", "kn", R.drawable.kannada));
            add(new Language("Kazakh", "kk", R.drawable.kazakh));
            add(new Language("Khmer", "km", R.drawable.khmer));
            add(new Language("Kinyarwanda", "rw", R.drawable.kinyarwanda));
            add(new Language("Korean", "ko", R.drawable.korean));
            add(new Language("Kurdish", "ku", R.drawable.kurdish));
            add(new Language("Kyrgyz", "ky", R.drawable.kyrgyz));
            add(new Language("Lao", "lo", R.drawable.lao));
            add(new Language("Latin", "la", R.drawable.latin));
            add(new Language("Latvian", "lv", R.drawable.latvian));
            add(new Language("Lithuanian", "lt", R.drawable.lithuanian));
            add(new Language("Luxembourgish", "lb", R.drawable.luxembourgish));
            add(new Language("Macedonian", "mk", R.drawable.macedonian));
            add(new Language("Malagasy", "mg", R.drawable.malagasy));
            add(new Language("Malay", "ms", R.drawable.malay));
            add(new Language("Malayalam", "ml", R.drawable.malayalam));
            add(new Language("Maltese", "mt", R.drawable.maltese));
            add(new Language("Maori", "mi", R.drawable.maori));
            add(new Language("Marathi", "mr", R.drawable.marathi));
            add(new Language("Myanmar", "my", R.drawable.myanmar));
            add(new Language("Nepali", "ne", R.drawable.nepali));
            add(new Language("Norwegian", "no", R.drawable.norwegian));
            add(new Language("Odia", "or", R.drawable.hindi));
            add(new Language("Pashto", "ps", R.drawable.pashto));
            add(new Language("Persian Creol", "fa", R.drawable.persian));
            add(new Language("Polish", "pl", R.drawable.polish));
            add(new Language("Portuguese", "pt", R.drawable.portuguese));
            add(new Language("Punjabi", "pa", R.drawable.punjabi));
            add(new Language("Romanian", "ro", R.drawable.romanian));
            add(new Language("Russian", "ru", R.drawable.russian));
            add(new Language("Samoan", "sm", R.drawable.samoan));
            add(new Language("Serbian", "sr", R.drawable.serbian));
            add(new Language("Sesotho", "st", R.drawable.sesotho));
            add(new Language("Shona", "sn", R.drawable.shona));
            add(new Language("Sindhi", "sd", R.drawable.sindhi));
            add(new Language("Sinhala", "si", R.drawable.sinhala));
            add(new Language("Slovak", "sk", R.drawable.slovak));
            add(new Language("Slovenian","sl", R.drawable.slovak));
            add(new Language("Somali", "so", R.drawable.somali));
            add(new Language("Spanish", "es", R.drawable.spanish));
            add(new Language("Sundanese", "su", R.drawable.sundanese));
            add(new Language("Swahili", "sw",  R.drawable.sundanese));
            add(new Language("Swedish", "sv", R.drawable.swedish));
            add(new Language("Tajik", "tg", R.drawable.tajik));
            add(new Language("Tamil", "ta", R.drawable.tamil));
            add(new Language("Tatar", "tt", R.drawable.tatar));
            add(new Language("Telugu", "te", R.drawable.telugu));
            add(new Language("Thai", "th", R.drawable.thai));
            add(new Language("Turkish", "tr", R.drawable.turkish));
            add(new Language("Turkmen", "tk", R.drawable.turkmen));
            add(new Language("Urdu", "ur", R.drawable.urdu));
            add(new Language("Ukrainian", "uk", R.drawable.ukrainian));
            add(new Language("Uyghur", "ug", R.drawable.uyghor));
            add(new Language("Uzbek", "uz", R.drawable.uzbek));
            add(new Language("Vietnamese", "vi", R.drawable.vietnamese));
            add(new Language("Welsh", "cy", R.drawable.welsh));
            add(new Language("Xhosa", "xh", R.drawable.xhosa));
            add(new Language("Yiddish", "yi", R.drawable.yiddish));
            add(new Language("Yoruba", "yo", R.drawable.yoruba));
            add(new Language("Zulu", "zu", R.drawable.zulu));
        }
    };
    /**
     * Fills a native ad into a layout that must contain these ids with these view types: ad_media
     * as a MediaView; ad_headline, ad_body, ad_price, ad_store and ad_advertiser as TextViews;
     * ad_call_to_action as a Button; ad_app_icon as an ImageView; and ad_stars as a RatingBar. A
     * missing id makes findViewById return null, so the later calls on that view fail, and a wrong
     * type throws ClassCastException at its cast. Because it touches views, call it on the UI
     * thread.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // Since the view types for the main ad components are the same as the component types, we
        // can place the components directly in the native ad view.
        adView.setMediaView(mediaView);
        // The headline view is registered like the others but is never hidden or shown below, so
        // it keeps whatever visibility the layout gives it.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        Button cta = adView.findViewById(R.id.ad_call_to_action);
        TextView tvAd = adView.findViewById(R.id.tv_ad);
        // Each set*View call tells the ad view which child shows which asset. All of them must run
        // before the getters below, which read these registrations back, and before setNativeAd.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is set without a null check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The other assets may be missing, so each is checked before it is displayed.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);

        } else {
            // VISIBLE is set explicitly in each else branch because a view hidden for an earlier
            // ad that lacked this asset would otherwise stay hidden when the same adView is
            // populated again.
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Without an icon the icon view is hidden; otherwise the icon's drawable fills it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The star rating is boxed, so checking for null first keeps floatValue() from throwing.
        if (nativeAd.getStarRating() == null) {
            // A rating of zero is not null, so it still shows the RatingBar, with no stars filled.
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Without an advertiser the advertiser view is hidden and keeps no text.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs only after every asset view is registered and filled, so the ad is attached to its
        // finished layout.
        adView.setNativeAd(nativeAd);

        // getMediaContent() must not return null here, or the call throws after the ad has already
        // been attached.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The callback is attached only when the ad has video content, and its onVideoEnd() does
        // nothing beyond the base class.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}

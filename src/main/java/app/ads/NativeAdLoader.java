package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.compass.ads.AdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ralrilix.free.digital.compass.forandroid.R;

/**
 * Loads the native ads and the banner of a screen. A premium user (AdHelper.adLoaded) gets no
 * request. off_line_head holds the whole ad block (the purchase callbacks hide it); inside it the
 * ad goes into adFrame, and off_line_row stands in for an ad that did not come.
 */
public class NativeAdLoader {

    public final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * When no ad comes, showOffLine true shows off_line_row in its place; false hides the block.
     */
    public void loadNativeAd(String adUnitId, LinearLayout adFrame, boolean showOffLine, RelativeLayout offLineRow, RelativeLayout offLineHead) {
        if (AdHelper.adLoaded) {
            offLineHead.setVisibility(View.GONE);
            return;
        }

        new AdLoader(activity, adUnitId).loadAd(new AdLoader.Listener() {
            @Override
            public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.native_ad_view, adFrame, false);
                AdHelper.populateNativeAd(nativeAd, adView);
                adFrame.removeAllViews();
                adFrame.addView(adView);
                adFrame.setVisibility(View.VISIBLE);
                offLineRow.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adFrame.setVisibility(View.GONE);
                if (showOffLine)
                    offLineRow.setVisibility(View.VISIBLE);
                else
                    offLineHead.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The banner is put into the container only once it has loaded.
     */
    public void loadBanner(RelativeLayout container, String adUnitId) {
        if (AdHelper.adLoaded)
            return;

        AdView adView = new AdView(activity, adUnitId);
        adView.loadAd(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }
        });
    }
}

/*
 * Hosts the main screen, a ViewPager2 whose FragmentAdapter supplies a compass page, a style page
 * and a settings page, while a bottom bar and a title header mirror the page on show. onCreate
 * finds and wires every view and chooses from AdHelper.adLoaded whether to show the banner and the
 * premium entry. It then creates a BillingManager, whose callbacks (onSkuDetailsLoaded,
 * onPurchased, onPremiumChanged, onPremiumRevoked) update the premium UI. Style picks come back
 * through onStyleSelected, which routes applyStyle through InterstitialAdManager before the style
 * reaches the compass page. compassFragment is set only when the adapter builds page 0, so most
 * users of it check for null first.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.compass.ui.BillingManager;
import app.compass.ui.StyleSelectionListener;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.compass.fragment.CompassFragment;
import app.compass.fragment.SettingsFragment;
import app.compass.fragment.StyleFragment;
import app.compass.locale.LocaleHelper;
import app.prefs.AppPreferences;
import app.compass.ads.AdHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/**
 * Acts as the click handler for every wired view, the receiver of style picks from the style page,
 * and the listener for billing results.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, StyleSelectionListener, BillingManager.BillingListener {

    public DrawerLayout drawerLayout;
    public ImageView drawerImage;
    public ImageView homeImage;
    public LinearLayout compassRecLayout;
    public LinearLayout styleRecLayout;
    public LinearLayout settingRecLayout;
    public ImageView compassBottom;
    public ViewPager2 viewPager;
    public ImageView settingImage;
    public ImageView styleImageBottom;
    public ImageView helpImage;
    public ImageView compassImage;
    public TextView titleText;
    public LinearLayout helpLayout;
    public LinearLayout reviewsLayout;
    public LinearLayout privacyLayout;
    public LinearLayout moreAppsLayout;
    /**
     * Assigned only inside FragmentAdapter.createFragment for position 0, so it stays null until
     * the pager builds the compass page.
     */
    public CompassFragment compassFragment;
    public LinearLayout shareLayout;
    public RelativeLayout drawerContainer;
    public LinearLayout feedbackLayout;
    /**
     * Holds the launching intent's extras, and compassMode holds their "compass" int. compassMode
     * keeps its default 0 when there are no extras, and getInt also yields 0 when the key is
     * absent; the value is passed to CompassFragment.newInstance.
     */
    public Bundle intentExtras;
    public int compassMode;

    public BillingManager billingManager;
    public LinearLayout premiumLayout;
    /**
     * Filled by onSkuDetailsLoaded and keyed by product id; it stays null until billing reports
     * details, and onPremiumClick checks for that.
     */
    public Map<String, SkuDetails> skuDetails;

    /**
     * Dereferences compassFragment without a check, so it relies on onStyleSelected having
     * confirmed it is non-null. Switching to page 0 shows the result, and the page callback then
     * updates the header and bottom bar.
     */
    private void applyStyle(int style) {
        compassFragment.updateStyle(style);
        viewPager.setCurrentItem(0);
    }

    /**
     * Starts a purchase only when the billing client exists, is ready and has loaded details. The
     * product is looked up under AdHelper.appPackage; if that key has no entry, the click does
     * nothing.
     */
    private void onPremiumClick(View view) {
        if (billingManager != null && billingManager.isReady() && skuDetails != null && skuDetails.size() > 0) {
            SkuDetails skuDetails = this.skuDetails.get(AdHelper.appPackage);
            if (skuDetails != null)
                billingManager.launchPurchaseFlow(skuDetails);
        }
    }

    /**
     * Puts the header and bottom bar into the state for tab 0, 1 or 2 and logs an analytics event;
     * any other index changes nothing. onClick calls it right after setCurrentItem.
     */
    public void selectTab(int tab_index) {
        switch (tab_index) {
            case 0 :

                AdHelper.logEvent(MainActivity.this,"COMPASS_MAIN");

                compassRecLayout.setVisibility(View.VISIBLE);
                styleRecLayout.setVisibility(View.INVISIBLE);
                settingRecLayout.setVisibility(View.INVISIBLE);

                compassBottom.setImageResource(R.drawable.icon_compass_bottom);
                styleImageBottom.setImageResource(R.drawable.icon_style);
                settingImage.setImageResource(R.drawable.icon_setting);

                compassImage.setImageResource(R.drawable.icon_compass);

                titleText.setText(R.string.Compass);

                styleImageBottom.setVisibility(View.VISIBLE);
                // The bottom icon for the current page is hidden and the other two are shown, so
                // the bar only offers the pages you are not on.
                compassBottom.setVisibility(View.INVISIBLE);
                settingImage.setVisibility(View.VISIBLE);

                break;

            case 1 :

                AdHelper.logEvent(MainActivity.this,"COMPASS_STYLE");

                styleRecLayout.setVisibility(View.VISIBLE);
                compassRecLayout.setVisibility(View.INVISIBLE);
                settingRecLayout.setVisibility(View.INVISIBLE);

                styleImageBottom.setImageResource(R.drawable.style_icon);
                compassBottom.setImageResource(R.drawable.ic_compass_bottom);
                settingImage.setImageResource(R.drawable.icon_setting);

                compassImage.setImageResource(R.drawable.style_icon);

                titleText.setText(R.string.Style);

                styleImageBottom.setVisibility(View.INVISIBLE);
                compassBottom.setVisibility(View.VISIBLE);
                settingImage.setVisibility(View.VISIBLE);

                break;

            case 2 :

                AdHelper.logEvent(MainActivity.this,"COMPASS_SETTING");

                settingRecLayout.setVisibility(View.VISIBLE);
                compassRecLayout.setVisibility(View.INVISIBLE);
                styleRecLayout.setVisibility(View.INVISIBLE);

                settingImage.setImageResource(R.drawable.setting_icon);
                compassBottom.setImageResource(R.drawable.ic_compass_bottom);
                styleImageBottom.setImageResource(R.drawable.icon_style);

                compassImage.setImageResource(R.drawable.setting_icon);

                titleText.setText(R.string.Setting);

                settingImage.setVisibility(View.INVISIBLE);
                styleImageBottom.setVisibility(View.VISIBLE);
                compassBottom.setVisibility(View.VISIBLE);

                break;

        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity inflates anything, so resources resolve
        // through whatever LocaleHelper.wrap configures.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public final void showBanner() {
        // Puts the banner into the fb_head container, the same view that onPurchased and onCreate
        // hide when ads are off.
        RelativeLayout adLayout = findViewById(R.id.fb_head);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(MainActivity.this);
        nativeAdLoader.loadBanner(adLayout,getString(R.string.admob_banner_for_main));
    }


    /**
     * Refresh requests restart location only once the compass page exists; before that they are
     * ignored.
     */
    @Override public void onRefresh() {
        if (compassFragment != null)
            compassFragment.startLocation();
    }

    @Override public void onPremiumRevoked() {
        premiumLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ties keep-screen-on to the premium flag, replacing the value read from preferences in
     * onCreate.
     */
    @Override public void onPremiumChanged(boolean premiumUser) {
        drawerContainer.setKeepScreenOn(premiumUser);
    }

    @Override public void onSkuDetailsLoaded(Map<String, SkuDetails> map) {
        skuDetails = map;
    }

    /**
     * Hides the premium entry and the banner, then persists the purchase. Setting
     * AdHelper.adLoaded to true makes later onCreate calls take the branch that hides both from
     * the start.
     */
    @Override public void onPurchased(Purchase p) {
        premiumLayout.setVisibility(View.GONE);
        AppPreferences.getInstance(this).setAppPurchased(true);
        AdHelper.adLoaded = true;

        findViewById(R.id.fb_head).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        Intent open;
        // Each branch either acts at once and leaves open null, or stores an activity intent in
        // open, which is started once at the end. Ids without a branch, such as the three rec
        // layouts registered in onCreate, do nothing.
        final int id = v.getId();
        if (id == R.id.home_img) {
            open = null;
            finish();
        } else if (id == R.id.drawar_image) {
            open = null;
            drawerLayout.openDrawer(Gravity.START);
        } else {
            if (id == R.id.help_image) {
                open = new Intent(this, HelpActivity.class);
            } else if (id == R.id.style_image_bottom) {
                viewPager.setCurrentItem(1);
                selectTab(1);
                open = null;
            } else if (id == R.id.help_layout) {
                open = new Intent(this, HelpActivity.class);
            } else if (id == R.id.setting_image) {

                viewPager.setCurrentItem(2);
                selectTab(2);
                open = null;
            } else if (id == R.id.layout_privacy) {
                open = new Intent(this, PrivacyPolicyActivity.class);
            } else if (id == R.id.layout_more_apps) {
                // resolveActivity guards against a device with no handler for the store link, and
                // any other failure is only printed, so the tap never crashes the activity.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                open = null;
            } else if (id == R.id.compass_bottom) {
                viewPager.setCurrentItem(0);
                selectTab(0);
                open = null;
            } else if (id == R.id.reviews_layout) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                open = null;
            } else if (id == R.id.share_layout) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                    // The chooser is shown only when some app can handle plain-text sharing;
                    // failures are swallowed.
                    if (sharingIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                } catch (Exception ignored) {
                }
                open = null;
            } else if (id == R.id.feedback_layout) {
                open = new Intent(this, FeedbackActivity.class);
            } else {
                open = null;
            }
        }

        if (open != null)
            startActivity(open);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        premiumLayout = findViewById(R.id.lyout_premium);
        // While adLoaded is false, the banner loads and the premium entry is offered. Once it is
        // true, both the ad container and the entry are hidden.
        if (!AdHelper.adLoaded) {
            showBanner();
        premiumLayout.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fb_head).setVisibility(View.GONE);
            premiumLayout.setVisibility(View.GONE);
        }

        // Assigns and tests in one step, so compassMode is read only when the intent carries
        // extras.
        if ((intentExtras = getIntent().getExtras()) != null)
            compassMode = intentExtras.getInt("compass");

        premiumLayout.setOnClickListener(this::onPremiumClick);

        // Portrait is forced in code after the content view is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerImage = findViewById(R.id.drawar_image);
        drawerImage.setOnClickListener(this);

        helpImage = findViewById(R.id.help_image);
        helpImage.setOnClickListener(this);

        helpLayout = findViewById(R.id.help_layout);
        reviewsLayout = findViewById(R.id.reviews_layout);
        privacyLayout = findViewById(R.id.layout_privacy);
        moreAppsLayout = findViewById(R.id.layout_more_apps);
        shareLayout = findViewById(R.id.share_layout);
        feedbackLayout = findViewById(R.id.feedback_layout);

        homeImage = findViewById(R.id.home_img);

        reviewsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        styleImageBottom = findViewById(R.id.style_image_bottom);
        styleImageBottom.setOnClickListener(this);

        feedbackLayout.setOnClickListener(this);

        settingImage = findViewById(R.id.setting_image);
        settingImage.setOnClickListener(this);

        compassBottom = findViewById(R.id.compass_bottom);
        drawerContainer = findViewById(R.id.drawer_layout_id);
        compassBottom.setOnClickListener(this);

        TextView styles = findViewById(R.id.txt_style);

        compassRecLayout = findViewById(R.id.compass_rec_layout);
        compassRecLayout.setOnClickListener(this);

        styleRecLayout = findViewById(R.id.style_rec_layout);
        styleRecLayout.setOnClickListener(this);

        settingRecLayout = findViewById(R.id.setting_rec_layout);
        settingRecLayout.setOnClickListener(this);

        // The starting keep-screen-on state comes from the saved preference, until billing reports
        // premium status through onPremiumChanged.
        drawerContainer.setKeepScreenOn(AppPreferences.getInstance(this).isScreenOn());

        compassImage = findViewById(R.id.image_compass);
        titleText = findViewById(R.id.text_compass);


        viewPager = findViewById(R.id.viewPager);
        // Leaves the pager out of the view-state saving and restoring that its parent drives.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(new FragmentAdapter(this));

        // Keeps the header and bottom bar in step with swipes as well as taps. It applies the same
        // view states as selectTab without logging, and pages 1 and 2 also set the title size to
        // 20, which page 0 leaves as it is.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (position == 0) {

                    compassRecLayout.setVisibility(View.VISIBLE);
                    styleRecLayout.setVisibility(View.INVISIBLE);
                    settingRecLayout.setVisibility(View.INVISIBLE);

                    compassBottom.setImageResource(R.drawable.icon_compass_bottom);
                    styleImageBottom.setImageResource(R.drawable.icon_style);
                    settingImage.setImageResource(R.drawable.icon_setting);

                    compassImage.setImageResource(R.drawable.icon_compass);

                    titleText.setText(R.string.Compass);

                    styleImageBottom.setVisibility(View.VISIBLE);
                    compassBottom.setVisibility(View.INVISIBLE);
                    settingImage.setVisibility(View.VISIBLE);

                } else if (position == 1) {

                    styleRecLayout.setVisibility(View.VISIBLE);
                    compassRecLayout.setVisibility(View.INVISIBLE);
                    settingRecLayout.setVisibility(View.INVISIBLE);

                    styleImageBottom.setImageResource(R.drawable.style_icon);
                    compassBottom.setImageResource(R.drawable.ic_compass_bottom);
                    settingImage.setImageResource(R.drawable.icon_setting);

                    compassImage.setImageResource(R.drawable.style_icon);

                    titleText.setText(getString(R.string.Style));

                    styleImageBottom.setVisibility(View.INVISIBLE);
                    compassBottom.setVisibility(View.VISIBLE);
                    settingImage.setVisibility(View.VISIBLE);
                    titleText.setTextSize(20f);

                } else if (position == 2) {

                    settingRecLayout.setVisibility(View.VISIBLE);
                    compassRecLayout.setVisibility(View.INVISIBLE);
                    styleRecLayout.setVisibility(View.INVISIBLE);

                    settingImage.setImageResource(R.drawable.setting_icon);
                    compassBottom.setImageResource(R.drawable.ic_compass_bottom);
                    styleImageBottom.setImageResource(R.drawable.icon_style);

                    compassImage.setImageResource(R.drawable.setting_icon);

                    titleText.setText(R.string.Setting);
                    titleText.setTextSize(20f);

                    settingImage.setVisibility(View.INVISIBLE);
                    styleImageBottom.setVisibility(View.VISIBLE);
                    compassBottom.setVisibility(View.VISIBLE);

                }
            }
        });
        // Created last, after premiumLayout and drawerContainer exist, because the billing
        // callbacks write to those views.
        billingManager = new BillingManager(this, this);
    }

    /**
     * Closes the billing connection and clears the field, so a late premium click fails the null
     * check instead of using a closed client.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.endConnection();
            billingManager = null;
        }
    }

    /**
     * Inner rather than static, so it can read compassMode and record the compass page in the
     * activity's compassFragment field.
     */
    public class FragmentAdapter extends FragmentStateAdapter {

        public FragmentAdapter(androidx.fragment.app.FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Events are logged when a page is created, not each time it is shown. getItemCount is
            // 3, so ViewPager2 only asks for positions 0 to 2, and the final null return is not
            // reached in practice.
            switch (position) {
                case 0:
                    AdHelper.logEvent(MainActivity.this,"COMPASS_MAIN");
                    compassFragment = CompassFragment.newInstance(compassMode);
                    return compassFragment;
                case 1:
                    AdHelper.logEvent(MainActivity.this,"COMPASS_STYLE");
                    return new StyleFragment();
                case 2:
                    AdHelper.logEvent(MainActivity.this,"COMPASS_SETTING");
                    return new SettingsFragment();
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return 3;
        }

    }


    /**
     * Style picks are ignored until the compass page exists. applyStyle is passed as a callback to
     * InterstitialAdManager.showAdEvery together with an event key and 2L, so the style is applied
     * only when that manager invokes it.
     */
    @Override public void onStyleSelected(int position) {
        if (compassFragment != null) {
            InterstitialAdManager.getInstance().showAdEvery(() -> applyStyle(position), "STYLE_CLICK_NEW", 2L);
        }

    }
}

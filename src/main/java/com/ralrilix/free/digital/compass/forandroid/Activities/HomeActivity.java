/*
 * Runs the home screen. It loads two native ads, one into the main layout and one into an exit
 * view that is inflated up front, and it starts a BillingManager whose callbacks show or hide the
 * remove-ad icon and update the saved purchased flag. A compass tap first goes through
 * InterstitialAdManager.showAd. Its callback reaches handleCompassSelection and then
 * launchCompass, which starts MainActivity for a result. The recyclerLayout language panel works
 * as shared modal state: while it is visible, most taps and the back key only hide it. Picking a
 * language saves it and restarts this activity so attachBaseContext applies the new locale.
 */
package com.ralrilix.free.digital.compass.forandroid.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.ui.BillingManager;
import app.compass.ui.LanguageAdapter;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.compass.model.Language;
import app.compass.locale.LocaleHelper;
import app.prefs.AppPreferences;
import app.compass.ads.AdHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralrilix.free.digital.compass.forandroid.FeedbackActivity;
import com.ralrilix.free.digital.compass.forandroid.HelpActivity;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;
import com.ralrilix.free.digital.compass.forandroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, BillingManager.BillingListener {
    public LinearLayout myCompassLayout;
    public LinearLayout digitalCompassLayout;
    public LinearLayout standardCompassLayout;
    public LinearLayout telescopeCompassLayout;
    public LinearLayout cameraCompassLayout;
    public ImageView helpImage;
    public LinearLayout helpLayout;
    public LinearLayout reviewsLayout;
    public LinearLayout shareLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout languageLayout;
    public LinearLayout recyclerLayout;
    public RecyclerView languageRecyclerView;

    public LanguageAdapter languageAdapter;
    public RelativeLayout mainBackground;

    public ImageView languageFlag;
    public TextView languageName;
    /**
     * Starts empty and is replaced by AdHelper.languages in showLanguageList. The adapter built
     * there is the only caller of switchLanguage, so the list is filled before any position is
     * looked up.
     */
    public List<Language> languages = new ArrayList<>();

    /**
     * Stays null until onSkuDetailsLoaded runs, which is why onRemoveAdClicked checks it before
     * reading it.
     */
    public Map<String, SkuDetails> skuDetailsMap;
    public ImageView removeAdImage;
    /**
     * The exit dialog is rebuilt on every back press, but exitView is inflated once in onCreate.
     * Its native ad can therefore load before the dialog first appears, and the same view is
     * reused each time.
     */
    public AlertDialog exitDialog;
    public View exitView;
    public BillingManager billingManager;

    /**
     * Applies the chosen locale and saves its code, display name and list position. It then starts
     * a fresh HomeActivity with CLEAR_TOP and finishes this one, so the new instance's
     * attachBaseContext wraps the new locale. The label set just before finish is only seen
     * briefly.
     */
    private void switchLanguage(int position) {
        LocaleHelper.setLocale(this, languages.get(position).getCode());
        AppPreferences.getInstance(this).setLanguage(languages.get(position).getCode());
        AppPreferences.getInstance(this).setName(languages.get(position).getName());
        // The stored value is a position, not a code. onCreate uses it to index AdHelper.languages
        // for the flag icon, so that list must keep the same order between runs.
        AppPreferences.getInstance(this).setNewFlag(position);

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setLanguageLabel(languages.get(position).getName(), languages.get(position).getFlagResource());
        startActivity(intent);
        finish();
    }

    private void onCompassItemSelected(int actionId) {
        handleCompassSelection(actionId);
    }

    /**
     * Starts a purchase only when billing is ready and SKU details have arrived with an entry
     * under AdHelper.appPackage. In every other case the tap does nothing.
     */
    private void onRemoveAdClicked(View v) {
        if (billingManager != null && billingManager.isReady()) {
            if (skuDetailsMap != null && skuDetailsMap.size() > 0) {
                SkuDetails skuDetails = skuDetailsMap.get(AdHelper.appPackage);
                if (skuDetails != null) {
                    billingManager.launchPurchaseFlow(skuDetails);
                }
            }
        }
    }

    public void setLanguageLabel(String name, int icon) {
        languageName.setText(name);
        languageFlag.setImageResource(icon);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity uses the locale that LocaleHelper wraps in here.
        // This is why a language change needs the activity to restart rather than a refresh.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Inflated with no parent because showExitDialog later attaches it to whichever dialog it
        // builds.
        exitView = LayoutInflater.from(this).inflate(R.layout.exit_layout, null);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
        LinearLayout adFrame = exitView.findViewById(R.id.adFrame);
        RelativeLayout noAds = exitView.findViewById(R.id.off_line_row);
        RelativeLayout noInternet = exitView.findViewById(R.id.off_line_head);
        // The exit layout uses the same adFrame, off_line_row and off_line_head ids as the home
        // layout. Each loader receives its own frame plus the two fallback rows from its own view
        // tree.
        nativeAdLoader.loadNativeAd(getString(R.string.native_ad_exit_dialog), adFrame, true, noAds, noInternet);

        NativeAdLoader homeNativeAdLoader = new NativeAdLoader(this);
        LinearLayout adFrameMain = findViewById(R.id.adFrame);
        RelativeLayout noAdsMain = findViewById(R.id.off_line_row);
        RelativeLayout noInternetMain = findViewById(R.id.off_line_head);
        homeNativeAdLoader.loadNativeAd(getString(R.string.native_home), adFrameMain, true, noAdsMain, noInternetMain);

        myCompassLayout = findViewById(R.id.my_compass);
        removeAdImage = findViewById(R.id.ic_remove_ad);
        removeAdImage.setOnClickListener(v -> onRemoveAdClicked(v));
        digitalCompassLayout = findViewById(R.id.digital_compass);
        standardCompassLayout = findViewById(R.id.standrad_compass);
        telescopeCompassLayout = findViewById(R.id.telescope_compass);
        cameraCompassLayout = findViewById(R.id.camera_compass);

        helpImage = findViewById(R.id.help_image);
        ImageView drawerImage = findViewById(R.id.drawar_image);
        recyclerLayout = findViewById(R.id.recycler_layout);
        mainBackground = findViewById(R.id.home_main_bk);
        helpLayout = findViewById(R.id.help_layout);
        reviewsLayout = findViewById(R.id.reviews_layout);
        shareLayout = findViewById(R.id.share_layout);
        feedbackLayout = findViewById(R.id.feedback_layout);
        languageLayout = findViewById(R.id.language_layout);
        languageFlag = findViewById(R.id.language_flag);
        languageName = findViewById(R.id.language_name);

        // RecyclerView for languages
        languageRecyclerView = findViewById(R.id.language_recycler_view);

        helpLayout.setOnClickListener(this);
        reviewsLayout.setOnClickListener(this);
        recyclerLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        languageFlag.setOnClickListener(this);
        mainBackground.setOnClickListener(this);
        telescopeCompassLayout.setOnClickListener(this);
        myCompassLayout.setOnClickListener(this);
        digitalCompassLayout.setOnClickListener(this);
        standardCompassLayout.setOnClickListener(this);
        cameraCompassLayout.setOnClickListener(this);
        helpImage.setOnClickListener(this);
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });

        // A stored flag of -1 means no language has been picked yet, so a generic icon is shown.
        // Any other value is a position; for example, 2 shows the flag of the third entry in
        // AdHelper.languages.
        int flag = AppPreferences.getInstance(this).getNewFlag();
        setLanguageLabel(AppPreferences.getInstance(this).getName(), flag == -1 ? R.drawable.language_home_ic : AdHelper.languages.get(flag).getFlagResource());

        // This activity is passed as the listener, so the billing callbacks below arrive here.
        billingManager = new BillingManager(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after endConnection makes the null check in onRemoveAdClicked fail, so
        // no purchase flow starts after destroy.
        if (billingManager != null) {
            billingManager.endConnection();
            billingManager = null;
        }
    }

    @Override
    public void onPremiumRevoked() {
        // Undoes onPurchased: it clears the saved flag, sets AdHelper.adLoaded back to false and
        // shows the remove-ad icon again.
        AppPreferences.getInstance(this).setAppPurchased(false);
        AdHelper.adLoaded = false;
        removeAdImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSkuDetailsLoaded(Map<String, SkuDetails> skuDetailsMap) {
        // Kept for onRemoveAdClicked, which reads it when the user taps the remove-ad icon.
        this.skuDetailsMap = skuDetailsMap;
    }

    @Override
    public void onPurchased(Purchase purchase) {
        AppPreferences.getInstance(this).setAppPurchased(true);
        AdHelper.adLoaded = true;
        removeAdImage.setVisibility(View.GONE);
        // off_line_head exists both in the home layout and in exitView, so both copies are hidden.
        findViewById(R.id.off_line_head).setVisibility(View.GONE);
        if (exitView != null) {
            exitView.findViewById(R.id.off_line_head).setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by launchCompass. The activity restarts only when
        // MainActivity returns RESULT_OK with isLangChange set to true; any other result leaves
        // the screen as it is.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("isLangChange", false)) {
                        Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        // The first back press closes an open language panel. Only when the panel is closed does
        // back open the exit dialog.
        if (recyclerLayout.getVisibility() == View.VISIBLE) {
            recyclerLayout.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_compass:
            case R.id.digital_compass:
            case R.id.telescope_compass:
            case R.id.standrad_compass:
            case R.id.camera_compass:
                // The compass is chosen only after the interstitial step runs the callback, and
                // the view id is read inside that callback.
                InterstitialAdManager.getInstance().showAd(() -> {
                    onCompassItemSelected(v.getId());
                });
                break;

            // Both the language row and the flag icon open the same picker.
            case R.id.language_layout:
            case R.id.language_flag:
                showLanguageList();
                break;

            // Each branch ends with its own break, so closing the panel never falls through into
            // the reviews case.
            case R.id.help_layout:
                if (recyclerLayout.getVisibility() == View.VISIBLE) {
                    recyclerLayout.setVisibility(View.GONE);
                    break;
                } else {
                    Intent intent = new Intent(HomeActivity.this, HelpActivity.class);
                    startActivity(intent);
                    break;
                }
            case R.id.reviews_layout:
                if (recyclerLayout.getVisibility() == View.VISIBLE) {
                    recyclerLayout.setVisibility(View.GONE);
                } else {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    String packageName = getPackageName();
                    // Builds the store details page from this app's package name. The
                    // resolveActivity check skips startActivity when no app can handle the view
                    // intent.
                    playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    if (playStoreIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(playStoreIntent);
                    }
                }
                break;
            case R.id.share_layout:
                if (recyclerLayout.getVisibility() == View.VISIBLE) {
                    recyclerLayout.setVisibility(View.GONE);
                } else {
                    // Any exception thrown while building or starting the share chooser is
                    // swallowed, so a failed share leaves the screen unchanged.
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        if (shareIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(Intent.createChooser(shareIntent, "Share via"));
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.feedback_layout:
                if (recyclerLayout.getVisibility() == View.VISIBLE) {
                    recyclerLayout.setVisibility(View.GONE);
                    break;
                } else {

                    Intent intent = new Intent(HomeActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                    break;
                }

            // A tap on the background only closes the language panel; otherwise it does nothing.
            case R.id.home_main_bk:
                if (recyclerLayout.getVisibility() == View.VISIBLE) {
                    recyclerLayout.setVisibility(View.GONE);
                    return;
                }
                break;
        }
    }

    /**
     * Maps a compass view id to an index: my 0, digital 1, telescope 2, standard 3, camera 4. For
     * example, a tap on telescope_compass launches type 2. If the language panel is open, any
     * compass id only hides it. An unknown id returns without launching anything.
     */
    public final void handleCompassSelection(int id) {

        int selectedCompass;


        if (id == R.id.my_compass) {

            if (recyclerLayout.getVisibility() == View.VISIBLE) {
                recyclerLayout.setVisibility(View.GONE);
                return;
            }

            selectedCompass = 0;
        } else if (id == R.id.digital_compass) {

            if (recyclerLayout.getVisibility() == View.VISIBLE) {
                recyclerLayout.setVisibility(View.GONE);
                return;
            }

            selectedCompass = 1;
        } else if (id == R.id.telescope_compass) {

            if (recyclerLayout.getVisibility() == View.VISIBLE) {
                recyclerLayout.setVisibility(View.GONE);
                return;
            }

            selectedCompass = 2;
        } else if (id == R.id.standrad_compass) {

            if (recyclerLayout.getVisibility() == View.VISIBLE) {
                recyclerLayout.setVisibility(View.GONE);
                return;
            }

            selectedCompass = 3;
        } else if (id == R.id.camera_compass) {

            if (recyclerLayout.getVisibility() == View.VISIBLE) {
                recyclerLayout.setVisibility(View.GONE);
                return;
            }

            selectedCompass = 4;
        } else {
            return;
        }

        launchCompass(selectedCompass);
    }

    /**
     * Passes the type through as the "compass" extra. A value outside 0 to 4 matches no case, so
     * MainActivity starts with no extra at all. The result comes back to onActivityResult with
     * request code 200.
     */
    public void launchCompass(int type) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        switch (type) {
            case 0:
                intent.putExtra("compass", 0);
                break;
            case 1:
                intent.putExtra("compass", 1);
                break;
            case 2:
                intent.putExtra("compass", 2);
                break;
            case 3:
                intent.putExtra("compass", 3);
                break;
            case 4:
                intent.putExtra("compass", 4);
                break;
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Builds a new AlertDialog on each call around the shared exitView, and rebinds the button and
     * rating listeners to that dialog.
     */
    public void showExitDialog() {
        if (exitView == null) {
            exitView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.exit_layout, null);
        }
        // A view can have only one parent. Clearing the previous dialog's container detaches
        // exitView so setView below does not throw.
        if (exitView.getParent() != null) {
            ((ViewGroup) exitView.getParent()).removeAllViews();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        TextView yesButton = exitView.findViewById(R.id.exit__btn_yes);
        TextView noButton = exitView.findViewById(R.id.exit_btn_no);
        RatingBar ratingBar = exitView.findViewById(R.id.rating_bar);
        alertDialogBuilder.setView(exitView);
        exitDialog = alertDialogBuilder.create();
        // The yes button finishes the activity only while the dialog is showing, so a tap after
        // dismissal has no effect.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                    finish();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        // A rating of 3 or less thanks the user, closes the dialog and finishes. A higher rating,
        // such as 4 stars, opens the developer's store page and leaves the dialog open.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating <= 3.0f) {
                    Toast.makeText(HomeActivity.this, "Thanks you for feedback", Toast.LENGTH_LONG).show();
                    exitDialog.dismiss();
                    finish();
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                        intent.setData(uri);

                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Back dismisses the dialog, but a touch outside it does not.
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(false);

        if (exitDialog.getWindow() != null) {
            // A transparent window background means only the exit layout's own background is
            // drawn.
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        exitDialog.show();
    }

    /**
     * Opens the language panel and builds a new adapter over AdHelper.languages on every call. A
     * row tap passes its position to switchLanguage.
     */
    public final void showLanguageList() {
        recyclerLayout.setVisibility(View.VISIBLE);
        languages = AdHelper.languages;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        languageRecyclerView.setLayoutManager(layoutManager);
        languageAdapter = new LanguageAdapter(this, languages, position -> {
            switchLanguage(position);
        });
        languageRecyclerView.setAdapter(languageAdapter);
    }

}

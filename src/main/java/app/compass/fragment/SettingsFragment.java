/*
 * Runs the settings screen: help, a location switch, a keep-screen-on switch, a language picker
 * and a premium purchase entry. onViewCreated binds every view and listener, reads saved values
 * from AppPreferences and creates a BillingManager; its callbacks fill skuDetails and, after a
 * purchase, unlock premium. Picking a language stores it, returns RESULT_OK with an isLangChange
 * extra and finishes the host activity. The location switch opens the system location settings,
 * and the result of that screen resyncs the switch from the live location state.
 */
package app.compass.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.ui.BillingManager;
import app.compass.ui.LanguageAdapter;
import app.compass.ui.StyleSelectionListener;
import app.compass.ads.AdHelper;
import app.compass.model.Language;
import app.compass.locale.LocaleHelper;
import app.prefs.AppPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralrilix.free.digital.compass.forandroid.HelpActivity;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;
import com.ralrilix.free.digital.compass.forandroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends Fragment implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener, BillingManager.BillingListener {
    public LanguageAdapter languageAdapter;
    /**
     * Replaced by AdHelper.languages in showLanguageList; indexes reported by the adapter refer to
     * this list.
     */
    public List<Language> languages = new ArrayList<>();

    public LinearLayout languageListLayout, mainLayout, premiumLayout;
    public RecyclerView languageRecycler;
    public RelativeLayout helpLayout, screenOnLayout, languageLayout;
    public StyleSelectionListener mainHost;
    public BillingManager billingManager;
    /**
     * Null until onSkuDetailsLoaded runs; the premium click handler does nothing until then.
     */
    public Map<String, SkuDetails> skuDetails;
    public SwitchCompat gpsSwitch, screenOnSwitch;
    public Activity activity;
    public ImageView languageFlag;
    public ScrollView scrollView;
    public TextView languageName;

    /**
     * Called when language selected at index.
     *
     * @param index Accepts item index.
     */
    private void onLanguageSelected(int index) {

        // The same index is stored as newFlag, and onViewCreated later looks it up in
        // AdHelper.languages, so both lists must keep the same order.
        LocaleHelper.setLocale(getActivity(), languages.get(index).getCode());
        AppPreferences.getInstance(getActivity()).setLanguage(languages.get(index).getCode());
        AppPreferences.getInstance(getActivity()).setName(languages.get(index).getName());
        AppPreferences.getInstance(getActivity()).setNewFlag(index);
        setLanguageDisplay(languages.get(index).getName(), languages.get(index).getFlagResource());
        Intent intent = new Intent();
        intent.putExtra("isLangChange", true);
        // The host activity receives RESULT_OK with isLangChange set to true and can react to the
        // new language; finishing closes settings.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void onGpsToggled(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance(getActivity()).setGpsOn(isChecked);
        // The stored value only records the toggle; the user changes the real location state in
        // system settings, and onActivityResult reads it back.
        openLocationSettings(getActivity());

    }

    private void onScreenOnToggled(CompoundButton buttonView, boolean isChecked) {
        // Without a host listener, the toggle is neither stored nor forwarded.
        if (mainHost != null) {
            AppPreferences.getInstance(getActivity()).setScreenOn(isChecked);
            mainHost.onPremiumChanged(isChecked);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A language list left open is closed whenever the screen comes back to the front.
        if (languageListLayout.getVisibility() == View.VISIBLE) {
            languageListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlocking Premium features.
     */
    public void unlockPremium() {
        premiumLayout.setVisibility(View.GONE);
        // The purchase is persisted and the ad flag is set, so premiumLayout stays hidden:
        // onViewCreated hides it whenever AdHelper.adLoaded is true.
        AppPreferences.getInstance(getActivity()).setAppPurchased(true);
        AdHelper.adLoaded = true;
        // MainActivity is started again and the current activity finished, so the app reloads in
        // its premium state.
        startActivity(new Intent(getActivity(), MainActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Uses request code 1; onActivityResult does not check the code and resyncs the switch for
        // any result.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        //Initialize Views
        helpLayout = view.findViewById(R.id.help_layout);
        helpLayout.setOnClickListener(this);
        gpsSwitch = view.findViewById(R.id.gps_btn);
        languageLayout = view.findViewById(R.id.language_layout);
        languageLayout.setOnClickListener(this);
        languageListLayout = view.findViewById(R.id.recycler_layout);
        languageListLayout.setOnClickListener(this);
        languageName = view.findViewById(R.id.language_name);
        languageFlag = view.findViewById(R.id.language_flag);
        scrollView = view.findViewById(R.id.scroll);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        // The cast requires the host to be an AppCompatActivity; otherwise a ClassCastException is
        // thrown here.
        billingManager = new BillingManager((androidx.appcompat.app.AppCompatActivity) getActivity(), this);
        premiumLayout = view.findViewById(R.id.premium);
        screenOnLayout = view.findViewById(R.id.screen_on_layout);
        screenOnLayout.setOnClickListener(this);
        mainLayout = view.findViewById(R.id.setting_main_layout);
        mainLayout.setOnClickListener(this);
        languageRecycler = view.findViewById(R.id.language_recycler_view);
        // The host must implement StyleSelectionListener, or this cast throws.
        mainHost = (StyleSelectionListener) getActivity();
        premiumLayout.setVisibility(AdHelper.adLoaded ? View.GONE : View.VISIBLE);
        // The switch starts from the live location state, not from the stored GpsON value. It is
        // set before the listener is attached so that setting it does not open location settings.
        gpsSwitch.setChecked(isLocationEnabled());

        gpsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onGpsToggled(buttonView, isChecked));
        //Screen On SwitchCompat
        screenOnSwitch = view.findViewById(R.id.screen_on);
        // Same order for this switch: checked state first, listener after, so restoring the saved
        // value does not call onPremiumChanged.
        screenOnSwitch.setChecked(AppPreferences.getInstance(getActivity()).isScreenOn());
        screenOnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onScreenOnToggled(buttonView, isChecked));
        //Set Language Home Screen Display
        setLanguageDisplay(AppPreferences.getInstance(getActivity()).getName(),
                AppPreferences.getInstance(getActivity()).getNewFlag() == -1 ?
                        R.drawable.language_home_ic : AdHelper.languages.get(AppPreferences.getInstance(getActivity()).getNewFlag()).getFlagResource());
        premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until billing is connected and product details have arrived.
                if (billingManager == null || !billingManager.isReady())
                    return;
                if (skuDetails == null || skuDetails.size() <= 0) {
                    return;
                }
                // The product is looked up under the AdHelper.appPackage key; if there is no
                // match, no purchase flow is launched.
                SkuDetails skuDetails = SettingsFragment.this.skuDetails.get(AdHelper.appPackage);
                if (skuDetails != null) {
                    billingManager.launchPurchaseFlow(skuDetails);
                }
            }
        });

    }

    public void setLanguageDisplay(String name, int flag) {
        languageName.setText(name);
        languageFlag.setImageResource(flag);
    }

    /**
     * Check if Location service is enabled or not.
     *
     * @return Accepts true or false according to its status.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // With no attached activity, the mode stays OFF and the method reports false.
                int locationMode = Settings.Secure.LOCATION_MODE_OFF;

                if (getActivity() != null)
                    locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

                // Any mode other than OFF, such as device-only or high accuracy, counts as
                // enabled.
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Below KitKat, a non-empty list of allowed providers means location is on; a null or
            // empty string means off.
            String locationProviders = "";

            if (getActivity() != null)
                locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Show language list.
     */
    public final void showLanguageList() {
        languageListLayout.setVisibility(View.VISIBLE);
        // Shares the list object held by AdHelper rather than copying it.
        languages = AdHelper.languages;
        RecyclerView.LayoutManager languageLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getActivity());
        languageRecycler.setLayoutManager(languageLayoutManager);
        // Each row tap reports its position, which onLanguageSelected uses as the index into
        // languages.
        languageAdapter = new LanguageAdapter(getActivity(), languages, index -> onLanguageSelected(index));
        languageRecycler.setAdapter(languageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (mainHost != null) {
                // onRefresh lets the host reload after the user returns from another screen; any
                // exception in this block is swallowed.
                mainHost.onRefresh();
                // The listener is removed while the checked state is corrected; otherwise
                // setChecked would call onGpsToggled and reopen location settings.
                gpsSwitch.setOnCheckedChangeListener(null);
                gpsSwitch.setChecked(isLocationEnabled());
                gpsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onGpsToggled(buttonView, isChecked));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Wrapping the context gives the fragment the stored language before any of its resources
        // are read.
        super.onAttach(LocaleHelper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPremiumRevoked() {
        // Shows the purchase entry again when BillingManager reports that premium was revoked.
        premiumLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onDestroy() {
        if (billingManager != null) {
            // Closes the billing connection and drops the reference, so the premium click guard
            // sees null afterwards.
            billingManager.endConnection();
            billingManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSkuDetailsLoaded(Map<String, SkuDetails> skuDetailsMap) {
        this.skuDetails = skuDetailsMap;
    }

    @Override
    public void onPurchased(Purchase purchase) {
        unlockPremium();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.help_layout:
                // While the language list is open, a tap here only closes the list instead of
                // opening help.
                if (languageListLayout.getVisibility() != View.VISIBLE) {
                    startActivity(new Intent(getActivity(), HelpActivity.class));
                } else {
                    languageListLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.language_layout:
                // The same row toggles the list: a tap opens it when hidden and hides it when
                // shown.
                if (languageListLayout.getVisibility() != View.VISIBLE) {
                    showLanguageList();
                } else {
                    languageListLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.setting_main_layout:
                if (languageListLayout.getVisibility() == View.VISIBLE) {
                    languageListLayout.setVisibility(View.GONE);
                }

                break;
            default:
                break;

        }

    }


    @Override
    public void onScrollChanged() {
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int scrollY = scrollView.getScrollY();
        int distanceAtBottom = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}

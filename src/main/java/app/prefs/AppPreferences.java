/*
 * Stores the app's user settings in one SharedPreferences file named after the app_name string,
 * through a lazily created shared instance. Each setter writes with apply, so the change is saved
 * to disk asynchronously while later reads in the same process see it at once. Getters return a
 * fixed default when a key has never been written.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrilix.free.digital.compass.forandroid.R;

import java.util.Locale;

public class AppPreferences {

    public static AppPreferences instance;
    public static SharedPreferences preferences;

    /**
     * Every new instance overwrites the static preferences field, so all instances share the file
     * opened last.
     */
    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Get instance of [AppPreferences].
     *
     * @param context Accepts [Context].
     * @return Instance of [AppPreferences].
     */
    public static AppPreferences getInstance(Context context) {
        // A new instance is created when either static field is null.
        if (instance == null || preferences == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Store [ScreenON]
     */
    public boolean isScreenOn() {
        return preferences.getBoolean("ScreenON", false);
    }

    public void setScreenOn(boolean ScreenON) {
        preferences.edit().putBoolean("ScreenON", ScreenON).apply();
    }


    /**
     * Store [GpsON]
     */

    public void setGpsOn(boolean GpsON) {
        preferences.edit().putBoolean("GpsON", GpsON).apply();
    }

     /**
     * Store [Language]
     */

    public void setLanguage(String Language) {
        preferences.edit().putString("Language", Language).apply();
    }

    public String getName() {
        // The default "Languages" is displayed until a language has been picked.
        return preferences.getString("Name", "Languages");
    }

    public void setName(String Name) {
        preferences.edit().putString("Name", Name).apply();
    }

    public int getNewFlag() {
        // -1 means no language has been picked; SettingsFragment then shows the generic language
        // icon.
        return preferences.getInt("newFlag", -1);
    }

    public void setNewFlag(int newFlag) {
        preferences.edit().putInt("newFlag", newFlag).apply();
    }

    public String getLanguage() {
        // Falls back to the device's default language code when none has been stored.
        return preferences.getString("Language", Locale.getDefault().getLanguage());
    }


    public int getButton() {
        return preferences.getInt("Button", 0);
    }

    public void setButton(int button) {
        preferences.edit().putInt("Button", button).apply();
    }

    public int getCompassImage() {
        return preferences.getInt("compassImage", 0);
    }

    public void setCompassImage(int compassImage) {
        preferences.edit().putInt("compassImage", compassImage).apply();
    }
    public void setAppPurchased(boolean isAppPurhcase) {
        // The key keeps this exact spelling; renaming it would make previously stored purchases
        // read back as false.
        preferences.edit().putBoolean("isAppPurhcase", isAppPurhcase).apply();
    }

    public boolean isAppPurchased() {
        return preferences.getBoolean("isAppPurhcase", false);
    }
}

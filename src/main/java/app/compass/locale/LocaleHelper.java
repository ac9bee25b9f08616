package app.compass.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.prefs.AppPreferences;

public class LocaleHelper {

    /**
     * Returns a context whose configuration carries the language stored under "Language". With
     * nothing stored, getLanguage() gives the default locale's language.
     */
    public static Context wrap(Context context) {
        Locale locale = new Locale(AppPreferences.getInstance(context).getLanguage());
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Makes the language code the default locale and applies it to the context's resources.
     */
    public static void setLocale(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

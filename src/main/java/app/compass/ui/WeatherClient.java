/*
 * Builds one shared Retrofit instance on first use and returns that instance afterwards. Its base
 * URL comes from the weather.api.url system property, or a built-in default when the property is
 * unset. Responses are parsed from JSON by Gson, and callbacks are posted to the main thread.
 */
package app.compass.ui;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherClient {

    public static Retrofit client;

    public static Retrofit getClient() {
        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("weather.api.url", "http://api.openweathermap.org/data/2.5/"));

            builder.addConverterFactory(GsonConverterFactory.create());
            // Callbacks of enqueued calls run on the Android main thread, through a Handler that
            // posts each Runnable to the main Looper.
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

            client = builder.build();
        }
        return client;
    }
}

/*
 * Retrofit interface for two GET requests relative to the client's base URL. "weather" sends a
 * latitude, longitude, API key and units, and "uvi" sends the API key and the same point. Each
 * @Query names the parameter sent.
 */
package app.compass.ui;

import app.weather.model.DataPoint;
import app.weather.model.WeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi {
    @GET("weather")
    Call<WeatherResponse> getWeather(
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("appid") String appid,
            @Query("units") String units
    );
    @GET("uvi")
    Call<DataPoint> getUvIndex(
            @Query("appid") String appid,
            @Query("lat") double lat,
            @Query("lon") double lon
    );
}

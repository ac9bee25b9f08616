package app.compass.ui;

import app.weather.model.DataPoint;
import app.weather.model.WeatherResponse;

import f.a0.t;
import f.d_2;

public interface WeatherApi {
    @f.a0.f_2("weather")
    d_2<WeatherResponse> getWeather(
            @t("lat") double lat,
            @t("lon") double lon,
            @t("appid") String appid,
            @t("units") String units
    );
    /**
     * The argument order differs from getWeather: appid comes first here.
     */
    @f.a0.f_2("uvi")
    d_2<DataPoint> getUvIndex(
            @t("appid") String appid,
            @t("lat") double lat,
            @t("lon") double lon
    );
}

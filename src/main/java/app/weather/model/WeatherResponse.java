/*
 * Data classes filled by Gson from the weather JSON. Each field takes the JSON key of the same
 * name, except feelsLike, which is read from "feels_like". A missing key leaves an object field
 * null and a primitive field at zero, so a missing visibility (an Integer) can be told apart from
 * a real zero, while a missing temp or humidity cannot.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The /weather answer, with the parts the compass page shows.
 */
public class WeatherResponse {

    /**
     * A list because the JSON holds an array here; it may be empty or null.
     */
    public List<Weather> weather;
    public Main main;
    public Wind wind;
    public Integer visibility;

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public static class Weather {
        public String description;
        public String icon;

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class Main {
        public double temp;
        @SerializedName("feels_like")
        public double feelsLike;
        public int humidity;
        public int pressure;

        public double getTemp() {
            return temp;
        }

        public double getFeelsLike() {
            return feelsLike;
        }

        public int getHumidity() {
            return humidity;
        }

        public int getPressure() {
            return pressure;
        }
    }

    public static class Wind {
        public double speed;

        public double getSpeed() {
            return speed;
        }
    }
}

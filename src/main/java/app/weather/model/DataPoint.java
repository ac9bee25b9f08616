package app.weather.model;

/**
 * The /uvi answer; only the UV index value is read.
 */
public class DataPoint {

    public double value;

    public double getValue() {
        return value;
    }
}

package app.compass.ui;

import f.u;
import f.z.a.a_2;

public class WeatherClient {

    public static u client;

    /**
     * Built on the first call; every later call reuses the same instance.
     */
    public static u getClient() {
        if (client == null) {
            u.b_2 builder = new u.b_2();
            builder.b("http://api.openweathermap.org/data/2.5/");

            builder.a(a_2.f());

            client = builder.d();
        }
        return client;
    }
}

// Stand-in for OpenWeatherMap 2.5's /weather and /uvi (not reachable here): a small HTTP server on
// 127.0.0.1 whose answers are computed from the request's lat, lon and units. WeatherClient reaches
// it when the system property "weather.api.url" is set to baseUrl().
package app.weather.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherStubServer {

    public final HttpServer server;

    public WeatherStubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 at the given port; 0 takes any free port. */
    public static WeatherStubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherStubServer::handle);
        server.start();
        return new WeatherStubServer(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (query.get("appid") == null || query.get("appid").isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key: appid is missing.\"}");
        } else if (path.equals("/weather")) {
            send(exchange, 200, weather(Double.parseDouble(query.get("lat")),
                    Double.parseDouble(query.get("lon")), query.getOrDefault("units", "standard")));
        } else if (path.equals("/uvi")) {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            // UV index falls from 12 at the equator to 0 at the poles.
            double uvi = Math.round((12 - Math.abs(lat) / 7.5) * 100) / 100.0;
            send(exchange, 200, String.format(Locale.ROOT, "{\"lat\":%s,\"lon\":%s,\"value\":%s}", lat, lon, uvi));
        } else {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"Not found\"}");
        }
    }

    /**
     * Temperature falls 0.5 °C per degree of latitude from 30 °C at the equator; wind rises with
     * |lon|; humidity, pressure and visibility follow lat and lon; the sky is snow above 60°, rain
     * at 80 % humidity or more, clear within the tropics, clouds otherwise; western longitudes
     * get night icons.
     */
    public static String weather(double lat, double lon, String units) {
        double celsius = 30 - Math.abs(lat) * 0.5;
        double windMs = 2 + Math.abs(lon) / 30;
        int humidity = 40 + (int) Math.abs(lon) % 60;
        int pressure = 1000 + (int) Math.abs(lat) / 3;
        int visibility = Math.max(1000, 10000 - (int) Math.abs(lon) * 50);
        double feelsCelsius = celsius - windMs * 0.7;
        String icon, description;
        if (Math.abs(lat) >= 60) { icon = "13"; description = "light snow"; }
        else if (humidity >= 80) { icon = "10"; description = "light rain"; }
        else if (Math.abs(lat) < 23.5) { icon = "01"; description = "clear sky"; }
        else { icon = "03"; description = "scattered clouds"; }
        icon += lon < 0 ? "n" : "d";
        double temp = convert(celsius, units), feelsLike = convert(feelsCelsius, units);
        double wind = units.equals("imperial") ? windMs * 2.237 : windMs;
        return String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                        + "\"weather\":[{\"description\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"pressure\":%d,\"humidity\":%d},"
                        + "\"visibility\":%d,\"wind\":{\"speed\":%.2f},\"name\":\"Place %.2f,%.2f\",\"cod\":200}",
                lon, lat, description, icon,
                temp, feelsLike, pressure, humidity, visibility, wind, lat, lon);
    }

    /** metric gives °C, imperial °F, and standard (the default) kelvin. */
    public static double convert(double celsius, String units) {
        if (units.equals("metric")) return celsius;
        if (units.equals("imperial")) return celsius * 9 / 5 + 32;
        return celsius + 273.15;
    }

    public static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

package com.google.maps.directions;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Google's Directions web service (maps.googleapis.com/maps/api/directions/json):
 * a small HTTP server on 127.0.0.1 answering /maps/api/directions/json?origin=lat,lng
 * &destination=lat,lng&mode=driving|walking|bicycling with one route whose one leg runs straight
 * from origin to destination: distance from the great-circle length, duration from a plain speed
 * per mode (driving 50 km/h, walking 5, bicycling 15), one step whose polyline.points encodes
 * both points in the encoded-polyline format. The app reads its base URL from the Java system
 * property "directions.url".
 */
public final class DirectionsServer {

    private final HttpServer server;

    private DirectionsServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the given port of 127.0.0.1 (0: any free port). */
    public static DirectionsServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps/api/directions/json", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new DirectionsServer(server);
    }

    /** The base URL the app appends its query to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/directions/json?";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server (on the port given, else any free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    /** The JSON answer to one request's query. */
    private static String answer(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        double[] from = point(params.get("origin"));
        double[] to = point(params.get("destination"));
        String mode = params.getOrDefault("mode", "driving");
        // Any other mode, transit included, is timed as driving; the real service routes transit
        // separately.
        double kmh = mode.equals("walking") ? 5 : mode.equals("bicycling") ? 15 : 50;
        double metres = greatCircle(from, to);
        long seconds = Math.round(metres / (kmh / 3.6));
        String distance = metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000);
        String points = encode(from, to);
        // Only these fields are sent; the real answer also has bounds, addresses and
        // overview_polyline.
        return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{"
                + "\"distance\":{\"text\":\"" + distance + "\",\"value\":" + Math.round(metres) + "},"
                + "\"duration\":{\"text\":\"" + duration(seconds) + "\",\"value\":" + seconds + "},"
                + "\"steps\":[{\"polyline\":{\"points\":\"" + points.replace("\\", "\\\\") + "\"}}]}]}]}";
    }

    /**
     * Only "lat,lng" is read; the real service also takes addresses and place ids.
     */
    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Haversine distance in metres on a sphere of radius 6371 km. */
    private static double greatCircle(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** "1 min", "25 mins", "1 hour 5 mins", "2 hours". */
    private static String duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String h = hours == 0 ? "" : hours + (hours == 1 ? " hour" : " hours");
        String m = minutes == 0 ? "" : minutes + (minutes == 1 ? " min" : " mins");
        return (h + " " + m).trim();
    }

    /** Encoded-polyline format: deltas in 1e-5 degrees, zigzag-signed, 5-bit chunks plus 63. */
    private static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}

package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Directions web service response into one list per route: entry 0 holds "distance"
 * and entry 1 "duration" (the texts of the route's first leg), every further entry the "lat" and
 * "lng" of one point of the route, decoded from the steps' encoded polylines.
 */
public class DirectionsParser {

    /**
     * Throws JSONException when "routes", "legs" or a step field is missing, or when a route has
     * no legs. A response with no routes gives an empty list.
     */
    public List<List<HashMap<String, String>>> parseRoutes(JSONObject response) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jsonRoutes = response.getJSONArray("routes");
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONArray legs = jsonRoutes.getJSONObject(i).getJSONArray("legs");
            List<HashMap<String, String>> path = new ArrayList<>();
            // Only the first leg's texts are kept, even when a route has several legs.
            path.add(entry("distance", legs.getJSONObject(0).getJSONObject("distance").getString("text")));
            path.add(entry("duration", legs.getJSONObject(0).getJSONObject("duration").getString("text")));
            // The points of every leg and step are appended in order into the same list.
            for (int j = 0; j < legs.length(); j++) {
                JSONArray steps = legs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < steps.length(); k++) {
                    String points = steps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (double[] point : decodePolyline(points)) {
                        HashMap<String, String> hashMap = entry("lat", Double.toString(point[0]));
                        hashMap.put("lng", Double.toString(point[1]));
                        path.add(hashMap);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    private static HashMap<String, String> entry(String key, String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        return hashMap;
    }

    /**
     * Decodes the encoded-polyline format: each coordinate is the difference from the previous
     * one in 1e-5 degrees, zigzag-signed and written in 5-bit chunks, each chunk plus 63 as a
     * character, with 0x20 set on every chunk but the last.
     */
    static List<double[]> decodePolyline(String encoded) {
        List<double[]> points = new ArrayList<>();
        int index = 0;
        // Running sums across the whole string, so each stored point is absolute.
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int n = 0; n < 2; n++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    // Input that ends in the middle of a value makes charAt throw
                    // StringIndexOutOfBoundsException.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zigzag sign: an odd result is negative. For example, 3 gives ~1 = -2, and 4
                // gives 2.
                value[n] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            // Units of 1e-5 degrees, for example 3850000 gives 38.5.
            points.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return points;
    }
}

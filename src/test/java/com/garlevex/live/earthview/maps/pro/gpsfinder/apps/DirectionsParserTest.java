/*
 * Checks DirectionsParser.parseRoutes on hand-built directions JSON. The result has one list per
 * route: its first two maps carry the first leg's distance and duration text, and the rest hold
 * decoded points from every step of every leg. It also pins the failure modes. An empty routes
 * array gives an empty list, while a missing routes key, an empty legs array, a leg without
 * duration or steps, or an undecodable polyline throws.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectionsParserTest {

    private static List<List<HashMap<String, String>>> parse(String json) throws JSONException {
        return new DirectionsParser().parseRoutes(new JSONObject(json));
    }

    /**
     * Builds one leg object with the given texts and one step per polyline string, joined by
     * commas; with no polylines the steps array is empty.
     */
    private static String leg(String distance, String duration, String... polylines) {
        StringBuilder steps = new StringBuilder();
        for (String points : polylines) {
            steps.append(steps.length() == 0 ? "" : ",").append("{\"polyline\":{\"points\":\"").append(points).append("\"}}");
        }
        return "{\"distance\":{\"text\":\"" + distance + "\"},\"duration\":{\"text\":\"" + duration + "\"},\"steps\":[" + steps + "]}";
    }

    @Test
    public void readsEveryRouteWithItsFirstLegsTextsAndAllItsPoints() throws JSONException {
        // the first route has two legs, of two steps and one; the second one leg
        List<List<HashMap<String, String>>> routes = parse("{\"routes\":["
                + "{\"legs\":[" + leg("5 km", "10 mins", "_p~iF~ps|U", "_ulLnnqC") + "," + leg("9 km", "15 mins", "_mqNvxq`@") + "]},"
                + "{\"legs\":[" + leg("1 m", "1 min", "??") + "]}]}");
        assertEquals(2, routes.size());
        List<HashMap<String, String>> first = routes.get(0);
        assertEquals("5 km", first.get(0).get("distance"));
        assertEquals("10 mins", first.get(1).get("duration"));
        // each polyline is decoded on its own, from 0,0
        String[][] points = {{"38.5", "-120.2"}, {"2.2", "-0.75"}, {"2.552", "-5.503"}};
        // Two text maps plus one point per step polyline across both legs: 2 + 3 = 5. The second
        // leg's step counts here even though its texts are not read.
        assertEquals(2 + points.length, first.size());
        for (int i = 0; i < points.length; i++) {
            assertEquals(points[i][0], first.get(2 + i).get("lat"));
            assertEquals(points[i][1], first.get(2 + i).get("lng"));
        }
        assertEquals("1 m", routes.get(1).get(0).get("distance"));
        // Index 2 is the first point after the two text maps.
        assertEquals("0.0", routes.get(1).get(2).get("lat"));
    }

    @Test
    public void givesNoRouteForNoResultsAndThrowsOnAMalformedResponse() throws JSONException {
        assertTrue(parse("{\"status\":\"ZERO_RESULTS\",\"routes\":[]}").isEmpty());
        // RouteParseTask shows "Network Congestion!" for any throw
        assertThrows(Exception.class, () -> parse("{\"status\":\"OK\"}"));
        assertThrows(Exception.class, () -> parse("{\"routes\":[{\"legs\":[]}]}"));
        // The one leg has a distance but no duration, so reading the duration throws.
        assertThrows(Exception.class, () -> parse("{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"1 km\"}}]}]}"));
        // A one-character polyline cannot be decoded, so parsing throws.
        assertThrows(Exception.class, () -> parse("{\"routes\":[{\"legs\":[" + leg("1 km", "1 min", "x") + "]}]}"));
    }
}

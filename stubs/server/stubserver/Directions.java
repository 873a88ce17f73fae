// Stand-in for the maps directions service, which can't be had here: a route from origin to destination in three steps, each with an encoded polyline (part of StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds a reply shaped like the directions service's JSON but uses no road data, unlike the real
 * service, which routes along roads. The path is always three straight steps through two corner
 * points. Each step's time comes from a fixed speed per mode: 5 km/h for walking, 12 for bicycling
 * and 25 for any other mode.
 */
final class Directions {

    private Directions() {
    }

    /** Goes along the origin's latitude to half way, then along the longitude, then on to the destination. */
    static JsonObject answer(String origin, String destination, String mode) {
        JsonObject reply = new JsonObject();
        double[] from = latLng(origin), to = latLng(destination);
        reply.add("geocoded_waypoints", new JsonArray());
        reply.add("routes", new JsonArray());
        // Only "lat,lng" text is read here, unlike the real service, which also takes addresses
        // and place names; this stub answers those with INVALID_REQUEST.
        if (from == null || to == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            reply.addProperty("error_message", "origin and destination must be lat,lng");
            return reply;
        }
        double midLng = (from[1] + to[1]) / 2;
        double[][] corners = {from, {from[0], midLng}, {to[0], midLng}, to};
        double speed = "walking".equals(mode) ? 5 : "bicycling".equals(mode) ? 12 : 25;
        JsonArray steps = new JsonArray();
        List<double[]> overview = new ArrayList<>();
        double km = 0;
        for (int n = 0; n < 3; n++) {
            double[] a = corners[n], b = corners[n + 1];
            List<double[]> line = new ArrayList<>();
            for (int k = 0; k <= 2; k++) line.add(new double[]{a[0] + (b[0] - a[0]) * k / 2, a[1] + (b[1] - a[1]) * k / 2});
            overview.addAll(n == 0 ? line : line.subList(1, line.size()));
            double stepKm = km(a[0], a[1], b[0], b[1]);
            km += stepKm;
            JsonObject step = new JsonObject();
            step.add("distance", amount(stepKm, speed, true));
            step.add("duration", amount(stepKm, speed, false));
            step.add("start_location", location(a));
            step.add("end_location", location(b));
            step.add("polyline", points(line));
            step.addProperty("html_instructions", n == 0 ? "Head along the road" : n == 1 ? "Turn at the junction" : "Continue to the destination");
            step.addProperty("travel_mode", mode == null ? "DRIVING" : mode.toUpperCase(Locale.ROOT));
            steps.add(step);
        }
        JsonObject leg = new JsonObject();
        leg.add("distance", amount(km, speed, true));
        leg.add("duration", amount(km, speed, false));
        leg.addProperty("start_address", origin);
        leg.addProperty("end_address", destination);
        leg.add("start_location", location(from));
        leg.add("end_location", location(to));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.addProperty("summary", "Stub route");
        route.add("legs", legs);
        route.add("overview_polyline", points(overview));
        reply.getAsJsonArray("routes").add(route);
        reply.addProperty("status", "OK");
        return reply;
    }

    /** Google's encoded polyline format: 1e-5 degree deltas, zig-zag signed, in 5-bit chunks plus 63. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double[] latLng(String v) {
        try {
            String[] parts = v.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject points(List<double[]> line) {
        JsonObject o = new JsonObject();
        o.addProperty("points", encode(line));
        return o;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** A distance (metres) or a duration (seconds at the speed in km/h) as {text, value}. */
    private static JsonObject amount(double km, double speed, boolean distance) {
        JsonObject o = new JsonObject();
        long value = distance ? Math.round(km * 1000) : Math.round(km / speed * 3600);
        o.addProperty("text", distance ? String.format(Locale.ROOT, "%.1f km", km) : Math.max(1, Math.round(value / 60.0)) + " mins");
        o.addProperty("value", value);
        return o;
    }
}

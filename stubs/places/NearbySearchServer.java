// Stand-in for the Places API nearby-search server, which cannot be reached here: a small HTTP
// server on loopback (the JDK's com.sun.net.httpserver) that answers
// GET /maps/api/place/nearbysearch/json?location=LAT,LNG&radius=METRES&types=TYPE
// from a data file of places (places.json beside this file), returning those of the asked type
// within the radius of the position, in the "results" shape of the real answer.
// Run: java -cp target/classes:GSON_JAR places.NearbySearchServer PORT stubs/places/places.json
package places;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Places API, no key is asked, and all matches come in one page in data-file order, not
 * ranked by prominence.
 */
public class NearbySearchServer {
    private static final String PATH = "/maps/api/place/nearbysearch/json";
    private final HttpServer server;
    private final List<Place> places;

    static class Place {
        String name;
        String vicinity;
        String type;
        double lat;
        double lng;
    }

    public NearbySearchServer(int port, Path dataFile) throws IOException {
        places = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8),
                new TypeToken<List<Place>>() { }.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    /** The request address to give LocationNearMe as its places.nearbysearch.url setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + PATH + "?";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        // A missing location or radius throws here, where the Places API answers with status
        // INVALID_REQUEST; radii over its 50000 m cap are not refused either.
        String[] location = query.get("location").split(",");
        double latitude = Double.parseDouble(location[0]);
        double longitude = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(query.get("radius"));
        String type = query.get("types");

        List<Map<String, Object>> results = new ArrayList<>();
        for (Place place : places) {
            if (type.equals(place.type) && metres(latitude, longitude, place.lat, place.lng) <= radius) {
                Map<String, Object> point = new HashMap<>();
                point.put("lat", place.lat);
                point.put("lng", place.lng);
                Map<String, Object> result = new HashMap<>();
                result.put("name", place.name);
                result.put("vicinity", place.vicinity);
                result.put("geometry", Map.of("location", point));
                results.add(result);
            }
        }
        // Only results are sent, with no status field, and each result holds just name, vicinity
        // and location.
        byte[] body = new Gson().toJson(Map.of("results", results))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static void main(String[] args) throws IOException {
        NearbySearchServer server = new NearbySearchServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Nearby search answers at " + server.baseUrl());
    }
}

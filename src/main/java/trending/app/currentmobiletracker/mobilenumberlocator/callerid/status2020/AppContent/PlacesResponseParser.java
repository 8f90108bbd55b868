package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// class to parse a json response listing places
public class PlacesResponseParser {

    // parsing json response returned by the api
    private List<HashMap<String, String>> parsePlaces(JSONArray jPlaces) {
        // One map per array element, in array order; an element whose get fails is logged and left
        // out.
        int placesCount = jPlaces.length();
        List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> place;

        for (int i = 0; i < placesCount; i++) {

            try {
                place = parsePlace((JSONObject) jPlaces.get(i));
                placesList.add(place);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return placesList;
    }

    // parse the json response for each place
    private HashMap<String, String> parsePlace(JSONObject jPlace) {
        HashMap<String, String> place = new HashMap<String, String>();
        // Name and vicinity fall back to -NA- when the key is missing or holds JSON null; lat and
        // lng have no fallback.
        String placeName = "-NA-";
        String vicinity = "-NA-";
        String latitude = "";
        String longitude = "";

        try {
            // Extracting Place name, if available
            if (!jPlace.isNull("name")) {
                placeName = jPlace.getString("name");
            }

            // Extracting Place Vicinity, if available
            if (!jPlace.isNull("vicinity")) {
                vicinity = jPlace.getString("vicinity");
            }

            // If geometry.location, lat or lng is missing, the exception skips every put below,
            // and an empty map is returned and still added by parsePlaces.
            latitude = jPlace.getJSONObject("geometry").getJSONObject("location").getString("lat");
            longitude = jPlace.getJSONObject("geometry").getJSONObject("location").getString("lng");

            // Callers read these four keys; the coordinates stay strings.
            place.put("place_name", placeName);
            place.put("vicinity", vicinity);
            place.put("lat", latitude);
            place.put("lng", longitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return place;
    }

    // Receives a JSONObject and returns a list
    public List<HashMap<String, String>> parseResponse(JSONObject jsonObj) {

        // An answer without "results", such as an error reply, leaves this empty.
        JSONArray jsonPlaces = new JSONArray();

        try {
            // Getting the parsed data as an array from results
            jsonPlaces = jsonObj.getJSONArray("results");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Invoking parsePlaces with the array of json object
        // where each json object represent a place
        return parsePlaces(jsonPlaces);
    }

}

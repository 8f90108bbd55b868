/*
 * Reads JSON assets into IsdCode and City lists and searches those lists by name. Country codes
 * come from isdcodes.json under a "names" array, and city lists from a per-country file under a
 * "citylist" array. Each asset is read whole into a UTF-8 string before parsing. Parse errors are
 * caught and printed, so callers get a partly filled or empty list rather than an exception. The
 * find methods compare names case-insensitively and return the first match or null.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader {

    public static List<IsdCode> loadIsdCodes(Context context) {
        List<IsdCode> isdCodes = new ArrayList<>();
        try {
            // A JSONException from a missing key stops the loop, so the entries added before it
            // are returned; for example, a third entry without "dial_code" yields two codes.
            JSONObject obj = new JSONObject(readAssetContent(context, "isdcodes.json"));
            JSONArray namesArray = obj.getJSONArray("names");
            for (int i = 0; i < namesArray.length(); i++) {
                JSONObject object = namesArray.getJSONObject(i);
                isdCodes.add(new IsdCode(
                        object.getString("name"),
                        object.getString("dial_code"),
                        object.getString("code")
                ));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isdCodes;
    }

    public static IsdCode findIsdCode(Context context, String countryName) {
        // Each call re-reads and re-parses isdcodes.json; no list is kept between calls.
        List<IsdCode> isdCodes = loadIsdCodes(context);
        for (IsdCode code : isdCodes) {
            // Both sides are lowercased, so "india" matches "India"; the first match in asset
            // order wins.
            if (code.getName().toLowerCase().equals(countryName.toLowerCase())) return code;
        }
        return null;
    }

    public static String readAssetContent(Context context, String filePath) {
        String json = null;
        try {
            // The asset name is lowercased, so "India.json" opens "india.json".
            InputStream inputStream = context.getAssets().open(filePath.toLowerCase());
            // The buffer is sized from available() and filled by one read call before decoding as
            // UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // An open or read failure returns null instead of text.
            return null;
        }
        return json;
    }

    public static List<String> extractNames(Context context, List<IsdCode> codes) {
        List<String> names = new ArrayList<>();
        for (IsdCode code : codes) {
            names.add(code.getName());
        }
        return names;
    }

    /**
     * Expects {"citylist":[{"cityName":..,"code":..},..]}. Any exception, not only JSONException,
     * is caught, and the cities parsed before it are returned.
     */
    public static List<City> loadCityList(Context context, String filepath) {
        List<City> cities = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(readAssetText(context, filepath));

            JSONArray namesArray = obj.getJSONArray("citylist");
            for (int i = 0; i < namesArray.length(); i++) {
                JSONObject object = namesArray.getJSONObject(i);
                cities.add(new City(
                        object.getString("cityName"),
                        object.getString("code")
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    public static String readAssetText(Context context, String filePath) {
        String json = null;
        try {
            // Same steps as readAssetContent: lowercased asset name, buffer sized from
            // available(), one read, UTF-8 decode, null on IOException.
            InputStream inputStream = context.getAssets().open(filePath.toLowerCase());
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static List<String> extractCityNames(Context context, List<City> cities) {
        List<String> cityNames = new ArrayList<>();
        // Output order follows the input list, so position i in the result names cities.get(i).
        for (City code : cities) {
            cityNames.add(code.getCityName());
        }
        return cityNames;
    }

    public static City findCity(List<City> cityList, String cityName) {
        for (City city : cityList) {
            // Lowercases both names, so "pune" finds "Pune"; surrounding spaces are not trimmed,
            // so "Pune " finds nothing.
            if (city.getCityName().toLowerCase().equals(cityName.toLowerCase())) return city;
        }
        return null;
    }
}

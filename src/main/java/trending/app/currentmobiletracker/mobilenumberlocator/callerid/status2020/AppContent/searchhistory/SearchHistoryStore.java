/*
 * Persists the search history as one JSON array string under SEARCH_KEY in the private "SEARCH"
 * preferences file, using Gson to convert between the list and the string.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryStore {

    public SharedPreferences prefs;

    public ArrayList<String> loadHistory(Context context) {
        ArrayList<String> arrayList = new ArrayList<String>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        // With no saved key, an empty mutable list is returned instead of decoding anything.
        if (!sharedPreferences.contains("SEARCH_KEY")) {
            return arrayList;
        }
        String json = sharedPreferences.getString("SEARCH_KEY", null);
        Gson converter = new Gson();
        String[] items = converter.fromJson(json, String[].class);
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size, so callers can still add
        // entries.
        return new ArrayList<String>(Arrays.asList(items));

    }

    public void saveHistory(Context context, List<String> list) {

        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE).edit();
        String json = new Gson().toJson(list);
        sharedPreferences.putString("SEARCH_KEY", json);
        // commit writes synchronously; for example the list ["123","456"] is stored as exactly
        // that JSON text.
        sharedPreferences.commit();
    }

    public SearchHistoryStore(Context context) {

        prefs = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        prefs.edit();
    }

    public SearchHistoryStore() {
    }
}

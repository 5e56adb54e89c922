package com.dalrolio.android.database;

import android.content.SharedPreferences;

import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The businesses the user viewed, whole, newest first, kept with the app's database as one JSON
 * list in its own preferences.
 */
public class RecentBusinessStore {

    private static final String KEY_BUSINESSES = "businesses";

    private final SharedPreferences preferences;

    public RecentBusinessStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Every kept business, newest first; none when nothing is kept or the list cannot be read. */
    public synchronized ArrayList<YelpBusiness> loadAll() {
        ArrayList<YelpBusiness> businesses = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_BUSINESSES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                businesses.add(YelpBusiness.CREATOR.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            businesses.clear();
        }
        return businesses;
    }

    /**
     * Keeps the business as given: it replaces each kept business of its id where it stands, or,
     * when none is kept, goes first.
     */
    public synchronized void update(YelpBusiness business) {
        ArrayList<YelpBusiness> businesses = loadAll();
        boolean kept = false;
        for (int i = 0; i < businesses.size(); i++) {
            if (businesses.get(i).getId().equals(business.getId())) {
                businesses.set(i, business);
                kept = true;
            }
        }
        if (!kept) {
            businesses.add(0, business);
        }
        JSONArray array = new JSONArray();
        try {
            for (YelpBusiness each : businesses) {
                array.put(each.writeJSON());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(KEY_BUSINESSES, array.toString()).apply();
    }

    public synchronized void clear() {
        preferences.edit().remove(KEY_BUSINESSES).apply();
    }
}

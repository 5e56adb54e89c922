package com.dalrolio.android.model.search.network;

import org.json.JSONObject;

/**
 * A place by its name (the city of an elite squad an invitation is for).
 */
public class Location {
    public String name;

    public Location(String name) {
        this.name = name;
    }

    public static Location parse(JSONObject json) {
        return new Location(json.optString("name"));
    }
}

package com.dalrolio.android.neighborhoods;

import org.json.JSONObject;

/** A neighborhood the user belongs to ("id", "name"). */
public class Neighborhood {
    private final String id;
    private final String name;

    public Neighborhood(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Neighborhood fromJson(JSONObject json) {
        return json == null ? null : new Neighborhood(json.optString("id"), json.optString("name"));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package com.dalrolio.android.model.network.v2;

import org.json.JSONObject;

/** A business asked for a quote in a project. */
public final class ProjectBusiness {
    private final String mId;
    private final String mName;

    public ProjectBusiness(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public static ProjectBusiness parse(JSONObject json) {
        return new ProjectBusiness(json.optString("id", null), json.optString("name", ""));
    }
}

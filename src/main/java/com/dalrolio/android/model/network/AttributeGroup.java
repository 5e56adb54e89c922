package com.dalrolio.android.model.network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A question about a business (an attribute, by its alias), its answers and the line asking it. */
public class AttributeGroup {
    private final String alias;
    private final String footer;
    private final List<AttributeOption> options;

    public AttributeGroup(String alias, String footer, List<AttributeOption> options) {
        this.alias = alias;
        this.footer = footer;
        this.options = options;
    }

    public static AttributeGroup fromJson(JSONObject json) {
        List<AttributeOption> options = new ArrayList<>();
        JSONArray array = json.optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++) {
            options.add(AttributeOption.fromJson(array.optJSONObject(i)));
        }
        return new AttributeGroup(json.optString("alias"), json.optString("footer"), options);
    }

    public String getAlias() {
        return alias;
    }

    public String getFooter() {
        return footer;
    }

    public List<AttributeOption> getOptions() {
        return options;
    }
}

package com.dalrolio.android.network;

import com.dalrolio.android.model.network.Collection;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of the collections API.
 */
public final class CollectionsResponse {

    private CollectionsResponse() {
    }

    /**
     * One page of collections, from the "collections" array of the answer.
     */
    public static final class Page {
        public final List<Collection> collections;
        public final int offset;
        public final int total;

        public Page(List<Collection> collections, int offset, int total) {
            this.collections = collections;
            this.offset = offset;
            this.total = total;
        }

        public static Page parse(JSONObject json) throws JSONException {
            List<Collection> collections = json.isNull("collections")
                    ? new ArrayList<Collection>()
                    : JsonUtil.parseJsonList(json.optJSONArray("collections"), Collection.CREATOR);
            return new Page(collections, json.optInt("offset"), json.optInt("total", collections.size()));
        }
    }
}

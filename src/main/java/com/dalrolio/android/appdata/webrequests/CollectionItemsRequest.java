package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionInfo;
import com.dalrolio.android.serializable.YelpBusiness;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a collection's businesses in the order asked for, with the collection as it stands
 * (its size is how many businesses it holds in all). Each item is a business with what the
 * collection keeps about it (its note).
 */
public class CollectionItemsRequest extends ResultApiRequest<CollectionItemsRequest.Page> {

    /** The collection and the page of its items. */
    public static final class Page {
        public final Collection collection;
        public final List<CollectionItem> items;

        Page(Collection collection, List<CollectionItem> items) {
            this.collection = collection;
            this.items = items;
        }
    }

    public CollectionItemsRequest(HttpClient client, String collectionId, BookmarksSortType sortType, int offset,
            int limit, ResultCallback<Page> callback) {
        super(RequestType.GET, "collection/items", client, callback);
        setSecure(true);
        addUrlParam("collection_id", collectionId);
        addUrlParam("sort", sortType.query);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    @Override
    public Page process(JSONObject data) throws YelpException, JSONException {
        List<CollectionItem> items = new ArrayList<>();
        JSONArray array = data.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new CollectionItem(CollectionInfo.CREATOR.parse(item),
                    YelpBusiness.CREATOR.parse(item.getJSONObject("business"))));
        }
        return new Page(Collection.CREATOR.parse(data.getJSONObject("collection")), items);
    }
}

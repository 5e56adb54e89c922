package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.BookmarkResult;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bookmarks the business (bookmarks/add); the answer holds the bookmark and the profile tasks it
 * completed.
 */
public class AddBookmarkRequest extends ApiRequest<Void, Void, BookmarkResult> {

    public AddBookmarkRequest(String businessId, ApiRequest.Callback<BookmarkResult> callback) {
        super(RequestType.POST, "bookmarks/add", HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        addPostParam("business_id", businessId);
    }

    @Override
    public BookmarkResult process(JSONObject data) throws YelpException, JSONException {
        return BookmarkResult.parse(data);
    }
}

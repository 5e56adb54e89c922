package com.dalrolio.android.network;

import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.services.HttpRequestWrapped;

/**
 * Takes the business out of the user's bookmarks (bookmarks/remove).
 */
public class RemoveBookmarkRequest extends EmptyResponseRequest {

    public RemoveBookmarkRequest(String businessId, EmptyResponseRequest.Callback callback) {
        super(RequestType.POST, "bookmarks/remove", HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        addPostParam("business_id", businessId);
    }
}

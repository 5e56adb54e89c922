/*
 * Removes a business from the user's bookmarks with a secure POST carrying the business id;
 * success yields no data, only a call to the callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpBusiness;

import org.apache.http.client.HttpClient;

public class RemoveBookmarkRequest extends ResultlessApiRequest {
    public RemoveBookmarkRequest(HttpClient httpClient, YelpBusiness biz, ResultlessCallback callback) {
        super("bookmarks/remove", httpClient, callback);
        setSecure(true);
        // biz must be non-null because its id is read here.
        addPostParam("business_id", biz.getId());
    }
}

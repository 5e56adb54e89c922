/*
 * Sends a resultless request to search/feedback over a secure connection, with a request id, a URI
 * and a comment as post params and no callback.
 */
package com.dalrolio.android.appdata.webrequests;

import android.net.Uri;

import org.apache.http.client.HttpClient;

public class SearchFeedbackRequest extends ResultlessApiRequest {
    public SearchFeedbackRequest(HttpClient httpClient, String requestId, Uri uri,
                                 String comment) {
        super("search/feedback", httpClient, null);
        setSecure(true);
        addPostParam("request_id", requestId);
        // String.valueOf turns a null uri into the text "null" instead of throwing.
        addPostParam("uri", String.valueOf(uri));
        addPostParam("comment", comment);
    }
}

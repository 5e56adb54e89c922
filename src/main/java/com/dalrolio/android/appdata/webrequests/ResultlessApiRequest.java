/*
 * Base for POST requests whose response holds nothing to return: process ignores the JSON, and the
 * callback receives only the request. Subclasses add their POST params in their constructors, and
 * parseQueryUri builds a request from a whole URI instead.
 */
package com.dalrolio.android.appdata.webrequests;

import android.net.Uri;

import com.dalrolio.android.util.HttpUtils;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for ApiRequests that produce no result.
 */
public class ResultlessApiRequest extends ApiRequest<Void, Void, Void> {

    public static interface ResultlessCallback extends RequestCallback {
        public void onSuccess(ResultlessApiRequest request);
    }
    
    /**
     * Splits a URI into path and query: the path becomes the request path, and each query
     * parameter becomes a POST param rather than a URL param. For example,
     * "/bookmarks/remove?business_id=abc" gives path "/bookmarks/remove" with business_id=abc
     * posted. For a repeated name, getQueryParameter returns only the first value.
     */
    public static ResultlessApiRequest parseQueryUri(String queryUri, HttpClient httpClient, ResultlessCallback callback) {
        Uri uri = Uri.parse(queryUri);
        ResultlessApiRequest request = new ResultlessApiRequest(uri.getPath(), httpClient, callback);
        
        for (String name : HttpUtils.getQueryParameterNames(uri)) {
            request.addPostParam(name, uri.getQueryParameter(name));
        }
        
        return request;
    }
    
    public ResultlessApiRequest(String uriPath, HttpClient httpClient, ResultlessCallback callback) {
        super(RequestType.POST, uriPath, httpClient, callback);
    }

    @Override
    protected void onSuccess(Void noresult) {
        if (getCallback() != null) {
            this.<ResultlessCallback> getCallback().onSuccess(this);
        }
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}

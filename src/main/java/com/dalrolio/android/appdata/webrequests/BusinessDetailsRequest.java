package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * The BusinessDetailsRequest downloads pertinent information for
 * {@link YelpBusiness}es. This includes more information than that found
 * in the {@link YelpBusiness}.
 * 
 * Makes a request to get details of a given {@link YelpBusiness}.
 * 
 */
public class BusinessDetailsRequest extends ApiRequest<Void, Void, List<YelpBusinessDetails>> {

    /**
     * Callback for after the request finishes.
     * The return value of these is the item which is requested
     */
    public static interface Callback extends RequestCallback {
        public void onSuccess(YelpBusinessDetails details);
    }
    
    /**
     * Non-static inner class, so each instance is bound to a BusinessDetailsRequest instance.
     */
    public abstract class MacroCallback implements Callback {
        @Override public final void onSuccess(YelpBusinessDetails details) {
            // The single-item form just wraps its argument in a one-element list.
            onSuccess(Collections.singletonList(details));
        }
        public abstract void onSuccess(List<YelpBusinessDetails> details);
    }

    @Override
    protected void onSuccess(List<YelpBusinessDetails> object) {
        Callback callback = (Callback)getCallback();
        // MacroCallback receives the whole list; any other Callback gets only the first item, or
        // null when the list is empty.
        if (callback instanceof MacroCallback) {
            ((MacroCallback) callback).onSuccess(object);
        } else {
            callback.onSuccess(object.isEmpty() ? null : object.get(0));
        }
    }

    /**
     * @param httpclient
     *            The http client used for this request
     * @param callback
     *            Called after the http request has finished.
     * @param businessId
     *            The id of the desired {@link YelpBusiness}.
     * @throws IllegalArgumentException
     *             If the businessId is null.
     */
    public BusinessDetailsRequest(HttpClient httpclient, Callback callback,
            String... businessId) {
        super(RequestType.GET, "business/details", httpclient, callback);

        // This checks only the varargs array itself; null elements are still joined.
        if (businessId == null) {
            throw new IllegalArgumentException("businessId has to be non null");
        }

        // The ids become one comma-separated parameter; for ids "a" and "b" the value is "a,b".
        String ids = TextUtils.join(",", businessId);

        addUrlParam("biz_ids", ids);
    }

    /**
     * @param httpclient
     *            The http client used for this request
     * @param callback
     *            Called after the http request has finished.
     * @param business
     *            The desired {@link YelpBusiness} details.
     */
    public BusinessDetailsRequest(HttpClient httpclient, Callback callback,
            YelpBusiness business) {
        // business must not be null, since getId is called on it before the request is built.
        this(httpclient, callback, business.getId());
    }

    @Override
    public List<YelpBusinessDetails> process(JSONObject from) throws YelpException, JSONException {
        JSONArray bizDetails = from.getJSONArray("biz_details");
        List<YelpBusinessDetails> ret;
        // A single result is returned as an immutable singleton list; callers must not modify the
        // returned list.
        if (bizDetails.length() == 1) {
            ret = Collections.singletonList(new YelpBusinessDetails(bizDetails.getJSONObject(0)));
        } else {
            // Preallocated to the array length so the list does not need to grow while it is
            // filled.
            ArrayList<YelpBusinessDetails> retInner = new ArrayList<YelpBusinessDetails>(bizDetails.length());
            ret = retInner;
            for (int i = 0, len = bizDetails.length(); i < len; i++) {
                YelpBusinessDetails yelpBusinessDetails = new YelpBusinessDetails(bizDetails.getJSONObject(i));
                retInner.add(yelpBusinessDetails);
            }
        }
        return ret;
    }
    
    /**
     * Blocks in get() until the request finishes. Any failure, including an empty result list, is
     * swallowed and returns null.
     */
    public YelpBusinessDetails getSingleResponse() {
        YelpBusinessDetails ret = null;
        try {
            List<YelpBusinessDetails> results = get();
            ret = results.get(0);
        } catch (Exception e) { }
        return ret;
    }

    /**
     * Narrows the parameter type so only a Callback can be set, which the cast in onSuccess relies
     * on.
     */
    public void setCallback(Callback callback) {
        super.setCallback(callback);
    }
}

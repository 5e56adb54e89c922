package com.dalrolio.android.ui.activities.collections.details;

import android.net.Uri;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.apache.http.client.HttpClient;

/**
 * What a collection's screens change on the server: each a POST of the collection's id (and the
 * values changed) to its path, with no result but success or failure.
 */
public final class CollectionActions {
    public static final String EDIT = "collection/edit";
    public static final String DELETE = "collection/delete";
    public static final String FOLLOW = "collection/follow";
    public static final String UNFOLLOW = "collection/unfollow";
    public static final String JOIN = "collection/join";
    public static final String LEAVE = "collection/leave";
    public static final String FLAG = "collection/flag";
    public static final String EDIT_NOTE = "collection/business/note";

    /** Told how an action ended. */
    public interface Result {
        void onDone();

        void onFailed(YelpException e);
    }

    private CollectionActions() {
    }

    /** @param params names and values, after the collection's id */
    public static void post(HttpClient httpClient, String path, String collectionId, final Result result, String... params) {
        Uri.Builder uri = new Uri.Builder().path(path).appendQueryParameter("collection_id", collectionId);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                uri.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        ResultlessApiRequest request = ResultlessApiRequest.parseQueryUri(uri.build().toString(), httpClient,
                new ResultlessApiRequest.ResultlessCallback() {
                    @Override
                    public void onSuccess(ResultlessApiRequest request) {
                        result.onDone();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        result.onFailed(e);
                    }
                });
        request.setSecure(true);
        request.execute();
    }
}

package com.dalrolio.android.data;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.network.CollectionsResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * The collections API: featured collections page by page, following and unfollowing a collection.
 * Each request goes to the API root the application settings give, with the signed-in user's
 * session, and runs when its observable is subscribed; the calls in flight can be cancelled by kind.
 */
public class CollectionsManager {

    private final OkHttpClient client;
    private final List<Call> featuredCalls = new CopyOnWriteArrayList<>();
    private final List<Call> followCalls = new CopyOnWriteArrayList<>();

    public CollectionsManager(OkHttpClient client) {
        this.client = client;
    }

    public Observable<CollectionsResponse.Page> getFeaturedCollections(int offset) {
        HttpUrl.Builder url = url("collections/featured").addQueryParameter("offset", String.valueOf(offset));
        String session = ApiRequest.getSignedInSession();
        if (session != null) {
            url.addQueryParameter(ApiRequest.SESSION_TOKEN, session);
        }
        return call(new Request.Builder().url(url.build()).build(), featuredCalls, true);
    }

    public Observable<Void> followCollection(String collectionId) {
        return changeFollow("collection/follow", collectionId);
    }

    public Observable<Void> unfollowCollection(String collectionId) {
        return changeFollow("collection/unfollow", collectionId);
    }

    public void cancelFeaturedRequests() {
        cancel(featuredCalls);
    }

    public void cancelFollowRequests() {
        cancel(followCalls);
    }

    private Observable<Void> changeFollow(String path, String collectionId) {
        FormBody.Builder body = new FormBody.Builder().add("collection_id", collectionId);
        String session = ApiRequest.getSignedInSession();
        if (session != null) {
            body.add(ApiRequest.SESSION_TOKEN, session);
        }
        return call(new Request.Builder().url(url(path).build()).post(body.build()).build(), followCalls, false);
    }

    private static HttpUrl.Builder url(String path) {
        return HttpUrl.get(AppData.instance().settings().getApiRoot(true)).newBuilder().addPathSegments(path);
    }

    @SuppressWarnings("unchecked")
    private <T> Observable<T> call(final Request request, final List<Call> calls, final boolean page) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Call call = client.newCall(request);
                calls.add(call);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.url());
                    }
                    String body = response.body().string();
                    return page ? (T) CollectionsResponse.Page.parse(new JSONObject(body)) : null;
                } finally {
                    calls.remove(call);
                }
            }
        });
    }

    private static void cancel(List<Call> calls) {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}

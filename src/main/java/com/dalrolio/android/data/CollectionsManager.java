package com.dalrolio.android.data;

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
 * Each request runs when its observable is subscribed; the calls in flight can be cancelled by kind.
 */
public class CollectionsManager {

    private final OkHttpClient client;
    private final HttpUrl apiRoot;
    private final List<Call> featuredCalls = new CopyOnWriteArrayList<>();
    private final List<Call> followCalls = new CopyOnWriteArrayList<>();

    public CollectionsManager(OkHttpClient client, HttpUrl apiRoot) {
        this.client = client;
        this.apiRoot = apiRoot;
    }

    public Observable<CollectionsResponse.Page> getFeaturedCollections(int offset) {
        HttpUrl url = apiRoot.newBuilder().addPathSegments("collections/featured")
                .addQueryParameter("offset", String.valueOf(offset)).build();
        return call(new Request.Builder().url(url).build(), featuredCalls, true);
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
        Request request = new Request.Builder().url(apiRoot.newBuilder().addPathSegments(path).build())
                .post(new FormBody.Builder().add("collection_id", collectionId).build()).build();
        return call(request, followCalls, false);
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

package com.dalrolio.android.hoodz;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.v2.PublicNeighborsStatus;
import com.dalrolio.android.services.HttpRequestWrapped;

import com.dalrolio.android.followers.FollowerItem;
import com.dalrolio.android.neighborhoods.Neighborhood;
import com.dalrolio.android.neighborsmodel.PublicNeighbors;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** The neighborhood's public neighbors: the user's status and joining them. */
public class HoodzRepository {

    /** The user's public neighbors status (hoodz/public_neighbors). */
    public Single<PublicNeighborsStatus> getPublicNeighborsStatus() {
        return Single.fromCallable(() -> new StatusRequest(ApiRequest.RequestType.GET, "hoodz/public_neighbors").executeSync());
    }

    /** Joins the public neighbors (hoodz/public_neighbors/join); answers the status after joining. */
    public Single<PublicNeighborsStatus> joinPublicNeighbors() {
        return Single.fromCallable(() -> new StatusRequest(ApiRequest.RequestType.POST, "hoodz/public_neighbors/join").executeSync());
    }

    /** The user's neighborhoods (hoodz/neighborhoods: "neighborhoods"). */
    public Single<List<Neighborhood>> getNeighborhoods() {
        return Single.fromCallable(() -> new NeighborhoodsRequest().executeSync());
    }

    /** The neighborhood of an id (hoodz/neighborhood: "neighborhood"). */
    public Single<Neighborhood> getNeighborhood(String id) {
        return Single.fromCallable(() -> new NeighborhoodsRequest(id).executeSync().get(0));
    }

    /** A page of the public neighbors from an offset (hoodz/public_neighbors/list: "users", "total"). */
    public Single<PublicNeighbors> getPublicNeighbors(int offset) {
        return Single.fromCallable(() -> new PublicNeighborsRequest(offset).executeSync());
    }

    private static final class PublicNeighborsRequest extends ApiRequest<Void, Void, PublicNeighbors> {
        PublicNeighborsRequest(int offset) {
            super(RequestType.GET, "hoodz/public_neighbors/list", HttpRequestWrapped.getSharedHttpClient(), null);
            addUrlParam("offset", String.valueOf(offset));
        }

        @Override
        public PublicNeighbors process(JSONObject object) throws YelpException {
            List<FollowerItem> users = new ArrayList<>();
            JSONArray array = object.optJSONArray("users");
            for (int i = 0; array != null && i < array.length(); i++) {
                users.add(FollowerItem.fromJson(array.optJSONObject(i)));
            }
            return new PublicNeighbors(users, object.optInt("total", users.size()));
        }
    }

    private static final class NeighborhoodsRequest extends ApiRequest<Void, Void, List<Neighborhood>> {
        NeighborhoodsRequest() {
            super(RequestType.GET, "hoodz/neighborhoods", HttpRequestWrapped.getSharedHttpClient(), null);
        }

        NeighborhoodsRequest(String id) {
            super(RequestType.GET, "hoodz/neighborhood", HttpRequestWrapped.getSharedHttpClient(), null);
            addUrlParam("id", id);
        }

        @Override
        public List<Neighborhood> process(JSONObject object) throws YelpException {
            List<Neighborhood> neighborhoods = new ArrayList<>();
            JSONArray array = object.optJSONArray("neighborhoods");
            for (int i = 0; array != null && i < array.length(); i++) {
                neighborhoods.add(Neighborhood.fromJson(array.optJSONObject(i)));
            }
            if (object.has("neighborhood")) {
                neighborhoods.add(Neighborhood.fromJson(object.optJSONObject("neighborhood")));
            }
            return neighborhoods;
        }
    }

    private static final class StatusRequest extends ApiRequest<Void, Void, PublicNeighborsStatus> {
        StatusRequest(RequestType type, String path) {
            super(type, path, HttpRequestWrapped.getSharedHttpClient(), null);
        }

        @Override
        public PublicNeighborsStatus process(JSONObject object) throws YelpException {
            return PublicNeighborsStatus.fromJson(object);
        }
    }
}

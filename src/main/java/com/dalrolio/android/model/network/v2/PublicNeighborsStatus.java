package com.dalrolio.android.model.network.v2;

import com.dalrolio.android.neighborhoods.Neighborhood;

import org.json.JSONObject;

/** Whether the user has joined the public neighbors of their neighborhood ("is_joined", "neighborhood"). */
public class PublicNeighborsStatus {
    private final boolean joined;
    private final Neighborhood neighborhood;

    public PublicNeighborsStatus(boolean joined, Neighborhood neighborhood) {
        this.joined = joined;
        this.neighborhood = neighborhood;
    }

    public static PublicNeighborsStatus fromJson(JSONObject json) {
        return new PublicNeighborsStatus(json.optBoolean("is_joined"), Neighborhood.fromJson(json.optJSONObject("neighborhood")));
    }

    public boolean isJoined() {
        return joined;
    }

    public Neighborhood getNeighborhood() {
        return neighborhood;
    }
}

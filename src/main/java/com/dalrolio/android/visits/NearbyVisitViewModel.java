package com.dalrolio.android.visits;

import android.os.Bundle;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The visit whose nearby businesses the map shows: its id and time, the business it was matched
 * to, and where it was (0, 0 when not known).
 */
public class NearbyVisitViewModel implements BundleSaveable {
    private static final String KEY = "NearbyVisitViewModel";
    private final String visitId;
    private final String visitTime;
    private final String businessId;
    private final String businessName;
    private final double longitude;
    private final double latitude;

    public NearbyVisitViewModel(String visitId, String visitTime, String businessId, String businessName,
                                double longitude, double latitude) {
        this.visitId = visitId;
        this.visitTime = visitTime;
        this.businessId = businessId;
        this.businessName = businessName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        Bundle state = new Bundle();
        state.putString("visit_id", visitId);
        state.putString("visit_time", visitTime);
        state.putString("biz_id", businessId);
        state.putString("biz_name", businessName);
        state.putDouble("longitude", longitude);
        state.putDouble("latitude", latitude);
        bundle.putBundle(KEY, state);
    }

    /** The view model saveToBundle kept in the bundle. */
    public static NearbyVisitViewModel restore(Bundle bundle) {
        Bundle state = bundle.getBundle(KEY);
        return new NearbyVisitViewModel(state.getString("visit_id"), state.getString("visit_time"),
                state.getString("biz_id"), state.getString("biz_name"), state.getDouble("longitude"),
                state.getDouble("latitude"));
    }

    public String getVisitId() {
        return visitId;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}

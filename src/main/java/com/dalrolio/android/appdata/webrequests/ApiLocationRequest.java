package com.dalrolio.android.appdata.webrequests;

import android.location.Location;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;

import org.apache.http.client.HttpClient;

/**
 * An API request sent with the device's location. {@link #executeWithLocation} asks the location
 * service for a fix of the request's accuracy and recentness, adds its latitude, longitude and
 * accuracy (in the request's unit) and sends the request. With no location provider enabled, the
 * callback says whether the request goes out without a location. Without a fresh fix, a request
 * that must have one fails; any other goes out with the fix it got, or with none.
 */
public abstract class ApiLocationRequest<Params, Progress, Result> extends ApiRequest<Params, Progress, Result> {

    public static abstract class LocationRequestCallback implements RequestCallback {
        /** No location provider is enabled: returns whether the request goes out without a location. */
        public abstract boolean onNoProvidersEnabled();
    }

    private static final double METERS_PER_MILE = 1609.344;

    private final LocationService.Accuracies mAccuracy;
    private final LocationService.Recentness mRecentness;
    private final LocationService.AccuracyUnit mAccuracyUnit;

    public ApiLocationRequest(RequestType requestType, String uriPath, HttpClient httpClient,
            LocationService.Accuracies accuracy, LocationService.Recentness recentness,
            LocationRequestCallback callback, LocationService.AccuracyUnit accuracyUnit) {
        super(requestType, uriPath, httpClient, callback);
        mAccuracy = accuracy;
        mRecentness = recentness;
        mAccuracyUnit = accuracyUnit;
    }

    /** Whether the request fails when no fresh fix of its accuracy and recentness is found. */
    public boolean isLocationAbsolutelyRequired() {
        return true;
    }

    @SafeVarargs
    public final void executeWithLocation(final Params... params) {
        LocationService service = AppData.instance().getLocationService();
        if (!service.isGpsEnabled() && !service.isNetworkEnabled()) {
            RequestCallback callback = getCallback();
            if (callback instanceof LocationRequestCallback
                    && ((LocationRequestCallback) callback).onNoProvidersEnabled()) {
                execute(params);
            } else {
                onError(new YelpException(YelpException.ERROR_LOCATION_SERVICES_DISABLED));
            }
            return;
        }
        service.requestLocation(mAccuracy, mRecentness, new LocationService.LocationListener() {
            @Override
            public void onLocation(Location location, boolean isFresh) {
                if (!isFresh && isLocationAbsolutelyRequired()) {
                    onError(new YelpException(YelpException.ERROR_CHECK_IN_NO_LOCATION));
                    return;
                }
                if (location != null) {
                    addParam("latitude", location.getLatitude());
                    addParam("longitude", location.getLongitude());
                    if (location.hasAccuracy()) {
                        addParam("accuracy", mAccuracyUnit == LocationService.AccuracyUnit.MILES
                                ? location.getAccuracy() / METERS_PER_MILE : location.getAccuracy());
                    }
                }
                execute(params);
            }

            @Override
            public boolean isCancelled() {
                return ApiLocationRequest.this.isCancelled();
            }
        });
    }
}

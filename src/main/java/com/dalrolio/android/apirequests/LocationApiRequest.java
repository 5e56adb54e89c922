package com.dalrolio.android.apirequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiLocationRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.networking.HttpVerb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request sent with the device's location (see {@link ApiLocationRequest}) whose answer
 * {@link #parseResponse} reads; its {@link Callback} hears the result, the failure, or that no
 * location provider is on (answering whether the request goes out without a location).
 */
public abstract class LocationApiRequest extends ApiLocationRequest<Void, Void, Object> {

    public interface Callback<T> extends ApiRequest.RequestCallback {
        void onSuccess(ApiRequest request, T response);

        void onError(ApiRequest<?, ?, ?> request, WebRequestException e);

        boolean onProvidersNeeded();

        @Override
        default void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            WebRequestException error = e instanceof WebRequestException ? (WebRequestException) e
                    : new WebRequestException(e.getErrorCode());
            onError(request, error);
        }
    }

    public LocationApiRequest(HttpVerb verb, String url, LocationService.Accuracies accuracy,
            LocationService.Recentness recentness, LocationService.AccuracyUnit unit, Callback<?> callback) {
        super(RequestType.valueOf(verb.name()), url, AppData.instance().getHttpClient(), accuracy, recentness,
                callback == null ? null : new Forwarder(callback), unit);
    }

    /** Whether the request goes out only for a signed-in user. */
    public boolean requiresAuthentication() {
        return true;
    }

    public abstract Object parseResponse(JSONObject response) throws ApiException, JSONException;

    @Override
    public Object process(JSONObject object) throws YelpException, JSONException {
        return parseResponse(object);
    }

    public void start(Void... params) {
        executeWithLocation(params);
    }

    /** A {@link Callback} given here is heard through the request's own forwarding callback. */
    @Override
    public void setCallback(RequestCallback callback) {
        super.setCallback(callback instanceof Callback ? new Forwarder((Callback<?>) callback) : callback);
    }

    private static final class Forwarder extends LocationRequestCallback implements ApiRequest.Callback<Object> {
        private final Callback<Object> callback;

        @SuppressWarnings("unchecked")
        Forwarder(Callback<?> callback) {
            this.callback = (Callback<Object>) callback;
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, Object result) {
            callback.onSuccess(request, result);
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            callback.onError(request, e);
        }

        @Override
        public boolean onNoProvidersEnabled() {
            return callback.onProvidersNeeded();
        }
    }
}

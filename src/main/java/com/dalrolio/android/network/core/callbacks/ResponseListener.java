package com.dalrolio.android.network.core.callbacks;

import com.dalrolio.android.apirequests.LocationApiRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.NetworkError;

/**
 * Hears a location request's answer, its failure, or that it needs location providers turned on.
 * The request is handed on only when it is a {@link DataRequest}; otherwise it is null.
 */
public interface ResponseListener<T> extends LocationApiRequest.Callback<T> {
    void onResponse(DataRequest request, T response);

    void onFailure(DataRequest request, NetworkError e);

    boolean onProvidersUnavailable();

    @Override
    default void onSuccess(ApiRequest request, T response) {
        onResponse(request instanceof DataRequest ? (DataRequest) request : null, response);
    }

    @Override
    default void onError(ApiRequest<?, ?, ?> request, WebRequestException e) {
        onFailure(request instanceof DataRequest ? (DataRequest) request : null, new NetworkError(e));
    }

    @Override
    default boolean onProvidersNeeded() {
        return onProvidersUnavailable();
    }
}

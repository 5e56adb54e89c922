package com.dalrolio.android.network;

import com.dalrolio.android.apirequests.LocationApiRequest;

/** The callbacks of the requests sent with the device's location. */
public final class RequestCallbacks {

    private RequestCallbacks() {
    }

    /** Hears the request's result, its failure, or that it needs location providers turned on. */
    public interface Listener<T> extends LocationApiRequest.Callback<T> {
    }
}

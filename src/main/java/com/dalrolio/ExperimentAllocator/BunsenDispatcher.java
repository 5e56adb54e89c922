package com.dalrolio.ExperimentAllocator;

import com.dalrolio.bunsen.BunsenRequestCallback;
import com.sun.jna.Pointer;

/**
 * Called by libbunsen to send one HTTP request: read it from the request handle, fill the response
 * handle, and answer DISPATCH_REQUEST_SUCCESS or DISPATCH_REQUEST_ERROR.
 */
public interface BunsenDispatcher extends BunsenRequestCallback {
    int dispatch(Pointer request, Pointer response);
}

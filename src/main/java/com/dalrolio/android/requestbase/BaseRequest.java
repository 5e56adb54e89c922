package com.dalrolio.android.requestbase;

/**
 * A request the app sends once: after it was sent it must be rebuilt (a fresh copy of it) before
 * it is sent again.
 */
public abstract class BaseRequest {
    private boolean sent;

    public boolean requiresRebuild() {
        return sent;
    }

    /** Records that the request went out. */
    public void markSent() {
        sent = true;
    }

    /** A copy of this request that has not been sent. */
    public abstract BaseRequest rebuild();

    /** The request's name, for logs: its API path. */
    public abstract String getRequestName();
}

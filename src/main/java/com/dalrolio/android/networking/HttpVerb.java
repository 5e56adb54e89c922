package com.dalrolio.android.networking;

/**
 * The HTTP method an API request is sent with.
 */
public enum HttpVerb {
    GET,
    POST
}

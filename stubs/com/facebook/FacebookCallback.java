package com.facebook;

/**
 * Stand-in for the Facebook SDK's login callback (the Facebook login SDK is served by no
 * registry; facebook-core is on the class path without it).
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

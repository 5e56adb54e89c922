package com.facebook;

/** Stand-in for the Facebook login SDK's authorization failure. */
public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}

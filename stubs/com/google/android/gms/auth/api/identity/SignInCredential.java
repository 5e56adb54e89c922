package com.google.android.gms.auth.api.identity;

/** Stand-in for Play services' One Tap credential. */
public class SignInCredential {
    private final String givenName;
    private final String familyName;
    private final String googleIdToken;

    public SignInCredential(String givenName, String familyName, String googleIdToken) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.googleIdToken = googleIdToken;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}

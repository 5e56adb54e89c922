package com.google.android.gms.auth.api.credentials;

import android.net.Uri;

import java.util.List;

/** Stand-in for Play services' saved credential (an account's id, name, photo and type). */
public class Credential {
    private final String id;
    private final String name;
    private final Uri profilePictureUri;
    private final String password;
    private final String accountType;

    public Credential(String id, String name, Uri profilePictureUri, List<?> idTokens, String password,
            String accountType, String givenName, String familyName) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.accountType = accountType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountType() {
        return accountType;
    }
}

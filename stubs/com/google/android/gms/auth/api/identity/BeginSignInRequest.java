package com.google.android.gms.auth.api.identity;

/** Stand-in for Play services' One Tap request: whether only accounts used before are offered. */
public class BeginSignInRequest {
    private final boolean filterByAuthorizedAccounts;

    public BeginSignInRequest(boolean filterByAuthorizedAccounts) {
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }

    public boolean isFilterByAuthorizedAccounts() {
        return filterByAuthorizedAccounts;
    }
}

package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' Auth entry point (play-services-auth is served by no registry): its
 * Google sign-in answers as a signed-out service does (cancelled) until {@link #signIn} gives it
 * an account.
 */
public final class Auth {
    private static GoogleSignInAccount signedIn;

    private Auth() {
    }

    /** Makes the stand-in's sign-in answer with the account. */
    public static void signIn(GoogleSignInAccount account) {
        signedIn = account;
    }

    /** The saved credentials: saving one succeeds. */
    public static final CredentialsApi CredentialsApi = new CredentialsApi();

    /** Stand-in for Play services' saved credentials API. */
    public static final class CredentialsApi {
        public Status save(GoogleApiClient client, com.google.android.gms.auth.api.credentials.Credential credential) {
            return new Status(CommonStatusCodes.SUCCESS);
        }
    }

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return signedIn == null
                    ? new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED))
                    : new GoogleSignInResult(signedIn, new Status(CommonStatusCodes.SUCCESS));
        }
    };
}

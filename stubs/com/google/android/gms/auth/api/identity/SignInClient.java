package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' One Tap client (play-services-auth is served by no registry): it
 * answers as a signed-out service does (no saved account) until {@link #signIn} gives it one.
 */
public class SignInClient {
    private static SignInCredential signedIn;

    /** Makes the stand-in answer with the credential. */
    public static void signIn(SignInCredential credential) {
        signedIn = credential;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        if (signedIn == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(new BeginSignInResult(null));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (signedIn == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return signedIn;
    }
}

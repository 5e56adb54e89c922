package com.dalrolio.android.auth;

import android.app.Activity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Single;

/**
 * Google sign-in through One Tap: first among the accounts used before (sign in), else among all
 * of the device's (sign up); the legacy flow when One Tap has none.
 */
public class GoogleOneTapManager {
    public static final int LEGACY_REQUEST_CODE = 1048;

    public final SignInClient oneTapClient;
    public final BeginSignInRequest signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true)
                    .setServerClientId(GoogleSignInManager.SERVER_CLIENT_ID).setFilterByAuthorizedAccounts(true).build()).build();
    public final BeginSignInRequest signUpRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true)
                    .setServerClientId(GoogleSignInManager.SERVER_CLIENT_ID).setFilterByAuthorizedAccounts(false).build()).build();

    public GoogleOneTapManager(Activity activity) {
        oneTapClient = Identity.getSignInClient(activity);
    }

    /** Asks One Tap for an account used before; its picker opens when there is one. */
    public Task<BeginSignInResult> beginSignIn(Activity activity) {
        Task<BeginSignInResult> task = oneTapClient.beginSignIn(signInRequest);
        task.addOnSuccessListener(activity, new OneTapSignInSuccessListener<>(activity));
        return task;
    }

    /** Signs up with the One Tap credential's token (see {@link GoogleSignInManager#signUp}). */
    public Single<?> signUp(String firstName, String lastName, String idToken, String zipCode, String city) {
        return GoogleSignInManager.getInstance().signUp(firstName, lastName, idToken, zipCode, city);
    }

    /** Opens the legacy Google sign-in for the screen's result. */
    public void fallBackToLegacySignIn(Activity activity) {
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(
                (GoogleApiClient) GoogleSignInManager.getInstance().connect(null).blockingGet()), LEGACY_REQUEST_CODE);
    }
}

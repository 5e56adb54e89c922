package com.dalrolio.android.auth;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/** Saves the credential once the client is there; the save's status follows. */
public class SaveGoogleCredentialFunction implements Function<GoogleApiClient, SingleSource<Status>> {
    private final GoogleSignInManager mManager;
    private final Credential mCredential;

    public SaveGoogleCredentialFunction(GoogleSignInManager manager, Credential credential) {
        mManager = manager;
        mCredential = credential;
    }

    @Override
    public SingleSource<Status> apply(GoogleApiClient client) {
        return mManager.saveCredential(client, mCredential);
    }
}

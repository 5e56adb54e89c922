/*
 * Wraps Google sign-in and Smart Lock credential calls in Rx Observables, then logs in to the app
 * backend with the resulting id token. One shared instance keeps the last connected
 * GoogleApiClient in apiClient. Each connect method disconnects the previous client when called
 * and stores the new one once blockingConnect returns. signInWithSmartLock chains a credentials
 * connection, a credential request and signInWithServerId. That method reconnects for sign-in,
 * reads the id token and passes it to loginAndCache, which stores the user before emitting it.
 */
package com.dalrolio.android.ui;

import android.text.TextUtils;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.auth.GoogleAuthApi;
import com.dalrolio.android.model.network.User2;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.appdata.webrequests.RequestActions;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class GoogleAuthManager {
    /**
     * Created by getInstance on first use and then shared by every caller.
     */
    private static GoogleAuthManager instance;
    /**
     * Last client built by connect or connectForServerAuth. Each new connection replaces it;
     * nothing clears it.
     */
    private GoogleApiClient apiClient;

    public static GoogleAuthManager getInstance() {
        if (instance == null) {
            instance = new GoogleAuthManager();
        }
        return instance;
    }

    private GoogleAuthManager() {
    }

    /**
     * Thrown from signInWithSmartLock when the credential request reports SIGN_IN_REQUIRED.
     */
    public class SmartLockSignInRequiredException extends Exception {}

    public class SmartLockResolutionRequiredException extends Exception {
        /**
         * Status of the failed credential request, kept so the caller can act on the resolution it
         * requires.
         */
        public Status status;

        public SmartLockResolutionRequiredException(Status status) {
            this.status = status;
        }
    }

    /**
     * Connects a GoogleApiClient configured for Google sign-in.
     *
     * @param serverId set on the sign-in options when not empty.
     * @return Observable emitting the connected client
     */
    public Observable<GoogleApiClient> connectForServerAuth(final String serverId) {
        // The old client is disconnected right away, at call time, while the new one is built only
        // when the Observable is subscribed.
        disconnectClient();
        return Observable.fromCallable(new Callable<GoogleApiClient>() {
            @Override
            public GoogleApiClient call() {
                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder();
                if (!TextUtils.isEmpty(serverId)) {
                    builder.b(serverId);
                }
                GoogleSignInOptions gso = builder.c().a("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").b().d();
                GoogleApiClient client = new GoogleApiClient.Builder(AppData.instance().getApplicationContext())
                        .addApi(GoogleAuthApi.SIGN_IN_API, gso)
                        .build();
                // blockingConnect holds whichever thread runs this callable until the connection
                // finishes, so it must not run on the UI thread.
                client.blockingConnect();
                // Stored only after connecting, so disconnectClient later acts on this client.
                apiClient = client;
                return client;
            }
        });
    }

    public Observable<GoogleApiClient> connect() {
        disconnectClient();
        return Observable.fromCallable(new Callable<GoogleApiClient>() {
            @Override
            public GoogleApiClient call() {
                GoogleApiClient client = new GoogleApiClient.Builder(AppData.instance().getApplicationContext())
                        .addApi(GoogleAuthApi.CREDENTIALS_API)
                        .build();
                client.blockingConnect();
                apiClient = client;
                return client;
            }
        });
    }

    public Observable<Status> saveCredential(GoogleSignInAccount account) {
        // The credential is built from the account's fields, with IdentityProviders.GOOGLE passed
        // to the builder.
        final Credential credential = new Credential.Builder(account.c())
                .b(IdentityProviders.GOOGLE)
                .a(account.e())
                .a(account.h())
                .a();

        return this.connect().a(SchedulerProvider.background()).c(new Func1<GoogleApiClient, Observable<Status>>() {
            @Override
            public Observable<Status> call(GoogleApiClient apiClient) {
                // Reads the shared field, which connect set to this same client just before
                // emitting it. await blocks until the save returns its Status.
                return Observable.just(GoogleAuthApi.CREDENTIALS.save(GoogleAuthManager.this.apiClient, credential).await());
            }
        });
    }

    public Observable<User2> signInWithServerId(String serverId) {
        return this.connectForServerAuth(serverId).a(SchedulerProvider.background()).c(new Func1<GoogleApiClient, Observable<User2>>() {
            @Override
            public Observable<User2> call(GoogleApiClient apiClient) {
                // Uses the client stored by connectForServerAuth and waits for the sign-in result
                // on this thread.
                GoogleSignInResult signInResult = GoogleAuthApi.SIGN_IN.b(GoogleAuthManager.this.apiClient).await();
                GoogleSignInAccount account = signInResult.a();
                // A missing account or id token throws here, so loginWithIdToken is reached only
                // with a non-null token.
                if (account == null) {
                    throw new NullPointerException("GoogleSignInAccount is null.");
                }
                if (account.b() == null) {
                    throw new NullPointerException("GoogleSignInAccount getIdToken is null.");
                }
                return loginWithIdToken(account.b());
            }
        });
    }

    public Observable<User2> signInWithSmartLock() {
        final CredentialRequest credentialRequest = new CredentialRequest.Builder()
                .a(true).a(new String[]{IdentityProviders.GOOGLE}).a();

        return this.connect().a(SchedulerProvider.background())
                .c(new Func1<GoogleApiClient, Observable<String>>() {
                    @Override
                    public Observable<String> call(final GoogleApiClient apiClient) {
                        return Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws SmartLockResolutionRequiredException, SmartLockSignInRequiredException {
                                CredentialRequestResult credentialResult = GoogleAuthApi.CREDENTIALS.request(apiClient, credentialRequest).await();
                                String token = null;
                                // Check if the credential is from Google
                                if (credentialResult.getStatus().isSuccess() && credentialResult.getCredential().g().equals(IdentityProviders.GOOGLE)) {
                                    token = credentialResult.getCredential().a();
                                } else if (credentialResult.getStatus().getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                    // Carries the status so the caller can start the resolution it
                                    // asks for.
                                    throw new SmartLockResolutionRequiredException(credentialResult.getStatus());
                                } else if (credentialResult.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                                    throw new SmartLockSignInRequiredException();
                                }
                                // Null when the request failed with any other status code.
                                return token;
                            }
                        });
                    }
                })
                .c(new Func1<String, Observable<User2>>() {
                    @Override
                    public Observable<User2> call(String serverId) {
                        // The credential value is used as serverId. A null or empty value returns
                        // Observable.d() instead of signing in.
                        if (!TextUtils.isEmpty(serverId)) {
                            // This reconnects for sign-in and disconnects the credentials client
                            // connected above.
                            return signInWithServerId(serverId);
                        } else {
                            return Observable.d();
                        }
                    }
                });
    }

    public Observable<User2> loginAndCache(String email, String password, String token) {
        // After the repository login emits a user, cacheUser makes it the current user, stores it
        // under its id and saves, then re-emits the same object.
        return AppData.instance().dataRepository().login(email, password, token).c(new Func1<User2, Observable<User2>>() {
            @Override
            public Observable<User2> call(User2 user) {
                return cacheUser(user);
            }

            private Observable<User2> cacheUser(User2 user) {
                RequestActions requestActions = AppData.instance().requestActions();
                requestActions.setCurrentUser(user);
                requestActions.storeUser(user.getId(), user);
                requestActions.save();
                return Observable.just(user);
            }
        });
    }

    public Observable<User2> loginWithIdToken(String idToken) {
        // Token-only login: email and password are passed as null.
        return loginAndCache(null, null, idToken);
    }

    private void disconnectClient() {
        // Does nothing before the first connection. Afterwards the field keeps pointing at the
        // disconnected client until the next connect replaces it.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }
}

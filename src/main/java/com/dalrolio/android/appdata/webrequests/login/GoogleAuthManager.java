/*
 * Keeps one shared GoogleAuthManager that builds Google API clients and logs users in with Google
 * credentials. Both client factories disconnect the current client at call time, then put the
 * building and blocking connect of a new client in a Callable passed to t.o. The shared
 * googleApiClient field is replaced only when that Callable runs. login passes the API manager's
 * Google login result through m, writing the user into UserCache before wrapping it with t.p.
 */
package com.dalrolio.android.appdata.webrequests.login;

import android.accounts.Account;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cache.UserCache;
import com.dalrolio.android.ie0.t;
import com.dalrolio.android.me0.h;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.vc.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

/**
 * Shared instance that handles the authentication flow for the Google provider.
 */
public class GoogleAuthManager {

    /**
     * Holds the most recently connected client. Only the factory Callables reassign it, so after a
     * factory call it can still point at the client that call just disconnected.
     */
    public GoogleApiClient googleApiClient;
    public static GoogleAuthManager instance;

    public static GoogleAuthManager getInstance() {
        // Created on first call; later calls return the same instance unless the public field is
        // reassigned.
        if (instance == null) {
            instance = new GoogleAuthManager();
        }
        return instance;
    }

    /**
     * Creates and connects a new GoogleApiClient, disconnecting the previous one if there is one.
     * @return An observable that returns a GoogleApiClient
     */
    public t<GoogleApiClient> createApiClient() {
        // This runs when createApiClient is called, not when the Callable runs, so the old client
        // is dropped even if the returned value is never used.
        if (googleApiClient != null) googleApiClient.disconnect();

        return t.o(new Callable<GoogleApiClient>() {
            @Override
            public GoogleApiClient call() throws Exception {

                final GoogleApiClient client = new GoogleApiClient.Builder(AppData.instance().getApplicationContext())
                        .addApi(a.e)
                        .build();
                // Blocks the thread running the Callable until the connection attempt finishes, so
                // that thread must not be the main thread.
                client.blockingConnect();

                // The field is set only after the connect attempt, so readers never see a client
                // that has not yet tried to connect.
                googleApiClient = client;
                return googleApiClient;
            }
        });
    }

    /**
     * Creates and connects a new GoogleApiClient for Google sign-in, using the given account name if
     * it is not empty. Any previous client is disconnected.
     * @return An observable that returns a GoogleApiClient
     */
    public t<GoogleApiClient> createSignInClient(final String accountName) {
        if (googleApiClient != null) googleApiClient.disconnect();

        return t.o(new Callable<GoogleApiClient>() {
            @Override
            public GoogleApiClient call() throws Exception {
                // The sign-in options are assembled by hand and passed straight to the constructor.
                final HashSet<Scope> scopes = new HashSet<>();
                final HashMap<Integer, com.dalrolio.android.cd.a> extensionMap = new HashMap<>();
                final String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
                Account account = null;
                // A null or empty name leaves account null, so the options name no particular
                // account.
                if (!TextUtils.isEmpty(accountName)) {
                    account = new Account(Preconditions.checkNotEmpty(accountName), "com.google");
                }
                scopes.add(GoogleSignInOptions.k);
                Preconditions.checkNotEmpty(serverClientId);
                Preconditions.checkArgument(true, "two different server client ids provided");
                scopes.add(GoogleSignInOptions.l);
                // When both o and n are in the set, n is removed and only o stays.
                if (scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n)) {
                    scopes.remove(GoogleSignInOptions.n);
                }
                if (account == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.m);
                }
                // The scopes are copied into a new list, so later changes to the set do not reach
                // the options.
                final GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true, false, false, serverClientId, null, extensionMap, null);

                final GoogleApiClient client = new GoogleApiClient.Builder(AppData.instance().getApplicationContext())
                        .addApi(com.dalrolio.android.vc.a.f,
                                options)
                        .build();
                client.blockingConnect();

                googleApiClient = client;
                return googleApiClient;
            }
        });
    }

    /**
     * Login the user from the google credentials.
     * @return An observable that returns the logged-in user after it has been cached
     */
    public t<User> login(final String id, final String email, final String name, final String lastName,
                      final String imageUrl, final boolean hasOptedInToMarketing) {
        // The user is cached inside the function given to m, before t.p wraps it, so anything
        // reading UserCache afterwards finds it as the current user.
        return AppData.instance().getApiManager().loginWithGoogle(id, email, name, lastName, imageUrl, hasOptedInToMarketing)
                .m(new h<User, t<? extends User>>() {
                    @Override
                    public t<? extends User> apply(User user) throws Exception {
                        UserCache userCache = AppData.instance().getUserCache();
                        // The current user and the entry keyed by user.id are written between
                        // beginUpdate and endUpdate as a single update.
                        userCache.beginUpdate();
                        userCache.setCurrentUser(user);
                        userCache.putUser(user.id, user);
                        userCache.endUpdate();
                        return t.p(user);
                    }
                });
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing instance, for example
     * getInstance().new SmartLockResolutionRequiredException(status).
     */
    public class SmartLockResolutionRequiredException extends Exception {
        public Status status;
        public SmartLockResolutionRequiredException(Status status) {
            this.status = status;
        }
    }

    public class SmartLockSignInRequiredException extends Exception {}

}

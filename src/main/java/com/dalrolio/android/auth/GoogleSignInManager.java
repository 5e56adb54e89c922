package com.dalrolio.android.auth;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.onboardingbroadcasts.OnboardingBroadcasts;
import com.dalrolio.android.serializable.YelpJsonUtil;
import com.dalrolio.android.serializable.YelpSession;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google sign-in through Play services' client (the legacy flow): connects the client, signs up
 * or in with the Google ID token of the account picked, and saves the account as a credential.
 */
public final class GoogleSignInManager {
    private static GoogleSignInManager instance;

    /** The web client the API checks the Google ID token against. */
    static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

    public GoogleApiClient mGoogleApiClient;

    private GoogleSignInManager() {
    }

    public static synchronized GoogleSignInManager getInstance() {
        if (instance == null) {
            instance = new GoogleSignInManager();
        }
        return instance;
    }

    /** Makes the client (once), for the screen given or the app; succeeds with it. */
    public Single<Object> connect(FragmentActivity activity) {
        return Single.fromCallable(() -> {
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(activity != null ? activity : AppData.instance())
                        .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(SERVER_CLIENT_ID).requestEmail().build())
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
            }
            return mGoogleApiClient;
        });
    }

    /** The client, for saving credentials. */
    public Single<GoogleApiClient> connectForCredentials() {
        return connect(null).map(client -> (GoogleApiClient) client);
    }

    /** Saves the credential of the account signed in with. */
    public Single<Status> saveCredential(GoogleApiClient client, Credential credential) {
        return Single.fromCallable(() -> {
            client.blockingConnect(30, TimeUnit.SECONDS);
            return Auth.CredentialsApi.save(client, credential).await();
        });
    }

    /**
     * Signs up (or in, when the account exists) with the Google ID token; the session, whose
     * mWasNewAccountCreated says which. A failure's cause is the API's error.
     */
    public Single<YelpSession> signUp(String firstName, String lastName, String idToken, String zipCode, String city) {
        return Single.create(emitter -> {
            GoogleSignupRequest request = new GoogleSignupRequest(firstName, lastName, idToken, zipCode, city,
                    new ApiRequest.Callback<YelpSession>() {
                        @Override
                        public void onSuccess(ApiRequest<?, ?, ?> request, YelpSession session) {
                            AppData.instance().getLoginManager().mSession = session;
                            AppData.instance().getApplicationSettings().saveSession(session);
                            if (session.mWasNewAccountCreated) {
                                // a new account's config (alerts, pushes), as after any sign-up; the screens refresh an existing one's
                                AppData.instance().getLoginManager().fetchAccountConfig();
                            }
                            emitter.onSuccess(session);
                            // As LoginManager does for its sign-ins: the listening screens hear of it.
                            AppData.instance().sendBroadcast(new Intent(OnboardingBroadcasts.ACTION_LOGIN_STATE_CHANGED));
                        }

                        @Override
                        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                            emitter.onError(new RuntimeException(e));
                        }
                    });
            request.execute();
        });
    }

    /** account/google/signup: the token and the user's name and location. */
    private static final class GoogleSignupRequest extends ApiRequest<Void, Void, YelpSession> {
        GoogleSignupRequest(String firstName, String lastName, String idToken, String zipCode, String city,
                RequestCallback callback) {
            super(RequestType.POST, "account/google/signup", AppData.instance().getHttpClient(), callback);
            setSecure(true);
            addPostParam("id_token", idToken);
            if (firstName != null) {
                addPostParam("first_name", firstName);
            }
            if (lastName != null) {
                addPostParam("last_name", lastName);
            }
            if (zipCode != null) {
                addPostParam("zip", zipCode);
            } else if (city != null) {
                addPostParam("city", city);
            }
        }

        @Override
        public YelpSession process(JSONObject object) throws YelpException, JSONException {
            YelpSession session = YelpJsonUtil.constructYelpLogin(object);
            session.mWasNewAccountCreated = object.optBoolean("new_account", false);
            return session;
        }
    }
}

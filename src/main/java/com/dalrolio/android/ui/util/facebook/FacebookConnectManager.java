/*
 * Runs a Facebook login for one screen and reports how it ended to a Callback. connect() registers
 * loginCallback on a fresh CallbackManagerImpl and opens the SDK login for the permission set's
 * read permissions. The host activity must then pass its activity results to handleActivityResult,
 * which hands them to that callback manager. On success a Graph "me" request runs, and
 * MeRequestCallback stores the FacebookUser before reporting the login. loginInProgress and the
 * loading dialog are shared by every path: cancel, error and success each clear the flag, and the
 * error and success paths after the dialog is shown also hide it.
 */
package com.dalrolio.android.ui.util.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookAuthorizationException;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.BuildConfig;
import com.dalrolio.android.apirequests.FacebookConnectRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.facebookmodel.FacebookUser;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.YelpLog;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class FacebookConnectManager<DialogActivity extends YelpActivity> {
    public DialogActivity mActivity;
    public CallbackManagerImpl callbackManager;
    public FacebookUser mUser;
    public Callback<DialogActivity> mCallback;
    /**
     * Chosen at construction; it decides both the permissions requested in connect() and which of
     * them must be granted for the login to count as a success.
     */
    public final FbPermissionSet mPermissionSet;
    /**
     * Registered with LoginManager in connect(); it receives the SDK's login outcome.
     */
    public final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onError(FacebookException exception) {
            // An authorization failure while a current token exists logs the SDK out, but only if
            // the SDK is initialized; the error is then reported like any other.
            if ((exception instanceof FacebookAuthorizationException) && FacebookConnectManager.isLoggedIn()) {
                Objects.requireNonNull(FacebookConnectManager.this);
                if (FacebookSdk.isInitialized()) {
                    LoginManager.getInstance().logOut();
                }
            }
            FacebookConnectManager.handleError(FacebookConnectManager.this, exception);
        }

        @Override
        public void onSuccess(LoginResult obj) {
            // A login missing a required permission is reported as a cancel, not an error. No
            // loading dialog is shown yet at this point, so there is none to hide.
            if (!FacebookConnectManager.this.mPermissionSet.allReadPermissionsGranted()) {
                FacebookConnectManager.this.loginInProgress = false;
                FacebookConnectManager.this.mCallback.onFacebookCancelled(FacebookConnectManager.this);
                return;
            }
            FacebookConnectManager facebookConnectManager = FacebookConnectManager.this;
            // From here the dialog stays up until MeRequestCallback or handleError hides it.
            facebookConnectManager.mActivity.showLoadingDialog(facebookConnectManager.loadingMessageId);
            Bundle bundle = new Bundle();
            // These profile fields come back in the JSON that FacebookUser.fromJson reads.
            bundle.putString("fields", "id,first_name,last_name,email,gender,birthday,location");
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            MeRequestCallback meRequestCallback = new MeRequestCallback(facebookConnectManager);
            GraphRequest meRequest = GraphRequest.newMeRequest(currentAccessToken, meRequestCallback);
            meRequest.setParameters(bundle);
            meRequest.executeAsync();
        }

        @Override
        public void onCancel() {
            FacebookConnectManager.this.loginInProgress = false;
            FacebookConnectManager.this.mCallback.onFacebookCancelled(FacebookConnectManager.this);
        }
    };
    /**
     * Ready-made callback for connectFb: on success it hides the dialog, clears the flag and
     * reports a login; on failure it takes the shared error path.
     */
    public final ApiRequest.Callback requestCallback = new ApiRequest.Callback<Void>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> apiResponse, Void response) {
            FacebookConnectManager.this.mActivity.hideLoadingDialog();
            FacebookConnectManager.this.loginInProgress = false;
            FacebookConnectManager.this.mCallback.onFacebookLoggedIn(FacebookConnectManager.this);
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> apiResponse, YelpException exception) {
            FacebookConnectManager.handleError(FacebookConnectManager.this, exception);
        }
    };
    /**
     * Passed unchanged to showLoadingDialog when the "me" request starts.
     */
    public final int loadingMessageId;
    /**
     * Set true just before the login opens and cleared on every ending path.
     */
    public boolean loginInProgress;

    /** Told how the connection with Facebook went. */
    public interface Callback<DialogActivity extends YelpActivity> {
        void onFacebookCancelled(FacebookConnectManager<DialogActivity> facebookConnectManager);

        void onFacebookError(FacebookConnectManager<DialogActivity> facebookConnectManager, Throwable th);

        void onFacebookDialogDismissed(FacebookConnectManager<DialogActivity> facebookConnectManager);

        void onFacebookLoggedIn(FacebookConnectManager<DialogActivity> facebookConnectManager);

        /** The manager was made for the screen. */
        default void onFacebookManagerCreated(FacebookConnectManager<DialogActivity> facebookConnectManager) {
        }
    }

    /** The Graph API's "me" answer: the user, then the callback. */
    public static final class MeRequestCallback implements GraphRequest.GraphJSONObjectCallback {
        private final FacebookConnectManager<?> manager;

        public MeRequestCallback(FacebookConnectManager<?> manager) {
            this.manager = manager;
        }

        @Override
        public void onCompleted(JSONObject me, GraphResponse response) {
            // A null user object is sent down the error path, which also hides the dialog and
            // clears the flag.
            if (me == null) {
                FacebookConnectManager.handleError(manager, new FacebookException("No Facebook user"));
                return;
            }
            // The user is stored before the callback runs, so a listener can call connectFb, which
            // needs a user with a non-empty id.
            manager.mUser = FacebookUser.fromJson(me);
            manager.mActivity.hideLoadingDialog();
            manager.loginInProgress = false;
            ((Callback) manager.mCallback).onFacebookLoggedIn(manager);
        }
    }

    /**
     * toString yields the Graph permission name, used both to build the login request and to check
     * grants.
     */
    public enum FacebookPermission {
        PUBLIC_PROFILE("public_profile"),
        USER_FRIEND("user_friends"),
        EMAIL("email"),
        USER_BIRTHDAY("user_birthday"),
        USER_GENDER("user_gender"),
        USER_LOCATION("user_location");
        
        private final String mPermission;

        FacebookPermission(String permission) {
            this.mPermission = permission;
        }

        @Override
        public String toString() {
            return this.mPermission;
        }

        public boolean isGranted() {
            // Reads the current access token directly, so it needs a logged-in session (see
            // isLoggedIn).
            return AccessToken.getCurrentAccessToken().getPermissions().contains(this.mPermission);
        }
    }

    public enum FbPermissionSet {
        DEFAULT_READ(FacebookPermission.PUBLIC_PROFILE),
        DEFAULT_USER_FRIEND(FacebookPermission.PUBLIC_PROFILE, FacebookPermission.USER_FRIEND),
        /**
         * The widest set asks for six permissions but requires only public_profile. For example, a
         * user who declines email and birthday still reaches the "me" request.
         */
        DEFAULT_EMAIL_BIRTHDAY_USER_FRIEND_LOCATION(FacebookPermission.PUBLIC_PROFILE, FacebookPermission.EMAIL, FacebookPermission.USER_FRIEND, FacebookPermission.USER_BIRTHDAY, FacebookPermission.USER_GENDER, FacebookPermission.USER_LOCATION) {
            @Override
            public boolean allReadPermissionsGranted() {
                return AccessToken.getCurrentAccessToken().getPermissions().contains(FacebookPermission.PUBLIC_PROFILE.toString());
            }
        };
        
        private final FacebookPermission[] mReadPermissions;

        /**
         * Permissions are kept in the order given.
         */
        FbPermissionSet(FacebookPermission... fbPermissionArr) {
            this.mReadPermissions = fbPermissionArr;
        }

        public String[] getReadPermissions() {
            return getPermissionsStrings(this.mReadPermissions);
        }

        public boolean allReadPermissionsGranted() {
            return allPermissionsGranted(getReadPermissions());
        }

        private String[] getPermissionsStrings(FacebookPermission[] permissionArr) {
            String[] strArr = new String[permissionArr.length];
            for (int i = 0; i < permissionArr.length; i++) {
                strArr[i] = permissionArr[i].toString();
            }
            return strArr;
        }

        /**
         * Stops at the first missing permission; an empty array counts as all granted.
         */
        private boolean allPermissionsGranted(String[] strArr) {
            for (String str : strArr) {
                if (!AccessToken.getCurrentAccessToken().getPermissions().contains(str)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The listener is told last, so it sees a fully set-up manager.
     */
    public FacebookConnectManager(DialogActivity activity, int loadingMessageId, Callback<DialogActivity> listener, FbPermissionSet permissionSet) {
        this.mCallback = listener;
        this.mActivity = activity;
        this.loadingMessageId = loadingMessageId;
        this.mUser = null;
        this.mPermissionSet = permissionSet;
        listener.onFacebookManagerCreated(this);
    }

    /** Opens Facebook's login for the read permissions of the set; the callback hears the end. */
    public final void connect() {
        // Each connect replaces the previous callback manager, so only the latest login receives
        // activity results.
        this.callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerCallback(this.callbackManager, this.loginCallback);
        LoginManager loginManager = LoginManager.getInstance();
        DialogActivity dialogactivity = this.mActivity;
        Collection<String> collection = Arrays.asList(this.mPermissionSet.getReadPermissions());
        Objects.requireNonNull(loginManager);
        // Copying into a set collapses duplicate permission names before the set is made
        // read-only.
        HashSet hashSet = collection != null ? new HashSet(collection) : new HashSet();
        Set<String> requestPermissions = Collections.unmodifiableSet(hashSet);
        // Set before the login call, so the flag is already true when the login opens.
        this.loginInProgress = true;
        loginManager.logInWithReadPermissions(dialogactivity, requestPermissions);
    }

    /**
     * Returns false until connect() has run; otherwise returns whatever the callback manager
     * reports for these result arguments.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManagerImpl callbackManagerImpl = this.callbackManager;
        return callbackManagerImpl != null && callbackManagerImpl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs a stored user with a non-empty id; without one it logs remotely and returns null.
     * Otherwise it sends the request and returns it, and the result goes to the given callback,
     * for example the requestCallback field.
     */
    public final ApiRequest connectFb(ApiRequest.Callback requestCallback) {
        FacebookUser mobileContext = this.mUser;
        if (mobileContext == null || TextUtils.isEmpty(mobileContext.mId)) {
            YelpLog.remoteError("FBConnect", "Tried to connect on empty user");
            return null;
        }
        FacebookConnectRequest request = new FacebookConnectRequest(false, requestCallback);
        request.send();
        return request;
    }

    public static boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * The order matters for listeners: the flag is cleared and the dialog hidden before
     * onFacebookError runs. Remote logging happens only in debug builds.
     */
    public static void handleError(FacebookConnectManager manager, Throwable exception) {
        manager.loginInProgress = false;
        manager.mActivity.hideLoadingDialog();
        if (BuildConfig.DEBUG) {
            YelpLog.remoteError(manager, exception);
        }
        manager.mCallback.onFacebookError(manager, exception);
    }
}

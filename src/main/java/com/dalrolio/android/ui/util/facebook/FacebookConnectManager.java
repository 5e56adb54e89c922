package com.dalrolio.android.ui.util.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginClient;
import com.facebook.login.p;
import com.dalrolio.android.ac.AccessToken;
import com.dalrolio.android.ac.FacebookCallback;
import com.dalrolio.android.ac.FacebookException;
import com.dalrolio.android.ac.FacebookSdk;
import com.dalrolio.android.ac.GraphRequest;
import com.dalrolio.android.ac.l;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.c21.k;
import com.dalrolio.android.dh.BuildConfig;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.gi0.ApiError;
import com.dalrolio.android.gi0.ApiResponse;
import com.dalrolio.android.hp0.ServerUrls;
import com.dalrolio.android.ke0.User2;
import com.dalrolio.android.ke0.UserSession;
import com.dalrolio.android.lx0.LoadingDialogHost;
import com.dalrolio.android.n41.s;
import com.dalrolio.android.s11.r;
import com.dalrolio.android.th0.FacebookLoginRequest;
import com.dalrolio.android.util.YelpLog;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class FacebookConnectManager<DialogActivity extends Activity & LoadingDialogHost> {
    public DialogActivity activity;
    public CallbackManagerImpl callbackManager;
    public UserSession currentUser;
    public ConnectListener<DialogActivity> listener;
    public final FbPermissionSet permissionSet;
    public final FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onError(FacebookException exception) {
            if ((exception instanceof l) && FacebookConnectManager.isLoggedIn()) {
                Objects.requireNonNull(FacebookConnectManager.this);
                if (FacebookSdk.i()) {
                    p.b().e();
                }
            }
            FacebookConnectManager.handleError(FacebookConnectManager.this, exception);
        }

        @Override
        public void onSuccess(Object obj) {
            if (!FacebookConnectManager.this.permissionSet.allReadPermissionsGranted()) {
                FacebookConnectManager.this.loginInProgress = false;
                FacebookConnectManager.this.listener.onCancel(FacebookConnectManager.this);
                return;
            }
            FacebookConnectManager facebookConnectManager = FacebookConnectManager.this;
            ((LoadingDialogHost) facebookConnectManager.activity).showLoadingDialog(facebookConnectManager.loadingMessageId);
            boolean enabled = AppData.M().r().b();
            Bundle bundle = new Bundle();
            bundle.putString("fields", "id,first_name,last_name,email,gender,birthday,location");
            AccessToken currentAccessToken = AccessToken.d();
            MeRequestCallback meRequestCallback = new MeRequestCallback(facebookConnectManager, enabled);
            GraphRequest meRequest = GraphRequest.n.i(currentAccessToken, meRequestCallback);
            meRequest.d = bundle;
            meRequest.d();
        }

        @Override
        public void onCancel() {
            FacebookConnectManager.this.loginInProgress = false;
            FacebookConnectManager.this.listener.onCancel(FacebookConnectManager.this);
        }
    };
    public final ApiRequest.Callback requestCallback = new ApiRequest.Callback<r>() {
        @Override
        public void onSuccess(ApiResponse<r> apiResponse, r response) {
            ((LoadingDialogHost) FacebookConnectManager.this.activity).hideLoadingDialog();
            FacebookConnectManager.this.loginInProgress = false;
            FacebookConnectManager.this.listener.onSuccess2(FacebookConnectManager.this);
        }

        @Override
        public void onError(ApiResponse<r> apiResponse, ApiError exception) {
            FacebookConnectManager.handleError(FacebookConnectManager.this, exception);
        }
    };
    public final int loadingMessageId;
    public boolean loginInProgress;

    public interface ConnectListener<DialogActivity extends Activity & LoadingDialogHost> {
        void onCancel(FacebookConnectManager<DialogActivity> facebookConnectManager);

        void onError(FacebookConnectManager<DialogActivity> facebookConnectManager, Throwable th);

        void onLoginStarted(FacebookConnectManager<DialogActivity> facebookConnectManager);

        void onSuccess2(FacebookConnectManager<DialogActivity> facebookConnectManager);
    }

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
            return AccessToken.d().c_3.contains(this.mPermission);
        }
    }

    public enum FbPermissionSet {
        DEFAULT_READ(FacebookPermission.PUBLIC_PROFILE),
        DEFAULT_USER_FRIEND(FacebookPermission.PUBLIC_PROFILE, FacebookPermission.USER_FRIEND),
        DEFAULT_EMAIL_BIRTHDAY_USER_FRIEND_LOCATION(FacebookPermission.PUBLIC_PROFILE, FacebookPermission.EMAIL, FacebookPermission.USER_FRIEND, FacebookPermission.USER_BIRTHDAY, FacebookPermission.USER_GENDER, FacebookPermission.USER_LOCATION) {
            @Override
            public boolean allReadPermissionsGranted() {
                return AccessToken.d().c_3.contains(FacebookPermission.PUBLIC_PROFILE.toString());
            }
        };
        
        private final FacebookPermission[] mReadPermissions;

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

        private boolean allPermissionsGranted(String[] strArr) {
            for (String str : strArr) {
                if (!AccessToken.d().c_3.contains(str)) {
                    return false;
                }
            }
            return true;
        }
    }

    public FacebookConnectManager(DialogActivity activity, int loadingMessageId, ConnectListener<DialogActivity> listener, FbPermissionSet permissionSet) {
        this.listener = listener;
        this.activity = activity;
        this.loadingMessageId = loadingMessageId;
        this.currentUser = null;
        this.permissionSet = permissionSet;
    }

    public final void login() {
        FacebookSdk.t_2 = true;
        this.callbackManager = new CallbackManagerImpl();
        p.b().g(this.callbackManager, this.loginCallback);
        p loginManager = p.b();
        DialogActivity dialogactivity = this.activity;
        Collection<String> collection = Arrays.asList(this.permissionSet.getReadPermissions());
        Objects.requireNonNull(loginManager);
        if (collection != null) {
            for (String str : collection) {
                if (p.c(str)) {
                    throw new FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization", str));
                }
            }
        }
        String callId = UUID.randomUUID().toString();
        k.f(callId, "randomUUID().toString()");
        // The generated id must be non-empty and free of spaces.
        if (!(callId.length() == 0) && !(s.n0(callId, ' ', 0, false, 6) >= 0)) {
            HashSet hashSet = collection != null ? new HashSet(collection) : new HashSet();
            hashSet.add("openid");
            Set<String> requestPermissions = Collections.unmodifiableSet(hashSet);
            k.f(requestPermissions, "unmodifiableSet(permissions)");
            LoginClient.d request = new LoginClient.d(loginManager.a_5, Collections.unmodifiableSet(new HashSet(requestPermissions)), loginManager.b_4, loginManager.d, FacebookSdk.c(), callId, loginManager.g, callId);
            request.g = AccessToken.e();
            request.k = loginManager.e_4;
            request.l = loginManager.f;
            request.n = false;
            request.o = false;
            loginManager.h(new p.c(dialogactivity), request);
            this.loginInProgress = true;
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManagerImpl callbackManagerImpl = this.callbackManager;
        return callbackManagerImpl != null && callbackManagerImpl.a(requestCode, resultCode, data);
    }

    public final ApiRequest connectFb(ApiRequest.Callback requestCallback) {
        User2 mobileContext = this.currentUser;
        if (mobileContext == null || TextUtils.isEmpty(mobileContext.f)) {
            YelpLog.remoteError("FBConnect", "Tried to connect on empty user");
            return null;
        }
        String accessToken = AccessToken.d().f_3;
        long tokenExpirationTimestamp = AccessToken.d().b_4.getTime();
        LinkedList linkedList = new LinkedList();
        if (isLoggedIn()) {
            for (FacebookPermission perm : EnumSet.allOf(FacebookPermission.class)) {
                if (perm.isGranted()) {
                    linkedList.add(perm.toString());
                }
            }
        }
        String permissions = TextUtils.join(",", linkedList);
        String baseUrl;
        if (BuildConfig.c) {
            String server = ServerUrls.e.a();
            if (server.startsWith("stagef") || server.startsWith("stageg")) {
                baseUrl = ServerUrls.a("");
            } else if (server.startsWith("devc") || server.contains(".dev")) {
                baseUrl = ServerUrls.a("");
            } else {
                baseUrl = ServerUrls.a("");
            }
        } else {
            baseUrl = ServerUrls.a("");
        }
        FacebookLoginRequest request = new FacebookLoginRequest(permissions, baseUrl, this.currentUser.f, accessToken, tokenExpirationTimestamp, requestCallback);
        request.m();
        return request;
    }

    public static boolean isLoggedIn() {
        return AccessToken.d() != null;
    }

    public static void handleError(FacebookConnectManager manager, Throwable exception) {
        manager.loginInProgress = false;
        ((LoadingDialogHost) manager.activity).hideLoadingDialog();
        if (AppData.M().F().b()) {
            YelpLog.remoteError(manager, exception);
        }
        manager.listener.onError(manager, exception);
    }
}

package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in for the Facebook login SDK's login manager (served by no registry): a login answers as
 * a signed-out service does (cancelled) until {@link #signIn} gives it a result.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static LoginResult signedIn;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Makes the stand-in's logins succeed with the result. */
    public static void signIn(LoginResult result) {
        signedIn = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (signedIn == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(signedIn);
        }
    }

    public void logOut() {
        signedIn = null;
    }
}

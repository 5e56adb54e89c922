package com.dalrolio.android.apirequests;

import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * The sign-in and sign-up requests the login manager runs.
 */
public final class LoginRequest {

    private LoginRequest() {
    }

    /** Told how a sign-in or sign-up ended: null when it succeeded, else its error. */
    public interface Callback extends LoginManager.IManageLogin {
        void onComplete(YelpException result);

        @Override
        default void onLoginComplete(boolean success, YelpException e) {
            onComplete(success ? null : (e != null ? e : new YelpException(YelpException.ERROR_UNKNOWN)));
        }
    }
}

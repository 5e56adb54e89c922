package com.dalrolio.android.apirequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.AccountCreateRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;

import java.io.FileNotFoundException;

/**
 * Creates an account from the user's Facebook profile (account/create with the Facebook access
 * token and user id beside the profile's fields); the login manager runs it and keeps its session
 * with the credentials given.
 */
public class FacebookSignupRequest extends AccountCreateRequest {
    public final LoginManager.Credentials mCredentials;

    public FacebookSignupRequest(String firstName, String lastName, String email, String gender,
            String birthDate, String photoPath, String zipCode, String city, boolean isConfirmed,
            LoginManager.Credentials credentials, String location, String facebookAccessToken,
            String facebookUserId) throws FileNotFoundException {
        super(firstName, lastName, email, credentials.mPassword, city, zipCode, gender, birthDate,
                photoPath, isConfirmed, AppData.instance().getHttpClient(), null);
        mCredentials = credentials;
        addPostParam("fb_access_token", facebookAccessToken);
        addPostParam("fb_user_id", facebookUserId);
        if (location != null) {
            addPostParam("location", location);
        }
    }
}

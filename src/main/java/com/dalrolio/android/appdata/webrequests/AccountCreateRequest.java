/*
 * Posts the sign-up fields securely to account/create, adding optional fields only when given.
 * Without an avatar the body comes from the superclass. With an avatar it is a multipart body
 * built in the constructor from the post parameters and the image stream. The constructor also
 * keeps the names and email for use in process.
 */
package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.serializable.YelpJsonUtil;
import com.dalrolio.android.serializable.YelpResponseMessage;
import com.dalrolio.android.serializable.YelpSession;
import com.dalrolio.android.util.HttpUtils;
import com.dalrolio.android.util.MultipartEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an account and returns its YelpSession. If the response lacks the email address or
 * name, the session is prepopulated with the values sent in the create call.
 * 
 */
public class AccountCreateRequest extends ApiRequest<Void, Void, YelpSession> {
    
    public interface Callback extends ApiRequest.RequestCallback {
        public void onSuccess(AccountCreateRequest accountCreate, YelpSession session);
    }
    
    private final String mFirstName;
    private final String mLastName;
    private final String mEmailAddress;
    private final HttpEntity mEntity;

    public AccountCreateRequest(String firstName, String lastName, String emailAddress,
        String password, String city, String zip, String gender, String birthday,
        String avatarPath, boolean isConfirmed, HttpClient client, Callback callback)
        throws FileNotFoundException {
        super(RequestType.POST, "account/create", client, callback);
        setSecure(true);
        addPostParam("first_name", firstName);
        addPostParam("last_name", lastName);
        addPostParam("email", emailAddress);
        addPostParam("password", password);
        // Zip takes priority: city goes out only when zip is null or empty, so at most one of the
        // two is sent.
        if (!TextUtils.isEmpty(zip)) {
            addPostParam("zip", zip);
        } else if (!TextUtils.isEmpty(city)) {
            addPostParam("city", city);
        }
        // The flag is sent as 1 or 0.
        addPostParam("confirmed", isConfirmed ? 1 : 0);
        // Gender and birthday are skipped only when null, so an empty string is still sent, unlike
        // zip and city.
        if (gender != null) {
            addPostParam("gender", gender);
        }
        if (birthday != null) {
            addPostParam("birthdate", birthday);
        }
        mFirstName = firstName;
        mLastName = lastName;
        mEmailAddress = emailAddress;
        // No multipart body for a null or empty path.
        if (TextUtils.isEmpty(avatarPath)) {
            mEntity = null;
        } else {
            File avatarFile = new File(avatarPath);
            // The file stream is opened now, so a missing avatar file makes the constructor throw
            // FileNotFoundException.
            MultipartEntity.InputStreamParam avatarParam = new MultipartEntity.InputStreamParam(
                    HttpUtils.IMAGE_BYTES, HttpUtils.IMAGE_BYTES, null,
                    new FileInputStream(avatarFile), avatarFile.length());
            // Combines the post parameters gathered above with the avatar stream and its length
            // from the file.
            mEntity = new MultipartEntity(getPostParameters(), Collections.singleton(avatarParam), null);
        }
    }

    @Override
    protected HttpEntity getPostEntity() throws YelpException {
        // The multipart body, when built, replaces the one the superclass would supply.
        return mEntity == null ? super.getPostEntity() : mEntity;
    }
    
    @Override
    protected void onSuccess(YelpSession result) {
        if (getCallback() != null) {
            ((Callback) getCallback()).onSuccess(this, result);
        }
    }

    @Override
    public YelpSession process(JSONObject call) throws YelpException, JSONException {
        YelpSession ySession = YelpJsonUtil.constructYelpLogin(call);
        
        // prefill values that we know will stay the same
        // across this yelp call but will not come back
        // from the json
        if( TextUtils.isEmpty( ySession.getEmailAddress() )
            || TextUtils.isEmpty( ySession.getFirstName() )
            || TextUtils.isEmpty( ySession.getLastName() ) ){
            
            // The rebuilt session uses the names and email sent by this request, even those the
            // response did supply. It keeps the other fields from the parsed session but reads the
            // message object straight from the reply, which throws JSONException if that key is
            // absent.
            ySession = new YelpSession(mFirstName, mLastName,
                 ySession.getUserId(),
                 ySession.getIsConfirmed(),
                 ySession.getSessionToken(),
                 mEmailAddress,
                 ySession.getSessionExpiryInSeconds(),
                 ySession.getLocation(),
                 new YelpResponseMessage( call.getJSONObject( "message" )),
                 ySession.getIsMale());
        }
        return ySession;
    }
}

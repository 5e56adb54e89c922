package com.dalrolio.android.appdata.webrequests;

import android.content.Context;
import android.text.TextUtils;

import com.dalrolio.android.utils.ApiResultCode;
import org.json.JSONObject;

/**
 * An error the API answered with: its result code and the server's own message about it.
 */
public class ApiException extends YelpException {

    private final ApiResultCode mResultCode;
    private final JSONObject mServerMessage;

    protected ApiException(ApiResultCode resultCode, JSONObject serverMessage) {
        super(resultCode.getMessageResource());
        mResultCode = resultCode;
        mServerMessage = serverMessage;
    }

    public static ApiException getExceptionForCode(ApiResultCode code, JSONObject serverMessage) {
        return new ApiException(code, serverMessage);
    }

    public static ApiException getExceptionForCode(int code, JSONObject serverMessage) {
        return getExceptionForCode(ApiResultCode.findApiResultCode(code), serverMessage);
    }

    public static ApiException getExceptionForCode(String code, JSONObject serverMessage) {
        return getExceptionForCode(ApiResultCode.findApiResultCode(code), serverMessage);
    }

    public static boolean isUserBlocked(YelpException ex) {
        return ex instanceof ApiException && ((ApiException) ex).getResultCode() == ApiResultCode.BLOCKED_USER;
    }

    public ApiResultCode getResultCode() {
        return mResultCode;
    }

    public JSONObject getServerMessage() {
        return mServerMessage;
    }

    /** The server's localized description when it sent one, else the message of the result code. */
    public String getMessage(Context context) {
        String description = mServerMessage == null ? null : mServerMessage.optString("localized_description", null);
        return TextUtils.isEmpty(description) ? getDisplayMessage(context) : description;
    }

    /** The API's error, by its result code. */
    public ApiResultCode getError() {
        return mResultCode;
    }
}

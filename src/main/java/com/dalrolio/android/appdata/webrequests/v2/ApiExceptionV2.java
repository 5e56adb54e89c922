/*
 * Wraps an ApiException inside a YelpIOException subtype. The factories turn an int, string or
 * enum result code into an ApiResultCode, and the constructor builds the inner exception from it.
 * The message, server-message and result-code getters all delegate to that inner exception.
 * getApiExceptionV2 converts any Throwable into this type. Parceling writes two strings, the
 * result code name and then the server JSON text, and CREATOR reads them back in that same order.
 */
package com.dalrolio.android.appdata.webrequests.v2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.YelpIOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiExceptionV2 extends YelpIOException {

    /**
     * Holds all the error detail, and every getter reads from it; in this class it is assigned
     * only in the constructor.
     */
    private ApiException mApiException;

    private ApiExceptionV2(ApiResultCode code, JSONObject serverMessage) {
        // The superclass receives only the code's message resource, while the server JSON stays in
        // the wrapped exception.
        super(code.getMessageResource());
        mApiException = ApiException.getExceptionForCode(code, serverMessage);
    }

    public static ApiExceptionV2 getExceptionForCode(ApiResultCode code, JSONObject serverMessage) {
        return new ApiExceptionV2(code, serverMessage);
    }

    public static ApiExceptionV2 getExceptionForCode(int code, JSONObject serverMessage) {
        return getExceptionForCode(ApiResultCode.findApiResultCode(code), serverMessage);
    }

    public static ApiExceptionV2 getExceptionForCode(String resultCode, JSONObject serverMessage) {
        return getExceptionForCode(ApiResultCode.findApiResultCode(resultCode), serverMessage);
    }

    /**
     * Returns the same instance if it is already wrapped. Other IO exceptions keep only their
     * error code, with an empty server JSON. Anything else, including null, becomes UNKNOWN.
     */
    public static ApiExceptionV2 getApiExceptionV2(Throwable ex) {
        if (ex instanceof ApiExceptionV2) {
            return ((ApiExceptionV2) ex);
        }
        else if (ex instanceof YelpIOException) {
            YelpIOException yelpIOException = ((YelpIOException) ex);
            return ApiExceptionV2.getExceptionForCode(ApiResultCode.findApiResultCode(yelpIOException.getErrorCode()), new JSONObject());
        }
        return ApiExceptionV2.getExceptionForCode(ApiResultCode.UNKNOWN, new JSONObject());
    }

    public static boolean isUserBlocked(YelpException ex) {
        return ApiException.isUserBlocked(ex);
    }

    public JSONObject getServerMessage() {
        return mApiException.getServerMessage();
    }

    @Override
    public String getMessage(Context context) {
        return mApiException.getMessage(context);
    }

    /** The wrapped error's message, as {@link #getMessage(Context)}. */
    @Override
    public String getDisplayMessage(Context context) {
        return mApiException.getMessage(context);
    }

    public ApiResultCode getResultCode() {
        return mApiException.getResultCode();
    }

    public static final Parcelable.Creator<ApiExceptionV2> CREATOR =
          new Parcelable.Creator<ApiExceptionV2>() {
              @Override
              public ApiExceptionV2 createFromParcel(Parcel source) {
                  // Reads the two strings in the same order writeToParcel writes them: code name
                  // first, then JSON text.
                  String resultCodeName = source.readString();
                  String serverMessageJson = source.readString();
                  JSONObject serverMessageObject = null;
                  // writeToParcel writes an empty string for a null server message, so empty text
                  // comes back as null here.
                  if (!TextUtils.isEmpty(serverMessageJson)) {
                      try {
                          serverMessageObject = new JSONObject(serverMessageJson);
                      } catch (JSONException e) {
                          // ignore, will give null
                      }
                  }
                  // Enum.valueOf needs the exact constant name that writeToParcel wrote; an
                  // unknown name throws IllegalArgumentException.
                  return new ApiExceptionV2(ApiResultCode.valueOf(resultCodeName), serverMessageObject);
              }

              @Override
              public ApiExceptionV2[] newArray(int size) {
                  return new ApiExceptionV2[size];
              }
          };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getResultCode().name());
        dest.writeString(getServerMessage() == null ? "" : getServerMessage().toString());
    }
}

/*
 * Holds an order-status action from JSON or a Parcel, built through CREATOR. The nested Type enum
 * maps API strings to the kinds of action: opening a URL in a web view, opening a URL in a
 * browser, or opening the phone app.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformOrderStatusAction extends OrderStatusActionBase {
    public static final JsonParser.DualCreator<PlatformOrderStatusAction> CREATOR = new JsonParser.DualCreator<PlatformOrderStatusAction>() {
        @Override
        public PlatformOrderStatusAction parse(JSONObject in) throws JSONException {
            PlatformOrderStatusAction platformOrderStatusAction = new PlatformOrderStatusAction();
            platformOrderStatusAction.readFromJson(in);
            return platformOrderStatusAction;
        }

        @Override
        public PlatformOrderStatusAction createFromParcel(Parcel in) {
            PlatformOrderStatusAction platformOrderStatusAction = new PlatformOrderStatusAction();
            platformOrderStatusAction.readFromParcel(in);
            return platformOrderStatusAction;
        }

        @Override
        public PlatformOrderStatusAction[] newArray(int size) {
            return new PlatformOrderStatusAction[size];
        }
    };

    public enum Type {
        OPEN_URL_IN_WEBVIEW("open_url_in_webview"),
        OPEN_URL_IN_BROWSER("open_url_in_browser"),
        OPEN_PHONE_APP("open_phone_app");
        /**
         * Public and not final, so it can be reassigned, which would change what fromApiString
         * matches.
         */
        public String apiString;

        private Type(String str) {
            this.apiString = str;
        }

        /**
         * Exact, case-sensitive match on apiString; returns null for an unknown or null string, so
         * callers must handle a missing type.
         */
        public static Type fromApiString(String str) {
            for (Type value : values()) {
                if (value.apiString.equals(str)) {
                    return value;
                }
            }
            return null;
        }
    }
}

/*
 * Carries the title and message of an upgrade prompt. The prompt is read from JSON or a parcel
 * through CREATOR, or built directly by code inside this package.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePrompt extends _UpgradePrompt {

    public static final JsonParser.DualCreator<UpgradePrompt> CREATOR = new JsonParser.DualCreator<UpgradePrompt>() {

        @Override
        public UpgradePrompt parse(JSONObject jsonObj) throws JSONException {
            UpgradePrompt up = new UpgradePrompt();
            up.readFromJson(jsonObj);
            return up;
        }

        @Override
        public UpgradePrompt createFromParcel(Parcel in) {
            UpgradePrompt up = new UpgradePrompt();
            up.readFromParcel(in);
            return up;
        }

        @Override
        public UpgradePrompt[] newArray(int size) {
            return new UpgradePrompt[size];
        }
    };

    /**
     * Public no-argument constructor that CREATOR uses before it fills the fields from JSON or a
     * parcel.
     */
    public UpgradePrompt() {
    }

    /**
     * Package-private, so only code in this package can build a prompt from a title and message
     * without going through JSON.
     */
    UpgradePrompt(String title, String message) {
        this.title = title;
        this.message = message;
    }
}

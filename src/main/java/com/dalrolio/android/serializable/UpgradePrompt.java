/*
 * Carries an upgrade prompt's title and HTML body. It is created from JSON or a Parcel through
 * CREATOR, or directly from the two strings by code in the same package.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePrompt extends _UpgradePrompt {
    public static final JsonParser.DualCreator<UpgradePrompt> CREATOR = new JsonParser.DualCreator<UpgradePrompt>() {

        @Override
        public UpgradePrompt parse(JSONObject obj) throws JSONException {
            UpgradePrompt object = new UpgradePrompt();
            object.readFromJson(obj);
            return object;
        }

        @Override
        public UpgradePrompt createFromParcel(Parcel source) {
            UpgradePrompt object = new UpgradePrompt();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UpgradePrompt[] newArray(int size) {
            return new UpgradePrompt[size];
        }
    };

    /**
     * Public no-argument constructor that both CREATOR paths rely on. Its fields stay unset until
     * a read method fills them.
     */
    public UpgradePrompt() {
    }

    UpgradePrompt(String promptHtml, String promptTitle) {
        // Assigns straight to the inherited fields, skipping any parsing, and stores the HTML
        // string exactly as given.
        this.mPromptHtml = promptHtml;
        this.mPromptTitle = promptTitle;
    }
}

/*
 * Alert action that adds a local enabled flag, not read from JSON, on top of the parsed fields;
 * the flag travels through a Parcel as a one-element boolean array written after the base fields.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertAction extends _AlertAction {

    private boolean enabled;

    public static final JsonParser.DualCreator<AlertAction> CREATOR = new JsonParser.DualCreator<AlertAction>() {

        @Override
        public AlertAction[] newArray(int size) {
            return new AlertAction[size];
        }

        @Override
        public AlertAction createFromParcel(Parcel in) {
            AlertAction alertAction = new AlertAction();
            alertAction.readFromParcel(in);
            // Read after readFromParcel and with length one, to match writeToParcel;
            // readBooleanArray needs both lengths to agree.
            boolean[] b = new boolean[1];
            in.readBooleanArray(b);
            alertAction.enabled = b[0];
            return alertAction;
        }

        @Override
        public AlertAction parse(JSONObject jsonObject) throws JSONException {
            AlertAction alertAction = new AlertAction();
            alertAction.readFromJson(jsonObject);
            return alertAction;
        }
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The action is available when setEnabled switched it on or when no requirement was given; a
     * parsed action starts disabled.
     */
    public boolean isAvailable() {
        return enabled || mRequirement == null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        boolean[] b = { enabled };
        dest.writeBooleanArray(b);
    }
}

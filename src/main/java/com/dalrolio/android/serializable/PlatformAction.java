/*
 * Action object that adds nothing to _PlatformAction except its CREATOR. That creator builds
 * instances from a Parcel or from JSON through the inherited read methods.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformAction extends _PlatformAction {
    /**
     * Each path creates an empty PlatformAction and then fills it with the inherited
     * readFromParcel or readFromJson. createFromParcel and parse are delegates.
     */
    public static final JsonParser.DualCreator<PlatformAction> CREATOR = new JsonParser.DualCreator<PlatformAction>() {
        public PlatformAction[] createArray(int size) {
            return new PlatformAction[size];
        }

        public PlatformAction createPlatformAction(Parcel in) {
            PlatformAction obj = new PlatformAction();
            obj.readFromParcel(in);
            return obj;
        }

        public PlatformAction createFromParcel(Parcel source) {
            return createPlatformAction(source);
        }

        public PlatformAction[] newArray(int size) {
            return createArray(size);
        }

        public PlatformAction createPlatformAction(JSONObject json) throws JSONException {
            PlatformAction obj = new PlatformAction();
            obj.readFromJson(json);
            return obj;
        }

        public PlatformAction parse(JSONObject json) throws JSONException {
            return createPlatformAction(json);
        }
    };
}

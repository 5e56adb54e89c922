/*
 * Gives PlatformAction a creator that builds an empty instance and fills it either from a Parcel
 * or from a JSON object through the inherited readers.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformAction extends _PlatformAction {

    /**
     * Both paths construct first and populate second, so a failing parseFromJson propagates its
     * JSONException and no partial object is returned.
     */
    public static final JsonParser.DualCreator<PlatformAction> CREATOR = new JsonParser.DualCreator<PlatformAction>() {
        @Override
        public PlatformAction createFromParcel(Parcel source) {
            PlatformAction p = new PlatformAction();
            p.readFromParcel(source);
            return p;
        }

        @Override
        public PlatformAction parse(JSONObject source) throws JSONException {
            PlatformAction p = new PlatformAction();
            p.parseFromJson(source);
            return p;
        }

        @Override
        public PlatformAction[] newArray(int size) {
            return new PlatformAction[size];
        }
    };
}

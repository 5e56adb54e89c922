/*
 * Builds MoreInfoAction objects from either an Android Parcel or a JSON object. Each path creates
 * an empty instance and lets the superclass read methods fill in its fields.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreInfoAction extends _MoreInfoAction {

    /**
     * Android finds this creator by the field name CREATOR, so the field has to stay public and
     * static.
     */
    public static final JsonParser.DualCreator<MoreInfoAction> CREATOR = new JsonParser.DualCreator<MoreInfoAction>() {

        @Override
        public MoreInfoAction[] newArray(int size) {
            return new MoreInfoAction[size];
        }

        @Override
        public MoreInfoAction createFromParcel(Parcel in) {
            MoreInfoAction moreInfoAction = new MoreInfoAction();
            moreInfoAction.readFromParcel(in);
            return moreInfoAction;
        }

        @Override
        public MoreInfoAction parse(JSONObject in) throws JSONException {
            MoreInfoAction moreInfoAction = new MoreInfoAction();
            moreInfoAction.readFromJson(in);
            return moreInfoAction;
        }

    };

}

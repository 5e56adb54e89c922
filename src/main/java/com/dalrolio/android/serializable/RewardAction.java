/*
 * Adds a creator for building RewardAction from a Parcel or from JSON, and one helper that turns
 * the action's URL into a bundle path.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAction extends _RewardAction {

    public static final JsonParser.DualCreator<RewardAction> CREATOR = new JsonParser.DualCreator<RewardAction>() {
        @Override
        public RewardAction createFromParcel(Parcel source) {
            RewardAction obj = new RewardAction();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public RewardAction parse(JSONObject in) throws JSONException {
            RewardAction obj = new RewardAction();
            obj.parseJson(in);
            return obj;
        }

        @Override
        public RewardAction[] newArray(int size) {
            return new RewardAction[size];
        }
    };

    public String getBundlePath() {
        return getUrl().replace("bundle://", "");
    }
}

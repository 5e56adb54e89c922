package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an obsolete-app alert asks: its message and the URL that opens the upgrade.
 */
public class UpgradeAction extends _UpgradeAction {

    public static final JsonParser.DualCreator<UpgradeAction> CREATOR = new JsonParser.DualCreator<UpgradeAction>() {
        @Override
        public UpgradeAction createFromParcel(Parcel source) {
            UpgradeAction object = new UpgradeAction();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UpgradeAction[] newArray(int size) {
            return new UpgradeAction[size];
        }

        @Override
        public UpgradeAction parse(JSONObject obj) throws JSONException {
            UpgradeAction object = new UpgradeAction();
            object.readFromJson(obj);
            return object;
        }
    };

}

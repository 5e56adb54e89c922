package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upgrade an obsolete-app alert asks for: its message and the store URL that opens it.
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

    public UpgradeAction(String message, String url) {
        super(message, url);
    }

    UpgradeAction() {
        super();
    }
}

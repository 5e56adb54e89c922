package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform service type (such as delivery or pickup) a platform filter stands for.
 */
public class PlatformServiceType extends _PlatformServiceType {

    public static final JsonParser.DualCreator<PlatformServiceType> CREATOR = new JsonParser.DualCreator<PlatformServiceType>() {
        @Override
        public PlatformServiceType createFromParcel(Parcel source) {
            PlatformServiceType object = new PlatformServiceType();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public PlatformServiceType[] newArray(int size) {
            return new PlatformServiceType[size];
        }

        @Override
        public PlatformServiceType parse(JSONObject obj) throws JSONException {
            PlatformServiceType object = new PlatformServiceType();
            object.readFromJson(obj);
            return object;
        }
    };

}

package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An information banner on an ordering screen.
 */
public class InfoBanner extends _InfoBanner {

    public static final JsonParser.DualCreator<InfoBanner> CREATOR = new JsonParser.DualCreator<InfoBanner>() {
        @Override
        public InfoBanner createFromParcel(Parcel source) {
            InfoBanner object = new InfoBanner();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public InfoBanner[] newArray(int size) {
            return new InfoBanner[size];
        }

        @Override
        public InfoBanner parse(JSONObject obj) throws JSONException {
            InfoBanner object = new InfoBanner();
            object.readFromJson(obj);
            return object;
        }
    };

}

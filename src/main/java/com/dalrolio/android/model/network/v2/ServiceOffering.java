/*
 * Gives the inherited service offering model a CREATOR that builds it from a Parcel or from JSON,
 * each time creating an empty instance and filling it with the inherited reader. The getName and
 * getOptions overrides return the superclass values unchanged.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOffering extends _ServiceOffering {

    public static final JsonParser.DualCreator<ServiceOffering> CREATOR = new JsonParser.DualCreator<ServiceOffering>() {

        @Override
        public ServiceOffering createFromParcel(Parcel source) {
            ServiceOffering object = new ServiceOffering();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public ServiceOffering parse(JSONObject source) throws JSONException {
            ServiceOffering object = new ServiceOffering();
            object.readFromJson(source);
            return object;
        }

        @Override
        public ServiceOffering[] newArray(int size) {
            return new ServiceOffering[size];
        }
    };

    /**
     * The constructor is private, so outside code can't create an empty offering. The nested
     * CREATOR can still call it to make the instance that it then fills.
     */
    private ServiceOffering() {}

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public List<String> getOptions() {
        return super.getOptions();
    }

}

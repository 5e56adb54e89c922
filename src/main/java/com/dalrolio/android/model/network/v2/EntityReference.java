package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reference to an entity by its id and type.
 */
public class EntityReference extends _EntityReference {

    public static final JsonParser.DualCreator<EntityReference> CREATOR = new JsonParser.DualCreator<EntityReference>() {
        @Override
        public EntityReference createFromParcel(Parcel source) {
            EntityReference object = new EntityReference();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public EntityReference[] newArray(int size) {
            return new EntityReference[size];
        }

        @Override
        public EntityReference parse(JSONObject obj) throws JSONException {
            EntityReference object = new EntityReference();
            object.readFromJson(obj);
            return object;
        }
    };

}

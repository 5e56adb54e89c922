/*
 * Gives LocalIssueSponsor a CREATOR that builds instances either from a JSON object through
 * populateFromJson or from a Parcel through readFromParcel, both inherited from
 * _LocalIssueSponsor.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalIssueSponsor extends _LocalIssueSponsor {
    /**
     * Both factory methods start from a new empty instance and fill it in place; newArray only
     * allocates an array whose slots are all null.
     */
    public static final JsonParser.DualCreator<LocalIssueSponsor> CREATOR = new JsonParser.DualCreator<LocalIssueSponsor>() {
        @Override
        public LocalIssueSponsor parse(JSONObject in) throws JSONException {
            LocalIssueSponsor obj = new LocalIssueSponsor();
            obj.populateFromJson(in);
            return obj;
        }

        @Override
        public LocalIssueSponsor[] newArray(int size) {
            return new LocalIssueSponsor[size];
        }

        @Override
        public LocalIssueSponsor createFromParcel(Parcel in) {
            LocalIssueSponsor obj = new LocalIssueSponsor();
            obj.readFromParcel(in);
            return obj;
        }
    };
}

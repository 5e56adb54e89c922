/*
 * Holds the result of a business-claimed response, created from a JSON object or a Parcel through
 * one CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimedResult extends _BusinessClaimedResult {

    /**
     * Each factory call returns a new instance filled by readFromParcel or readFromJson. newArray
     * only allocates an array of nulls.
     */
    public static final JsonParser.DualCreator<BusinessClaimedResult> CREATOR = new JsonParser.DualCreator<BusinessClaimedResult>() {
        @Override
        public BusinessClaimedResult createFromParcel(Parcel in) {
            BusinessClaimedResult out = new BusinessClaimedResult();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BusinessClaimedResult[] newArray(int size) {
            return new BusinessClaimedResult[size];
        }

        @Override
        public BusinessClaimedResult parse(JSONObject in) throws JSONException {
            BusinessClaimedResult out = new BusinessClaimedResult();
            out.readFromJson(in);
            return out;
        }
    };

}

/*
 * Request body that can be built from an id, restored from a Parcel, or parsed from JSON, and that
 * also implements JsonWritable. The creator paths use the private no-argument constructor followed
 * by the inherited readers, so code outside the class must use the id constructor.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimPromotionRequestBody extends _BusinessClaimPromotionRequestBody implements JsonWritable {

    // Creator

    public static final JsonParser.DualCreator<BusinessClaimPromotionRequestBody> CREATOR = new JsonParser.DualCreator<BusinessClaimPromotionRequestBody>() {

        @Override
        public BusinessClaimPromotionRequestBody[] newArray(int size) {
            return new BusinessClaimPromotionRequestBody[size];
        }

        @Override
        public BusinessClaimPromotionRequestBody createFromParcel(Parcel parcel) {
            // The private constructor is reachable here inside the class, which is how the creator
            // gets an empty object to fill.
            BusinessClaimPromotionRequestBody object = new BusinessClaimPromotionRequestBody();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public BusinessClaimPromotionRequestBody parse(JSONObject json) throws JSONException {
            BusinessClaimPromotionRequestBody object = new BusinessClaimPromotionRequestBody();
            object.readFromJson(json);
            return object;
        }
    };

    // Constructor

    private BusinessClaimPromotionRequestBody() {

    }

    /**
     * Hands the id straight to the superclass constructor; nothing here checks it, so null or
     * empty values pass through unchanged.
     */
    public BusinessClaimPromotionRequestBody(String businessbusinessId) {
        super(businessbusinessId);
    }
}

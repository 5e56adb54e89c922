/*
 * Response model whose only constructor is private, so code outside the class obtains instances
 * through CREATOR. The creator makes an empty instance and fills it from a Parcel or a JSON object
 * with the inherited readers.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimPromotionResponse extends _BusinessClaimPromotionResponse {

    // Creator

    public static final JsonParser.DualCreator<BusinessClaimPromotionResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimPromotionResponse>() {

        @Override
        public BusinessClaimPromotionResponse[] newArray(int size) {
            return new BusinessClaimPromotionResponse[size];
        }

        @Override
        public BusinessClaimPromotionResponse createFromParcel(Parcel parcel) {
            BusinessClaimPromotionResponse object = new BusinessClaimPromotionResponse();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public BusinessClaimPromotionResponse parse(JSONObject json) throws JSONException {
            // A JSONException from readFromJson ends this method without a return, so no
            // half-filled response reaches the caller.
            BusinessClaimPromotionResponse object = new BusinessClaimPromotionResponse();
            object.readFromJson(json);
            return object;
        }
    };

    // Constructor

    private BusinessClaimPromotionResponse() {

    }
}

/*
 * Models a business claim promotion that can be rebuilt from an Android Parcel or from a JSON
 * object, with its fields read by the base class. CREATOR makes an empty instance through the
 * private constructor and then fills it. PromotionType turns API strings into constants.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class BusinessClaimPromotion extends BusinessClaimPromotionBase {
    /**
     * Used for both Parcel and JSON input; each path hands a fresh instance to the matching base
     * read method.
     */
    public static final JsonParser.DualCreator<BusinessClaimPromotion> CREATOR = new JsonParser.DualCreator<BusinessClaimPromotion>() {
        @Override
        public BusinessClaimPromotion[] newArray(int size) {
            return new BusinessClaimPromotion[size];
        }

        @Override
        public BusinessClaimPromotion createFromParcel(Parcel in) {
            BusinessClaimPromotion object = new BusinessClaimPromotion();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimPromotion parse(JSONObject in) throws JSONException {
            BusinessClaimPromotion object = new BusinessClaimPromotion();
            object.readFromJson(in);
            return object;
        }
    };

    /**
     * Private, and the class is final, so instances come only from CREATOR.
     */
    private BusinessClaimPromotion() {
    }

    public enum PromotionType {
        CASH("CASH"),
        ADDITIONAL_BUDGET("ADDITIONAL_BUDGET"),
        INCREASE_BUDGET("INCREASE_BUDGET"),
        BONUS_ADS("BONUS_ADS");
        
        public String apiString;

        private PromotionType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Matching is exact and case-sensitive: "CASH" gives CASH, while "cash", null or an
         * unlisted value returns null rather than throwing.
         */
        public static PromotionType fromApiString(String apiString) {
            for (PromotionType type : values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }
    }
}

/*
 * Models an advertising promotion whose fields and JSON or Parcel reading come from the base
 * class. The CREATOR makes an empty instance through the private constructor, then fills it either
 * from a Parcel or from a JSON object. PromotionType ties each constant to the string the API uses
 * for it.
 */
package com.dalrolio.android.model.bizclaim.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This is a model object used to represent an advertising promotion.
 */
public final class BusinessClaimPromotion extends BaseBusinessClaimPromotion {

	public enum PromotionType {
        CASH("CASH"),
        ADDITIONAL_BUDGET("ADDITIONAL_BUDGET"),
        INCREASE_BUDGET("INCREASE_BUDGET"),
        BONUS_ADS("BONUS_ADS");

        public String apiString;

        PromotionType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear scan with an exact, case-sensitive match; unknown or null input returns null, so
         * "cash" gives null while "CASH" gives CASH.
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

	// ----------------------------------------------------------------------------
	// JSON parser and Parcelable code.

    public static final JsonParser.DualCreator<BusinessClaimPromotion> CREATOR = new JsonParser.DualCreator<BusinessClaimPromotion>() {
        public BusinessClaimPromotion[] newArray(int size) {
            return new BusinessClaimPromotion[size];
        }

        public BusinessClaimPromotion createFromParcel(Parcel in) {
            BusinessClaimPromotion object = new BusinessClaimPromotion();
            object.readFromParcel(in);
            return object;
        }

        public BusinessClaimPromotion parse(JSONObject in) throws JSONException {
            BusinessClaimPromotion object = new BusinessClaimPromotion();
            object.readFromJson(in);
            return object;
        }
    };

    /**
     * Private, so instances come only from CREATOR, which fills the empty object right after
     * building it.
     */
    private BusinessClaimPromotion() {
    }

}

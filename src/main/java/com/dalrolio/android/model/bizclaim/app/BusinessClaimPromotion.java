/*
 * Describes a promotion attached to a business claim: an expiration date, a monetary amount and a
 * type. CREATOR rebuilds it from a Parcel or from JSON. PromotionType maps the API strings to
 * constants, and an unrecognised string gives null.
 */
package com.dalrolio.android.model.bizclaim.app;

import android.os.Parcel;

import com.dalrolio.android.models.BusinessClaimPromotionBase;
import com.dalrolio.android.money.MonetaryAmount;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimPromotion extends BusinessClaimPromotionBase {
    public static final JsonParser.DualCreator<BusinessClaimPromotion> CREATOR = new JsonParser.DualCreator<BusinessClaimPromotion>() {
        @Override
        public BusinessClaimPromotion createFromParcel(Parcel parcel) {
            BusinessClaimPromotion businessClaimPromotion = new BusinessClaimPromotion();
            // A value equal to Integer.MIN_VALUE marks an absent date and leaves expirationDate
            // null. Any other value becomes a Date from epoch milliseconds.
            long readLong = parcel.readLong();
            if (readLong != -2147483648L) {
                businessClaimPromotion.expirationDate = new Date(readLong);
            }
            businessClaimPromotion.amount = (MonetaryAmount) parcel.readParcelable(MonetaryAmount.class.getClassLoader());
            // The enum constant comes back through Java serialization; a written null is read back
            // as null.
            businessClaimPromotion.promotionType = (PromotionType) parcel.readSerializable();
            return businessClaimPromotion;
        }

        @Override
        public BusinessClaimPromotion[] newArray(int i) {
            return new BusinessClaimPromotion[i];
        }

        @Override
        public BusinessClaimPromotion parse(JSONObject jSONObject) throws JSONException {
            BusinessClaimPromotion businessClaimPromotion = new BusinessClaimPromotion();
            // Each field is set only when its key is present and non-null, so missing keys leave
            // the fields null.
            if (!jSONObject.isNull("expiration_timestamp")) {
                businessClaimPromotion.expirationDate = JsonUtil.parseTimestamp(jSONObject, "expiration_timestamp");
            }
            if (!jSONObject.isNull("amount")) {
                businessClaimPromotion.amount = MonetaryAmount.CREATOR.parse(jSONObject.getJSONObject("amount"));
            }
            if (!jSONObject.isNull("promotion_type")) {
                // An unrecognised promotion_type string sets promotionType to null instead of
                // throwing.
                businessClaimPromotion.promotionType = PromotionType.fromApiString(jSONObject.optString("promotion_type"));
            }
            return businessClaimPromotion;
        }
    };

    public enum PromotionType {
        CASH("CASH"),
        ADDITIONAL_BUDGET("ADDITIONAL_BUDGET"),
        INCREASE_BUDGET("INCREASE_BUDGET"),
        BONUS_ADS("BONUS_ADS");
        
        public String apiString;

        PromotionType(String str) {
            this.apiString = str;
        }

        /**
         * Scans the constants in order and needs an exact, case-sensitive match. For example,
         * "CASH" gives CASH, while "cash" or null gives null.
         */
        public static PromotionType fromApiString(String str) {
            for (PromotionType promotionType : values()) {
                if (promotionType.apiString.equals(str)) {
                    return promotionType;
                }
            }
            return null;
        }
    }

    public BusinessClaimPromotion(Date date, MonetaryAmount amount, PromotionType promotionType) {
        super(date, amount, promotionType);
    }

    public BusinessClaimPromotion() {
    }
}

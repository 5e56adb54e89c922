/*
 * Describes a promotion offered with a business claim: an end date, a currency amount and a
 * promotion type. formatAmount turns the amount into a localized currency string, and getTitle
 * returns that string unchanged. The DualCreator rebuilds an instance from a parcel or from JSON
 * by filling an empty object.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimPromotion extends BusinessClaimPromotionBase {
    public BusinessClaimPromotion(Date date, CurrencyAmount amount, PromotionType promotionType) {
        super(date, amount, promotionType);
    }

    public final String formatAmount() {
        CurrencyAmount amount = super.getAmount();
        // The device's default locale decides symbols and grouping, while the amount's own
        // currency code decides the currency. The code must be a valid ISO 4217 code, or
        // Currency.getInstance throws.
        NumberFormat instance = NumberFormat.getCurrencyInstance(Locale.getDefault());
        instance.setCurrency(Currency.getInstance(amount.getCurrencyCode()));
        // Must come after setCurrency, which resets fraction digits to the currency's default.
        // With a US locale and USD, 50 formats as "$50" and 50.5 as "$50.5", because the maximum
        // stays at 2.
        instance.setMinimumFractionDigits(0);
        return instance.format(Double.valueOf(amount.getValue()));
    }

    public enum PromotionType {
        CASH("CASH"),
        ADDITIONAL_BUDGET("ADDITIONAL_BUDGET"),
        INCREASE_BUDGET("INCREASE_BUDGET"),
        BONUS_ADS("BONUS_ADS");

        /**
         * Matches exactly on the upper-case API string. Unknown or null input returns null.
         */
        public static PromotionType fromApiString(String str) {
            for (PromotionType promotionType : values()) {
                if (promotionType.apiString.equals(str)) {
                    return promotionType;
                }
            }
            return null;
        }

        public String apiString;

        private PromotionType(String apiString) {
            this.apiString = apiString;
        }
    }

    private BusinessClaimPromotion() {
    }

    /** The day the promotion ends. */
    public Date getEndDate() {
        return mDate;
    }

    /** The promotion's title: its amount, formatted. */
    public String getTitle() {
        return formatAmount();
    }

    public PromotionType getType() {
        return mPromotionType;
    }

    public static final JsonParser.DualCreator<BusinessClaimPromotion> CREATOR = new JsonParser.DualCreator<BusinessClaimPromotion>() {
        public final BusinessClaimPromotion[] newArray(int i) {
            return new BusinessClaimPromotion[i];
        }

        public final BusinessClaimPromotion createFromParcel(Parcel parcel) {
            BusinessClaimPromotion businessClaimPromotion = new BusinessClaimPromotion();
            businessClaimPromotion.readFromParcel(parcel);
            return businessClaimPromotion;
        }

        public final BusinessClaimPromotion parse(JSONObject object) throws JSONException {
            BusinessClaimPromotion businessClaimPromotion = new BusinessClaimPromotion();
            businessClaimPromotion.readFromJson(object);
            return businessClaimPromotion;
        }
    };
}

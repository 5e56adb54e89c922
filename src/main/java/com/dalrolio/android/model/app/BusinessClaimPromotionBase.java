package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessClaimPromotion}: its fields, Parcel and JSON forms. Edit BusinessClaimPromotion, not this file.
 */
public abstract class BusinessClaimPromotionBase implements Parcelable {

    protected Date mDate;
    protected CurrencyAmount mAmount;
    protected BusinessClaimPromotion.PromotionType mPromotionType;

    protected BusinessClaimPromotionBase() {
        super();
    }

    protected BusinessClaimPromotionBase(Date date, CurrencyAmount amount, BusinessClaimPromotion.PromotionType promotionType) {
        this();
        mDate = date;
        mAmount = amount;
        mPromotionType = promotionType;
    }

    public CurrencyAmount getAmount() {
        return mAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDate);
        parcel.writeValue(mAmount);
        parcel.writeSerializable(mPromotionType);
    }

    public void readFromParcel(Parcel source) {
        mDate = (Date) source.readValue(Date.class.getClassLoader());
        mAmount = (CurrencyAmount) source.readValue(CurrencyAmount.class.getClassLoader());
        mPromotionType = (BusinessClaimPromotion.PromotionType) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mDate = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("promotion_type")) {
            mPromotionType = BusinessClaimPromotion.PromotionType.fromApiString(json.optString("promotion_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDate != null) {
            json.put("date", mDate.getTime() / 1000);
        }
        if (mPromotionType != null) {
            json.put("promotion_type", mPromotionType.apiString);
        }
        return json;
    }
}

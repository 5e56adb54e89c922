package com.dalrolio.android.model.network.v2;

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

    protected BusinessClaimPromotionBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDate);
    }

    public void readFromParcel(Parcel source) {
        mDate = (Date) source.readValue(Date.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mDate = JsonUtil.parseTimestamp(json, "date");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDate != null) {
            json.put("date", mDate.getTime() / 1000);
        }
        return json;
    }
}

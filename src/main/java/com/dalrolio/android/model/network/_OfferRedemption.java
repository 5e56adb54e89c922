package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OfferRedemption}: its fields, Parcel forms. Edit OfferRedemption, not this file.
 */
public abstract class _OfferRedemption implements Parcelable {

    protected long expiresInSeconds;
    protected long expirationRealtime;
    protected Date dateRedeemed;
    protected int totalCheckIns;
    protected String discountText;
    protected String itemText;
    protected String finePrint;
    protected String instructionText;

    protected _OfferRedemption() {
        super();
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public long getExpirationRealtime() {
        return expirationRealtime;
    }

    public Date getDateRedeemed() {
        return dateRedeemed;
    }

    public int getTotalCheckIns() {
        return totalCheckIns;
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getItemText() {
        return itemText;
    }

    public String getFinePrint() {
        return finePrint;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        expiresInSeconds = json.optLong("expires_in_seconds");
        dateRedeemed = JsonUtil.parseTimestamp(json, "time_redeemed");
        totalCheckIns = json.optInt("total_check_ins");
        discountText = json.isNull("discount_text") ? null : json.optString("discount_text");
        itemText = json.isNull("item_text") ? null : json.optString("item_text");
        finePrint = json.isNull("fine_print") ? null : json.optString("fine_print");
        instructionText = json.isNull("instruction_text") ? null : json.optString("instruction_text");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("expires_in_seconds", expiresInSeconds);
        if (dateRedeemed != null) {
            json.put("time_redeemed", dateRedeemed.getTime() / 1000);
        }
        json.put("total_check_ins", totalCheckIns);
        json.putOpt("discount_text", discountText);
        json.putOpt("item_text", itemText);
        json.putOpt("fine_print", finePrint);
        json.putOpt("instruction_text", instructionText);
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(expiresInSeconds);
        parcel.writeLong(expirationRealtime);
        parcel.writeLong(dateRedeemed == null ? Long.MIN_VALUE : dateRedeemed.getTime());
        parcel.writeInt(totalCheckIns);
        parcel.writeString(discountText);
        parcel.writeString(itemText);
        parcel.writeString(finePrint);
        parcel.writeString(instructionText);
    }

    public void readFromParcel(Parcel source) {
        expiresInSeconds = source.readLong();
        expirationRealtime = source.readLong();
        long redeemedTime = source.readLong();
        dateRedeemed = redeemedTime == Long.MIN_VALUE ? null : new Date(redeemedTime);
        totalCheckIns = source.readInt();
        discountText = source.readString();
        itemText = source.readString();
        finePrint = source.readString();
        instructionText = source.readString();
    }
}

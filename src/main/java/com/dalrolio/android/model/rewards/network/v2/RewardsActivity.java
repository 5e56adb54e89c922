/*
 * Builds a rewards activity from API JSON or from a parcel through CREATOR. The nested comment,
 * payment and transaction objects are handed to their own creators, while the id and the activity
 * type are read as plain values. A key that is missing or JSON null is skipped, which leaves that
 * field null. The parcel path reads the same five fields in a fixed order.
 */
package com.dalrolio.android.model.rewards.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rewards activity read from the API's JSON or from a parcel.
 */
public class RewardsActivity extends RewardsActivityBase {
    public static final JsonParser.DualCreator<RewardsActivity> CREATOR = new JsonParser.DualCreator<RewardsActivity>() {

        @Override
        public RewardsActivity parse(JSONObject jSONObject) throws JSONException {
            RewardsActivity rewardsActivity = new RewardsActivity();
            if (!jSONObject.isNull("comment")) {
                // getJSONObject throws JSONException when the key holds something other than an
                // object, such as a string. That ends the whole parse instead of skipping just
                // this field.
                rewardsActivity.comment = ActivityComment.CREATOR.parse(jSONObject.getJSONObject("comment"));
            }
            if (!jSONObject.isNull("payment_info")) {
                rewardsActivity.paymentInfo = ActivityPaymentInfo.CREATOR.parse(jSONObject.getJSONObject("payment_info"));
            }
            if (!jSONObject.isNull("transaction_info")) {
                rewardsActivity.transactionInfo = ActivityTransactionInfo.CREATOR.parse(jSONObject.getJSONObject("transaction_info"));
            }
            if (!jSONObject.isNull("id")) {
                rewardsActivity.id = jSONObject.optString("id");
            }
            if (!jSONObject.isNull("type")) {
                // Any string other than "transaction" or "payment" gives a null type.
                rewardsActivity.type = RewardsActivity.Type.fromApiString(jSONObject.optString("type"));
            }
            return rewardsActivity;
        }

        @Override
        public RewardsActivity createFromParcel(Parcel parcel) {
            RewardsActivity rewardsActivity = new RewardsActivity();
            // The three nested objects are read as parcelables, each with its own class loader,
            // and then id and type follow. This order must match the order in which the parcel was
            // written.
            rewardsActivity.comment = (ActivityComment) parcel.readParcelable(ActivityComment.class.getClassLoader());
            rewardsActivity.paymentInfo = (ActivityPaymentInfo) parcel.readParcelable(ActivityPaymentInfo.class.getClassLoader());
            rewardsActivity.transactionInfo = (ActivityTransactionInfo) parcel.readParcelable(ActivityTransactionInfo.class.getClassLoader());
            rewardsActivity.id = (String) parcel.readValue(String.class.getClassLoader());
            rewardsActivity.type = (Type) parcel.readSerializable();
            return rewardsActivity;
        }

        @Override
        public RewardsActivity[] newArray(int size) {
            return new RewardsActivity[size];
        }
    };

    /**
     * An enum representing the type of a given activity in a rewards account.
     */
    public static enum Type {
        /**
         * Each constant keeps the exact string the API sends, and fromApiString matches it
         * case-sensitively. For example, "Payment" would give null.
         */
        TRANSACTION("transaction"), PAYMENT("payment");
        public String apiString;
        private Type(String apiString) {
            this.apiString = apiString;
        }
        public static Type fromApiString(String value) {
            for (Type type : Type.values()) {
                if (type.apiString.equals(value)) {
                    return type;
                }
            }
            return null;
        }}
}

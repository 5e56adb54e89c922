/*
 * Rewards activity entry classified by Type, built from a Parcel or JSON by the CREATOR. Each path
 * fills an instance made by the implicit no-arg constructor through the base read methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsActivity extends RewardsActivityBase {
    public static final JsonParser.DualCreator<RewardsActivity> CREATOR = new JsonParser.DualCreator<RewardsActivity>() {
        @Override
        public final RewardsActivity createFromParcel(Parcel in) {
            RewardsActivity obj = new RewardsActivity();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final RewardsActivity parse(JSONObject in) throws JSONException {
            RewardsActivity obj = new RewardsActivity();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final RewardsActivity[] newArray(int size) {
            return new RewardsActivity[size];
        }
    };

    /**
     * TRANSACTION and PAYMENT map to "transaction" and "payment".
     */
    public enum Type {
        TRANSACTION("transaction"),
        PAYMENT("payment");

        public String apiString;

        /**
         * Case-sensitive scan, so any other value, such as "refund", or null returns null, and an
         * unlisted type reads as null rather than failing.
         */
        public static Type fromApiString(String apiString) {
            for (Type enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private Type(String apiString) {
            this.apiString = apiString;
        }
    }
}

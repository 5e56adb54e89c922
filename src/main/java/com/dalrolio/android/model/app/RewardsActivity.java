/*
 * Parcelable rewards activity entry, built from a source, target, amount, id and Type that are all
 * passed to the base class. The CREATOR restores a blank instance through readFromParcel, and Type
 * maps the API's "transaction" or "payment" string to a constant.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardsActivity extends RewardsActivityBase {
    public static final Parcelable.Creator<RewardsActivity> CREATOR = new Parcelable.Creator<RewardsActivity>() {
        @Override
        public RewardsActivity[] newArray(final int size) {
            return new RewardsActivity[size];
        }

        @Override
        public RewardsActivity createFromParcel(final Parcel in) {
            RewardsActivity rewardsActivity = new RewardsActivity();
            rewardsActivity.readFromParcel(in);
            return rewardsActivity;
        }

    };

    public enum Type {
        TRANSACTION("transaction"),
        PAYMENT("payment");

        public String apiString;

        Type(final String str) {
            apiString = str;
        }

        /**
         * Any other string, including a different case or null, returns null instead of throwing.
         */
        public static Type fromApiString(final String input) {
            for (Type c : Type.values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }

    }

    private RewardsActivity() {}

    public RewardsActivity(final RewardsSource source, final RewardsTarget target, final RewardsAmount amount, String _id, Type type) {
        super(source, target, amount, _id, type);
    }

    /**
     * Both getters are final, which keeps subclasses from changing these values; they return the
     * base class values unchanged.
     */
    @Override
    public final Type getType() {
        return super.getType();
    }

    @Override
    public final RewardsAmount getAmount() {
        return super.getAmount();
    }
}

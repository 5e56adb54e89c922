/*
 * Models a license's verification status as sent by the server, converting from the API string and
 * writing it into a Parcel or a one-field JSON object. Each constant's apiString equals its own
 * name, which both the upper-casing lookup in fromApiString and the valueOf call in CREATOR depend
 * on.
 */
package com.dalrolio.android.model.enums;

import android.os.Parcel;
import android.os.Parcelable;



import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public enum VerifiedLicenseStatus implements Parcelable {
    PENDING_VERIFICATION("PENDING_VERIFICATION"),
    VERIFIED("VERIFIED"),
    REJECTED("REJECTED"),
    EXPIRED("EXPIRED");

    public String apiString;

    VerifiedLicenseStatus(String apiString) {
        this.apiString = apiString;
    }

    /**
     * Returns an instance from the given string response from the server.
     *
     * @param apiValue The value of the response.
     * @return The matching VerifiedLicenseStatus. Defaults to REJECTED.
     */
    public static VerifiedLicenseStatus fromApiString(String apiValue) {
        // The input is upper-cased with Locale.ROOT before comparing, so verified matches
        // VERIFIED; anything unmatched returns REJECTED, and a null argument throws from
        // toUpperCase.
        for (VerifiedLicenseStatus status : values()) {
            if (status.apiString.equals(apiValue.toUpperCase(Locale.ROOT))) {
                return status;
            }
        }
        return REJECTED;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiString);
    }

    public static final Parcelable.Creator<VerifiedLicenseStatus> CREATOR =
            new Parcelable.Creator<VerifiedLicenseStatus>() {
                @Override
                public VerifiedLicenseStatus createFromParcel(Parcel source) {
                    return valueOf(source.readString());
                }

                @Override
                public VerifiedLicenseStatus[] newArray(int size) {
                    return new VerifiedLicenseStatus[size];
                }
            };

    public final JSONObject writeJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        // The result has the single key license_status, e.g. {"license_status":"EXPIRED"}.
        obj.put("license_status", apiString);
        return obj;
    }
}

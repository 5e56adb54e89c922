package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimAccountViewModel}: its fields, Parcel and JSON forms. Edit ClaimAccountViewModel, not this file.
 */
public abstract class ClaimViewModelBase implements Parcelable {

    protected ReservationClaimInfo reservationClaim;
    protected PlatformClaimInfo platformClaim;
    protected String inProgress;
    protected boolean verified;
    protected boolean eligible;
    protected boolean dismissed;
    protected String complete;
    protected String isNew;
    protected ClaimListener claimTarget;
    protected String claimType;

    protected ClaimViewModelBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(reservationClaim);
        parcel.writeParcelable(platformClaim, 0);
        parcel.writeValue(inProgress);
        parcel.writeInt(verified ? 1 : 0);
        parcel.writeInt(eligible ? 1 : 0);
        parcel.writeInt(dismissed ? 1 : 0);
        parcel.writeValue(complete);
        parcel.writeValue(isNew);
        parcel.writeValue(claimTarget);
        parcel.writeValue(claimType);
    }

    public void readFromParcel(Parcel parcelSource) {
        reservationClaim = (ReservationClaimInfo) parcelSource.readValue(ReservationClaimInfo.class.getClassLoader());
        platformClaim = parcelSource.readParcelable(PlatformClaimInfo.class.getClassLoader());
        inProgress = (String) parcelSource.readValue(String.class.getClassLoader());
        verified = parcelSource.readInt() != 0;
        eligible = parcelSource.readInt() != 0;
        dismissed = parcelSource.readInt() != 0;
        complete = (String) parcelSource.readValue(String.class.getClassLoader());
        isNew = (String) parcelSource.readValue(String.class.getClassLoader());
        claimTarget = (ClaimListener) parcelSource.readValue(ClaimListener.class.getClassLoader());
        claimType = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("platform_claim")) {
            platformClaim = PlatformClaimInfo.CREATOR.parse(json.getJSONObject("platform_claim"));
        }
        if (!json.isNull("in_progress")) {
            inProgress = json.optString("in_progress");
        }
        verified = json.optBoolean("verified");
        eligible = json.optBoolean("eligible");
        dismissed = json.optBoolean("dismissed");
        if (!json.isNull("complete")) {
            complete = json.optString("complete");
        }
        if (!json.isNull("is_new")) {
            isNew = json.optString("is_new");
        }
        if (!json.isNull("claim_type")) {
            claimType = json.optString("claim_type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (platformClaim != null) {
            json.put("platform_claim", platformClaim.writeJSON());
        }
        if (inProgress != null) {
            json.put("in_progress", inProgress);
        }
        json.put("verified", verified);
        json.put("eligible", eligible);
        json.put("dismissed", dismissed);
        if (complete != null) {
            json.put("complete", complete);
        }
        if (isNew != null) {
            json.put("is_new", isNew);
        }
        if (claimType != null) {
            json.put("claim_type", claimType);
        }
        return json;
    }
}

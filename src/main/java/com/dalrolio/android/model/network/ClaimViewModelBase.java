package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.ReservationClaimInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimAccountViewModel}: its fields, Parcel and JSON forms. Edit ClaimAccountViewModel, not this file.
 */
public abstract class ClaimViewModelBase implements Parcelable {

    protected ReservationClaimInfo reservationClaim;
    protected PlatformClaimInfo platformClaim;
    protected ClaimAccountViewModel.ClaimType claimType;
    protected boolean inProgress;
    protected boolean verified;
    protected boolean eligible;
    protected boolean dismissed;
    protected boolean complete;
    protected boolean isNew;
    /** Who hears of the claim's result; held only while the screen lives, never parceled. */
    protected transient ClaimListener claimTarget;

    protected ClaimViewModelBase() {
        super();
    }

    public ReservationClaimInfo getReservationClaim() {
        return reservationClaim;
    }

    public PlatformClaimInfo getPlatformClaim() {
        return platformClaim;
    }

    public ClaimAccountViewModel.ClaimType getClaimType() {
        return claimType;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isNew() {
        return isNew;
    }

    public ClaimListener getClaimTarget() {
        return claimTarget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(reservationClaim, 0);
        parcel.writeParcelable(platformClaim, 0);
        parcel.writeSerializable(claimType);
        parcel.writeBooleanArray(new boolean[] {inProgress, verified, eligible, dismissed, complete, isNew});
    }

    public void readFromParcel(Parcel parcelSource) {
        reservationClaim = parcelSource.readParcelable(ReservationClaimInfo.class.getClassLoader());
        platformClaim = parcelSource.readParcelable(PlatformClaimInfo.class.getClassLoader());
        claimType = (ClaimAccountViewModel.ClaimType) parcelSource.readSerializable();
        boolean[] flags = parcelSource.createBooleanArray();
        inProgress = flags[0];
        verified = flags[1];
        eligible = flags[2];
        dismissed = flags[3];
        complete = flags[4];
        isNew = flags[5];
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("reservation_claim")) {
            reservationClaim = ReservationClaimInfo.CREATOR.parse(json.getJSONObject("reservation_claim"));
        }
        if (!json.isNull("platform_claim")) {
            platformClaim = PlatformClaimInfo.CREATOR.parse(json.getJSONObject("platform_claim"));
        }
        if (!json.isNull("claim_type")) {
            claimType = ClaimAccountViewModel.ClaimType.fromApiString(json.optString("claim_type"));
        }
        inProgress = json.optBoolean("in_progress");
        verified = json.optBoolean("verified");
        eligible = json.optBoolean("eligible");
        dismissed = json.optBoolean("dismissed");
        complete = json.optBoolean("complete");
        isNew = json.optBoolean("is_new");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (reservationClaim != null) {
            json.put("reservation_claim", reservationClaim.writeJSON());
        }
        if (platformClaim != null) {
            json.put("platform_claim", platformClaim.writeJSON());
        }
        if (claimType != null) {
            json.put("claim_type", claimType.apiString);
        }
        json.put("in_progress", inProgress);
        json.put("verified", verified);
        json.put("eligible", eligible);
        json.put("dismissed", dismissed);
        json.put("complete", complete);
        json.put("is_new", isNew);
        return json;
    }
}

/*
 * Holds the state of one account claim, of either the platform or the reservation kind, together
 * with flags for its progress. The typed constructors store the claim info and set claimType, and
 * getClaimView returns the claim that matches that type. The whole object is saved into a Bundle
 * and read back under one fixed key, and CREATOR can also build it from JSON or a Parcel. Setters
 * and mark methods change the flags in place.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.serializable.ReservationClaimInfo;
import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountInfo;
import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the current state of an account claim.
 */
public final class ClaimAccountViewModel extends ClaimViewModelBase implements BundleSaveable {

    public static final JsonParser.DualCreator<ClaimAccountViewModel> CREATOR = new JsonParser.DualCreator<ClaimAccountViewModel>() {
        public ClaimAccountViewModel parse(JSONObject in) throws JSONException {
            ClaimAccountViewModel claimAccountViewModel = new ClaimAccountViewModel();
            claimAccountViewModel.populateFromJson(in);
            return claimAccountViewModel;
        }

        public ClaimAccountViewModel createFromParcel(Parcel in) {
            ClaimAccountViewModel claimAccountViewModel = new ClaimAccountViewModel();
            claimAccountViewModel.readFromParcel(in);
            return claimAccountViewModel;
        }

        public ClaimAccountViewModel[] newArray(int size) {
            return new ClaimAccountViewModel[size];
        }
    };

    /**
     * fromApiString matches exactly and with case, so "Platform" gives null, as does any unknown
     * string.
     */
    public enum ClaimType {

        PLATFORM("platform"),
        RESERVATION("reservation");

        public String apiString;

        ClaimType(String type) {
            apiString = type;
        }

        public static ClaimType fromApiString(String api) {
            for (ClaimType type : ClaimType.values()) {
                if (type.apiString.equals(api)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Sets no claim type here, so getClaimView returns null unless claimType was set elsewhere.
     */
    public ClaimAccountViewModel() {
        isNew = true;
    }

    public ClaimAccountViewModel(final ReservationClaimInfo reservationClaim) {
        this.reservationClaim = reservationClaim;
        isNew = true;
        claimType = ClaimType.RESERVATION;
    }

    public ClaimAccountViewModel(final PlatformClaimInfo platformClaim) {
        this.platformClaim = platformClaim;
        isNew = true;
        claimType = ClaimType.PLATFORM;
    }

    /**
     * Gets the previously saved ClaimAccountViewModel from a bundle.
     *
     * @return The original ClaimAccountViewModel object saved to the bundle or null if one wasn't
     * saved.
     */
    public static ClaimAccountViewModel fromBundle(Bundle bundle) {
        // The key must stay the same as the one used in saveToBundle, or the lookup finds nothing.
        return bundle.getParcelable("ClaimAccountViewModel");
    }

    /**
     * Saves the ClaimAccountViewModel to the bundle so it can be restored later.
     *
     * @param toSave The bundle to save the claims view model into.
     */
    @Override
    public void saveToBundle(Bundle toSave) {
        toSave.putParcelable("ClaimAccountViewModel", this);
    }

    public void markInProgress() {
        this.inProgress = true;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void markComplete() {
        this.complete = true;
    }

    public void clearNewFlag() {
        // Every constructor here sets isNew to true; this is the only method shown that clears it.
        this.isNew = false;
    }

    public void setClaimTarget(ClaimListener target) {
        this.claimTarget = target;
    }

    /**
     * For example, an object built with a PlatformClaimInfo has claimType PLATFORM, so this
     * returns that platform claim.
     */
    public ClaimAccountInfo getClaimView() {
        if (claimType == ClaimType.PLATFORM) {
            return super.getPlatformClaim();
        } else if (claimType == ClaimType.RESERVATION) {
            return super.getReservationClaim();
        } else {
            return null;
        }
    }
}

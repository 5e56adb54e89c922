/*
 * State for the account-claim flow, which comes in two kinds: a claim from platform info or a
 * claim from a reservation. The constructor chosen decides which claim info is stored and sets the
 * claim type, and getClaimFragment later picks the matching fragment from that type. Flags for
 * sign-up, email and phone verification, accepted terms, password need and readiness are updated
 * through setters. The whole model can be parsed from JSON, or saved to and restored from a Bundle
 * as a Parcelable.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.PlatformClaimInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountFragment;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimAccountViewModel extends _ClaimAccountViewModel implements BundleSaveable {

    public static final JsonParser.DualCreator<ClaimAccountViewModel> CREATOR = new JsonParser.DualCreator<ClaimAccountViewModel>() {

        @Override
        public ClaimAccountViewModel createFromParcel(Parcel parcel) {
            ClaimAccountViewModel obj = new ClaimAccountViewModel();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public ClaimAccountViewModel[] newArray(int size) {
            return new ClaimAccountViewModel[size];
        }

        @Override
        public ClaimAccountViewModel parse(JSONObject dict) throws JSONException {
            ClaimAccountViewModel obj = new ClaimAccountViewModel();
            obj.parseFromJson(dict);
            return obj;
        }
    };

    /**
     * Each type carries the string used for it in API data; fromApiString maps such a string back
     * to the type.
     */
    public enum ClaimType {
        PLATFORM("platform"),
        RESERVATION("reservation");

        public String apiString;
        private ClaimType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Scans both values in order. An unknown string gives null; a null argument also gives
         * null without throwing, because equals is called on the stored string.
         */
        public static ClaimType fromApiString(String apiString) {
            for (ClaimType type : ClaimType.values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The Parcel and JSON creators also go through this constructor, so their instances start
     * ready and with no claim type before the inherited reader runs.
     */
    public ClaimAccountViewModel() {
        mReady = true;
    }

    /**
     * Reservation claim: the platform info stays unset.
     */
    public ClaimAccountViewModel(ReservationClaimInfo reservationClaimInfo) {
        mReservationClaimInfo = reservationClaimInfo;
        mReady = true;
        mClaimType = ClaimType.RESERVATION;
    }

    /**
     * Platform claim: the reservation info stays unset.
     */
    public ClaimAccountViewModel(PlatformClaimInfo platformClaimInfo) {
        mPlatformClaimInfo = platformClaimInfo;
        mReady = true;
        mClaimType = ClaimType.PLATFORM;
    }

    public static ClaimAccountViewModel fromBundle(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("ClaimAccountViewModel");
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("ClaimAccountViewModel", this);
    }

    public void setShowSignUp(boolean showSignUp) {
        mShowSignUp = showSignUp;
    }

    public void setEmailVerified(boolean emailVerified) {
        mEmailVerified = emailVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        mPhoneVerified = phoneVerified;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        mTermsAccepted = termsAccepted;
    }

    public void setRequiresPassword(boolean requiresPassword) {
        mRequiresPassword = requiresPassword;
    }

    public void setReady(boolean ready) {
        mReady = ready;
    }

    public void setGuestSignUpInfo(GuestSignUpInfo guestSignUpInfo) {
        mGuestSignUpInfo = guestSignUpInfo;
    }

    public ClaimAccountFragment getClaimFragment() {
        // Identity comparison suffices for enum constants. A claim type that was never set gives
        // null, so callers must handle having no fragment.
        if (mClaimType == ClaimAccountViewModel.ClaimType.PLATFORM) {
            return getPlatformClaimFragment();
        } else if (mClaimType == ClaimAccountViewModel.ClaimType.RESERVATION) {
            return getReservationClaimFragment();
        } else {
            return null;
        }
    }

}

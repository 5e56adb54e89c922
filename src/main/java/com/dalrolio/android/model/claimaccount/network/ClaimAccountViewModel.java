/*
 * Keeps the state of an account-claim flow: the active claim type, the guest sign-up, platform and
 * reservation claim infos, and six flags for shown fields and pending requests. The dual CREATOR
 * rebuilds it either from a Parcel or from a JSON object, and onSaveInstanceState stores it in a
 * Bundle as a Parcelable. The two typed constructors set claimType together with the matching info
 * object. getClaimInfo picks by claimType, not by which info happens to be non-null.
 */
package com.dalrolio.android.model.claimaccount.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.serializable.ReservationClaimInfo;
import com.dalrolio.android.viewmodel.InstanceStateSaver;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimAccountViewModel extends ClaimAccountViewModelBase implements InstanceStateSaver {
    /**
     * Types of claims this ViewModel can represent.
     */
    public enum ClaimType {
        PLATFORM ("platform"),
        RESERVATION ("reservation");

        public String apiString;

        private ClaimType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Convert a String into a ClaimType.
         *
         * @param value The String to convert. Case-sensitive.
         * @return A ClaimType if there is a match with the String, otherwise null.
         */
        public static ClaimType fromApiString(String value) {
            // A linear scan with case-sensitive equals. "reservation" gives RESERVATION, while
            // "Reservation" or a null value gives null because no apiString equals it.
            for (ClaimType type : ClaimType.values()) {
                if (type.apiString.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final JsonParser.DualCreator<ClaimAccountViewModel> CREATOR = new JsonParser.DualCreator<ClaimAccountViewModel>() {
        public ClaimAccountViewModel createFromParcel(Parcel source) {
            ClaimAccountViewModel vm = new ClaimAccountViewModel();
            // The fields are read in a fixed order, so the writing order must match: claim type,
            // the three infos, then the flag array.
            vm.claimType = (ClaimType) source.readSerializable();
            vm.guestSignUpInfo = (GuestSignUpInfo) source.readParcelable(GuestSignUpInfo.class.getClassLoader());
            vm.platformClaimInfo = (PlatformClaimInfo) source.readParcelable(PlatformClaimInfo.class.getClassLoader());
            vm.reservationClaimInfo = (ReservationClaimInfo) source.readParcelable(ReservationClaimInfo.class.getClassLoader());

            // All six flags travel in one boolean array, indexed 0 to 5 in the order assigned
            // below, so the array must hold at least six entries.
            boolean[] bools = source.createBooleanArray();
            vm.hiddenFieldHaveBeenShown = bools[0];
            vm.hasRetrievedUserInfo = bools[1];
            vm.createAccountRequestInProgress = bools[2];
            vm.createAccountRequestForPlatformGuestInProgress = bools[3];
            vm.shouldRetrieveZip = bools[4];
            vm.claimReservationRequestInProgress = bools[5];

            return vm;
        }

        @Override
        public ClaimAccountViewModel[] newArray(int size) {
            return new ClaimAccountViewModel[size];
        }

        @Override
        public ClaimAccountViewModel parse(JSONObject object) throws JSONException {
            ClaimAccountViewModel vm = new ClaimAccountViewModel();

            // isNull is true both for a missing key and for JSON null, and either case leaves the
            // field unset. An unrecognized claim_type string still leaves claimType null through
            // fromApiString.
            if (!object.isNull("claim_type")) {
                vm.claimType = ClaimType.fromApiString(object.optString("claim_type"));
            }

            if (!object.isNull("guest_sign_up_info")) {
                vm.guestSignUpInfo = GuestSignUpInfo.CREATOR.parse(
                        object.getJSONObject("guest_sign_up_info"));
            }

            if (!object.isNull("platform_claim_info")) {
                vm.platformClaimInfo = PlatformClaimInfo.CREATOR.parse(
                        object.getJSONObject("platform_claim_info"));
            }

            if (!object.isNull("reservation_claim_info")) {
                vm.reservationClaimInfo = ReservationClaimInfo.CREATOR.parse(
                        object.getJSONObject("reservation_claim_info"));
            }
            // optBoolean returns false for absent keys. JSON without should_retrieve_zip therefore
            // sets shouldRetrieveZip to false, replacing the true that the constructor gave it.
            vm.hiddenFieldHaveBeenShown = object.optBoolean("hidden_field_have_been_shown");
            vm.hasRetrievedUserInfo = object.optBoolean("has_retrieved_user_info");
            vm.createAccountRequestInProgress = object.optBoolean("create_account_request_in_progress");
            vm.createAccountRequestForPlatformGuestInProgress = object.optBoolean("create_account_request_for_platform_guest_in_progress");
            vm.shouldRetrieveZip = object.optBoolean("should_retrieve_zip");
            vm.claimReservationRequestInProgress = object.optBoolean("claim_reservation_request_in_progress");
            return vm;
        }
    };

    public ClaimAccountViewModel() {
        super();
        // Every other constructor and both CREATOR paths start here, so zip retrieval defaults to
        // on.
        shouldRetrieveZip = true;
    }

    /**
     * @return The appropriate ClaimInfo object based off the claim type.
     */
    public com.dalrolio.android.claiminfo.ClaimInfo getClaimInfo() {
        // Returns null when claimType is unset, even if an info object is present.
        if (claimType == ClaimType.PLATFORM) {
            return platformClaimInfo;
        } else if (claimType == ClaimType.RESERVATION) {
            return reservationClaimInfo;
        } else {
            return null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle innerState) {
        // Stored under the class's simple name, the key needed to read it back.
        innerState.putParcelable("ClaimAccountViewModel", this);
    }

    /**
     * @param reservationClaimInfo The reservation information used to claim the account.
     */
    public ClaimAccountViewModel(ReservationClaimInfo reservationClaimInfo) {
        // Chains to this() so that shouldRetrieveZip starts as true before the claim type and info
        // are set.
        this();
        claimType = ClaimType.RESERVATION;
        this.reservationClaimInfo = reservationClaimInfo;
    }

    /**
     * @param platformClaimInfo The platform information used to claim the account.
     */
    public ClaimAccountViewModel(PlatformClaimInfo platformClaimInfo) {
        // Same as the reservation constructor, but for a platform claim, so getClaimInfo returns
        // platformClaimInfo.
        this();
        claimType = ClaimType.PLATFORM;
        this.platformClaimInfo = platformClaimInfo;
    }
}

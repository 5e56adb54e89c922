/*
 * Holds the state of the claim-account flow and survives recreation as a Parcelable:
 * onSaveInstanceState stores the whole object under "ClaimAccountViewModel". The claimInfo getter
 * picks the platform or reservation info according to claimType. The ClaimInfo constructor works
 * out claimType from the runtime type of the info it is given. writeToParcel and CREATOR must read
 * and write the fields in exactly the same order, or restored state is scrambled.
 */
package com.dalrolio.android.transaction.shared.ui.user.claimaccount.network

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.ah.SaveableState
import com.dalrolio.android.ve0.ClaimInfo

data class ClaimAccountViewModel(
    var claimType: ClaimType?,
    var guestSignUpInfo: GuestSignUpInfo?,
    var platformClaimInfo: PlatformClaimInfo?,
    var reservationClaimInfo: ReservationClaimInfo?,
    var hiddenFieldHaveBeenShown: Boolean,
    var hasRetrievedUserInfo: Boolean,
    var createAccountRequestInProgress: Boolean,
    var createAccountRequestForPlatformGuestInProgress: Boolean,
    var shouldRetrieveZip: Boolean,
    var claimReservationRequestInProgress: Boolean
) : Parcelable, SaveableState {
    /**
     * Selected purely by claimType. With claimType PLATFORM it returns platformClaimInfo even if
     * reservationClaimInfo is also set. A null claimType gives null.
     */
    val claimInfo: ClaimInfo?
        get() = if (claimType == ClaimType.PLATFORM) {
            platformClaimInfo
        } else if (claimType == ClaimType.RESERVATION) {
            reservationClaimInfo
        } else {
            null
        }

    enum class ClaimType(val apiString: String) {
        PLATFORM("platform"),
        RESERVATION("reservation");

        companion object {
            @JvmStatic
            fun fromApiString(apiString: String): ClaimType? {
                values().forEach {
                    if (it.apiString == apiString) return it
                }
                return null
            }
        }
    }

    /**
     * Starts from the defaults (shouldRetrieveZip true, everything else false or null) and then
     * fills in whichever info field matches the runtime type of claimInfo. If neither type
     * matches, claimType stays null. The platform check runs last, so it decides claimType
     * whenever both fields end up set.
     */
    constructor(
        claimInfo: ClaimInfo
    ) : this(
        null,
        null,
        null,
        null,
        false,
        false,
        false,
        false,
        true,
        false
    ) {
        if (claimInfo is ReservationClaimInfo) {
            this.reservationClaimInfo = claimInfo
        }
        if (claimInfo is PlatformClaimInfo) {
            this.platformClaimInfo = claimInfo
        }
        if (reservationClaimInfo != null) {
            shouldRetrieveZip = true
            claimType = ClaimType.RESERVATION
        }
        if (platformClaimInfo != null) {
            shouldRetrieveZip = true
            claimType = ClaimType.PLATFORM
        }
    }

    /**
     * Empty state with the same defaults as the ClaimInfo constructor but no claim info, so
     * claimType and claimInfo are null.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        false,
        false,
        false,
        false,
        true,
        false
    )

    override fun onSaveInstanceState(savedState: Bundle) {
        savedState.putParcelable("ClaimAccountViewModel", this)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ClaimAccountViewModel> {
            override fun createFromParcel(parcel: Parcel): ClaimAccountViewModel {
                // Mirrors writeToParcel field for field. A 0 flag means claimType is null.
                // Otherwise the enum name follows and is resolved with valueOf, which throws on a
                // name that no longer exists.
                return ClaimAccountViewModel(
                    if (parcel.readInt() == 0) null else ClaimType.valueOf(parcel.readString()!!),
                    parcel.readParcelable<GuestSignUpInfo>(ClaimAccountViewModel::class.java.classLoader),
                    parcel.readParcelable<PlatformClaimInfo>(ClaimAccountViewModel::class.java.classLoader),
                    parcel.readParcelable<ReservationClaimInfo>(ClaimAccountViewModel::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ClaimAccountViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the enum name, because writeString alone would not let the
        // reader tell a null claimType apart. The name is written, not apiString.
        if (claimType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(claimType!!.name)
        }
        parcel.writeParcelable(guestSignUpInfo, flags)
        parcel.writeParcelable(platformClaimInfo, flags)
        parcel.writeParcelable(reservationClaimInfo, flags)
        // Booleans are stored as 1 or 0 ints, and CREATOR reads any non-zero value as true.
        parcel.writeInt(if (hiddenFieldHaveBeenShown) 1 else 0)
        parcel.writeInt(if (hasRetrievedUserInfo) 1 else 0)
        parcel.writeInt(if (createAccountRequestInProgress) 1 else 0)
        parcel.writeInt(if (createAccountRequestForPlatformGuestInProgress) 1 else 0)
        parcel.writeInt(if (shouldRetrieveZip) 1 else 0)
        parcel.writeInt(if (claimReservationRequestInProgress) 1 else 0)
    }
}

package com.dalrolio.android.bizonboard.searchbusiness.data

import com.dalrolio.android.apis.bizapp.models.SearchBusinessPassport

/** A business the claim flow's search found: who it is, where, and whether it can be claimed. */
data class Business(
    val id: String,
    val name: String,
    val address: String,
    val photoUrl: String?,
    val claimStatus: ClaimStatus,
) {
    enum class ClaimStatus {
        CLAIMED,
        CLAIMABLE,
        RECLAIMABLE,
        UNCLAIMABLE,
    }

    companion object {
        @JvmStatic
        fun from(passport: SearchBusinessPassport) = Business(
            passport.id,
            passport.name,
            passport.formattedAddress,
            passport.photo?.let { it.urlPrefix + (it.urlSuffix ?: "") },
            ClaimStatus.valueOf(passport.claimabilityStatus.name),
        )
    }
}

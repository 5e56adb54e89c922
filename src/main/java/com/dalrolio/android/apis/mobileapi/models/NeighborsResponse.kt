package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates NeighborsResponseJsonAdapter from this class; every property is non-null and has
 * no default, so each key is required.
 */
@JsonClass(generateAdapter = true)
data class NeighborsResponse(
        /** Whether public can see the membership. */
        @Json(name = "is_membership_public")
        val isMembershipPublic: Boolean,

        /** Photos of neighbors, keyed by string. */
        @Json(name = "neighbor_photos")
        val neighborPhotos: Map<String, UserProfilePhoto>,

        /** The neighborhood. */
        @Json(name = "neighborhood")
        val neighborhood: HoodzNeighborhood,

        /** Total number of neighbors. */
        @Json(name = "total_neighbor_count")
        val totalNeighborCount: Int
)

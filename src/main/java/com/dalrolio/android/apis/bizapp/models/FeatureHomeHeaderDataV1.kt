package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Business Home Header feature data
 */
@e(generateAdapter = true)
data class FeatureHomeHeaderDataV1(
    /** business address */
    @c(name="address")
    val address: String,
    /** business name */
    @c(name="name")
    val name: String,
    /** business rating */
    @c(name="rating")
    val rating: Double,
    /** business review count */
    @c(name="review_count")
    val reviewCount: Int,
    /** business photo url */
    @c(name="photo_url")
    val photoUrl: String? = null,
    /** list of actions to take on tap events */
    @c(name="tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    /** list of actions to take on view events */
    @c(name="viewed_actions")
    val viewedActions: List<GenericAction>? = null
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Business Home Header feature data
 */
@JsonClass(generateAdapter = true)
data class FeatureHomeHeaderDataV1(
    /** business address */
    @Json(name="address")
    val address: String,
    /** business name */
    @Json(name="name")
    val name: String,
    /** business rating */
    @Json(name="rating")
    val rating: Double,
    /** business review count */
    @Json(name="review_count")
    val reviewCount: Int,
    /** business photo url */
    @Json(name="photo_url")
    val photoUrl: String? = null,
    /** list of actions to take on tap events */
    @Json(name="tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    /** list of actions to take on view events */
    @Json(name="viewed_actions")
    val viewedActions: List<GenericAction>? = null
)

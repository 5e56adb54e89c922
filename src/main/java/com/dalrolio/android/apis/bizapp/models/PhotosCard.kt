/*
 * Card data with a count, its label and a photo list, all required, plus two optional actions that
 * default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PhotosCard(
    @Json(name = "count") val count: Int,
    @Json(name = "count_label") val countLabel: String,
    @Json(name = "photos") val photos: List<BusinessPhoto>,
    @Json(name = "tapped_action") val tappedAction: BizAction? = null,
    @Json(name = "viewed_action") val viewedAction: BizAction? = null,
)

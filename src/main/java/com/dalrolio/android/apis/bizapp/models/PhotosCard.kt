package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * count, countLabel and photos are required. The two actions default to null, and an absent action
 * and a JSON null action give the same result.
 */
@JsonClass(generateAdapter = true)
data class PhotosCard(
    @JsonName(name = "count") val count: Int,
    @JsonName(name = "count_label") val countLabel: String,
    @JsonName(name = "photos") val photos: List<BusinessPhoto>,
    @JsonName(name = "tapped_action") val tappedAction: BizAction? = null,
    @JsonName(name = "viewed_action") val viewedAction: BizAction? = null,
)

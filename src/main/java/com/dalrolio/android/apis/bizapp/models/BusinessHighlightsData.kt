/*
 * Wraps the required list of highlight data items read from the highlights key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessHighlightsData(
    @Json(name = "highlights") val highlights: List<BusinessHighlightData>
)

/*
 * Request model with one required string property and no default, so every instance must be given
 * a value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PostRestaurantsBusinessIdPitchPageLoadV1RequestData(
    @Json(name = "biz_user_id") val bizUserId : String
)

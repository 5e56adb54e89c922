/*
 * Holds an illustration's dimensions and name, both required, plus a url that defaults to null
 * when the JSON lacks it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookbookIllustrationDataV1(
    @Json(name = "dimensions") @field:Json(name = "dimensions") @JvmField val dimensions: DimensionsV1,
    @Json(name = "name") @field:Json(name = "name") @JvmField val name: String,
    @Json(name = "url") @field:Json(name = "url") @JvmField val url: String? = null
)

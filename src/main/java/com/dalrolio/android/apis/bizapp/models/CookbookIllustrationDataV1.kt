package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Dimensions and name are required. Only url defaults to null.
 */
@e(generateAdapter = true)
data class CookbookIllustrationDataV1(
    @c(name = "dimensions") @field:c(name = "dimensions") @JvmField val dimensions: DimensionsV1,
    @c(name = "name") @field:c(name = "name") @JvmField val name: String,
    @c(name = "url") @field:c(name = "url") @JvmField val url: String? = null
)

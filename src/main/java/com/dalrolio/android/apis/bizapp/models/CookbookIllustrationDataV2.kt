package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * An adapter is generated for this class, and a matching hand-maintained adapter sits alongside
 * it.
 */
@JsonClass(generateAdapter = true)
data class CookbookIllustrationDataV2(

    /** The required dimensions of the illustration. */
    @Json(name = "dimensions")
    val dimensions: RequiredDimensionsV1,

    /** A URL to identify the illustration asset. */
    @Json(name = "url")
    val url: String,

    /** Optional name of the illustration. */
    @Json(name = "name")
    val name: String? = null
)

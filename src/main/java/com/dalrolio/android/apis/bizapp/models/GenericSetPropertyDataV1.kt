/*
 * Pairs an optional property with an optional argument value; either may be absent, and each
 * defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericSetPropertyDataV1(
    @Json(name = "property")
    val `property`: GenericProperty? = null,
    @Json(name = "value")
    val value: GenericPropertyArgument? = null
)

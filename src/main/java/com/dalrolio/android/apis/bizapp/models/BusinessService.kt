/*
 * Pairs a service id with its name; both are required, non-null JSON strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessService(
    @Json(name = "id")
    public val id: String,
    @Json(name = "name")
    public val name: String
)

/*
 * Wraps the required menus array of BusinessMenuPhoto objects in one value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessMenuPhotosResponse(
    @Json(name = "menus")
    public val menus: List<BusinessMenuPhoto>
)

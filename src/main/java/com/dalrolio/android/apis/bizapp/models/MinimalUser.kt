/*
 * Models a user as three required non-null fields, whose @Json names name, photo and user_id are
 * the JSON keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class MinimalUser(
    @Json(name = "name") public val name: String,
    @Json(name = "photo") public val photo: Photo,
    @Json(name = "user_id") public val userId: String
)

/*
 * Holds one required string that JSON carries under the key "encid".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPostsImage(
    @Json(name = "encid")
    public val encid: String,
)

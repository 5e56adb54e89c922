package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every property is non-null with no default, so each key must be present.
 */
@JsonClass(generateAdapter = true)
public data class MinimalUser(
    @JsonName(name = "name") public val name: String,
    @JsonName(name = "photo") public val photo: Photo,
    @JsonName(name = "user_id") public val userId: String
)

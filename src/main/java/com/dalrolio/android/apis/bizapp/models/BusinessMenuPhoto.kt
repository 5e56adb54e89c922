package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The last two parameters have defaults, so the adapter tracks them with mask bits 7 and 8.
 */
@JsonClass(generateAdapter = true)
public data class BusinessMenuPhoto(
    @JsonName(name = "caption")
    public val caption: String,
    @JsonName(name = "id")
    public val id: String,
    @JsonName(name = "is_from_business")
    public val isFromBusiness: Boolean,
    @JsonName(name = "likes")
    public val likes: Int,
    @JsonName(name = "photo")
    public val photo: Photo,
    @JsonName(name = "time_created")
    public val timeCreated: Int,
    @JsonName(name = "is_verified")
    public val isVerified: Boolean,
    @JsonName(name = "is_featured")
    public val isFeatured: Boolean? = null,
    @JsonName(name = "user")
    public val user: User? = null
)

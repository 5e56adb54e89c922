/*
 * Holds a blog post author's name and photo, both required in JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlogPostAuthor(
    @Json(name = "name")
    val name: String,
    @Json(name = "photo")
    val photo: Photo
)

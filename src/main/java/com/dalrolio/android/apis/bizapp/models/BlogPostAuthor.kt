package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both name and photo are required, so a payload missing either fails to parse.
 */
@e(generateAdapter = true)
data class BlogPostAuthor(
    @c(name = "name")
    val name: String,
    @c(name = "photo")
    val photo: Photo
)

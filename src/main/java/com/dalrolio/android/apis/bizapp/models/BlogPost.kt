package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only tappedAction and viewedAction have defaults; every other property must be present and
 * non-null in the JSON.
 */
@e(generateAdapter = true)
data class BlogPost(
    @c(name = "id")
    val id: String,
    @c(name = "image")
    val image: Photo,
    @c(name = "text")
    val text: String,
    @c(name = "time_created")
    val timeCreated: Int,
    @c(name = "title")
    val title: String,
    @c(name = "url")
    val url: String,
    @c(name = "user")
    val user: BlogPostAuthor,
    @c(name = "tapped_action")
    val tappedAction: BizAction? = null,
    @c(name = "viewed_action")
    val viewedAction: BizAction? = null
)

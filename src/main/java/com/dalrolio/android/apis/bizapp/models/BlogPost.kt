/*
 * Holds one blog post mapped to JSON keys; tapped_action and viewed_action default to null and may
 * be absent, while every other key must be present for BlogPostJsonAdapter to build it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlogPost(
    @Json(name = "id")
    val id: String,
    @Json(name = "image")
    val image: Photo,
    @Json(name = "text")
    val text: String,
    @Json(name = "time_created")
    val timeCreated: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "user")
    val user: BlogPostAuthor,
    @Json(name = "tapped_action")
    val tappedAction: BizAction? = null,
    @Json(name = "viewed_action")
    val viewedAction: BizAction? = null
)

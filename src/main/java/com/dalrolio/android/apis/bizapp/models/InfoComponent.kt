package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The information component.
 *
 * @param text The information text.
 * @param link An optional link.
 * @param linkAction An optional action for the link.
 * @param linkText Optional text for the link.
 */
@JsonClass(generateAdapter = true)
data class InfoComponent(
        @Json(name = "text")
        val text: String,
        @Json(name = "link")
        val link: String? = null,
        @Json(name = "link_action")
        val linkAction: BizActionModel? = null,
        @Json(name = "link_text")
        val linkText: String? = null
)

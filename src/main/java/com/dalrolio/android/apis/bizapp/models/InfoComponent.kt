package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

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
        @JsonName(name = "text")
        val text: String,
        @JsonName(name = "link")
        val link: String? = null,
        @JsonName(name = "link_action")
        val linkAction: BizActionModel? = null,
        @JsonName(name = "link_text")
        val linkText: String? = null
)

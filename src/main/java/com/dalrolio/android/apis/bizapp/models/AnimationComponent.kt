/*
 * Describes a UI component holding a required animation plus an optional link string and link
 * action, mapped by Moshi to snake_case JSON names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimationComponent(
    @Json(name = "animation")
    val animation: UserInterfaceAnimation,
    @Json(name = "link")
    val link: kotlin.String? = null,
    @Json(name = "link_action")
    val linkAction: com.dalrolio.android.apis.bizapp.models.BizActionModel? = null
)

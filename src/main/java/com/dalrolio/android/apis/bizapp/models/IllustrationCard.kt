/*
 * Content of an illustration card. The icon and text are required. The action text, the action
 * URL, and the BizAction values for tap and view are optional and default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IllustrationCard(

    @Json(name = "icon") @field:Json(name = "icon")
    val icon: UserInterfaceIcon,

    @Json(name = "text") @field:Json(name = "text")
    val text: String,

    @Json(name = "action_text") @field:Json(name = "action_text")
    val actionText: String? = null,

    @Json(name = "action_url") @field:Json(name = "action_url")
    val actionUrl: String? = null,

    @Json(name = "tapped_action") @field:Json(name = "tapped_action")
    val tappedAction: BizAction? = null,

    @Json(name = "viewed_action") @field:Json(name = "viewed_action")
    val viewedAction: BizAction? = null
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The configurable component that composes the conversation message.
 *
 * @param componentType The type of rendered component.
 * @param parameters Parameters passed in for the component to render.
 */
@JsonClass(generateAdapter = true)
data class MessageSDUIComponent(
    @Json(name = "component_type")
    val componentType: String,
    @Json(name = "parameters")
    val parameters: String,
)

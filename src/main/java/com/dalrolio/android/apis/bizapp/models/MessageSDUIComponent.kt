package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The configurable component that composes the conversation message.
 *
 * @param componentType The type of rendered component.
 * @param parameters Parameters passed in for the component to render.
 */
@e(generateAdapter = true)
data class MessageSDUIComponent(
    @c(name = "component_type")
    val componentType: String,
    @c(name = "parameters")
    val parameters: String,
)

package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The content that builds the UI component to render.
 *
 * @param component The configurable component that composes the conversation message.
 * @param alignment The alignment of the corresponding message.
 */
@e(generateAdapter = true)
data class MessageSDUIContent(
    @c(name = "component")
    val component: MessageSDUIComponent,
    @c(name = "alignment")
    @XNullable
    val alignment: AlignmentEnum? = null,
) {
    @e(generateAdapter = false)
    enum class AlignmentEnum(val value: String) {
        @c(name = "LEADING")
        LEADING("LEADING"),

        @c(name = "TRAILING")
        TRAILING("TRAILING"),

        @c(name = "CENTER")
        CENTER("CENTER"),
    }
}

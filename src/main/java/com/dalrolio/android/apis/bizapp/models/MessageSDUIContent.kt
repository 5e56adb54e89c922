package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The content that builds the UI component to render.
 *
 * @param component The configurable component that composes the conversation message.
 * @param alignment The alignment of the corresponding message.
 */
@JsonClass(generateAdapter = true)
data class MessageSDUIContent(
    @Json(name = "component")
    val component: MessageSDUIComponent,
    @Json(name = "alignment")
    @XNullable
    val alignment: AlignmentEnum? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class AlignmentEnum(val value: String) {
        @Json(name = "LEADING")
        LEADING("LEADING"),

        @Json(name = "TRAILING")
        TRAILING("TRAILING"),

        @Json(name = "CENTER")
        CENTER("CENTER"),
    }
}

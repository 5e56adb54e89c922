/*
 * Describes a floating action button as JSON: start icon, label, size, type, and the actions run
 * on tap and on view, with keys mapped to properties by @Json names. Only viewedActions has a
 * default, so it is the one key the JSON may omit.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generic data fields for a floating action button
 */
@JsonClass(generateAdapter = true)
data class GenericFloatingActionButtonDataV2(
    @Json(name = "icon_start")
    val iconStart: CookbookIconDataV2,
    @Json(name = "size")
    val size: SizeEnum,
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @Json(name = "text")
    val text: String,
    @Json(name = "type")
    val type: TypeEnum,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
) {

    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: String) {
        @Json(name = "standard")
        STANDARD("standard"),

        @Json(name = "large")
        LARGE("large"),

        @Json(name = "small")
        SMALL("small");
    }

    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        @Json(name = "primary")
        PRIMARY("primary"),

        @Json(name = "secondary")
        SECONDARY("secondary"),

        @Json(name = "secondary-biz")
        SECONDARYMINUSBIZ("secondary-biz"),

        @Json(name = "primary-header")
        PRIMARYMINUSHEADER("primary-header"),

        @Json(name = "tertiary")
        TERTIARY("tertiary");
    }
}

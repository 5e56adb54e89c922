/*
 * Describes one bottom-sheet option: a required style and title, plus an optional icon and tapped
 * actions that default to null when absent. StyleEnum maps the three JSON strings to constants,
 * and each constant also keeps its string in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericBottomSheetOptionDataV1(
    @Json(name = "style")
    public val style: StyleEnum,

    @Json(name = "title")
    public val title: CookbookTextDataV1,

    @Json(name = "icon")
    public val icon: CookbookIconDataV1? = null,

    @Json(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null

) {
    @JsonClass(generateAdapter = false)
    public enum class StyleEnum(public val `value`: String) {
        @Json(name = "default")
        DEFAULT("default"),

        @Json(name = "destructive")
        DESTRUCTIVE("destructive"),

        @Json(name = "cancel")
        CANCEL("cancel"),
    }
}

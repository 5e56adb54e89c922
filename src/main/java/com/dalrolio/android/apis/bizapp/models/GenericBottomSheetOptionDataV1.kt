package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Parsed by the generated GenericBottomSheetOptionDataV1JsonAdapter; style and title are required,
 * while icon and tappedActions default to null.
 */
@JsonClass(generateAdapter = true)
public data class GenericBottomSheetOptionDataV1(
    @JsonName(name = "style")
    public val style: StyleEnum,

    @JsonName(name = "title")
    public val title: CookbookTextDataV1,

    @JsonName(name = "icon")
    public val icon: CookbookIconDataV1? = null,

    @JsonName(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null

) {
    @JsonClass(generateAdapter = false)
    public enum class StyleEnum(public val `value`: String) {
        @JsonName(name = "default")
        DEFAULT("default"),

        @JsonName(name = "destructive")
        DESTRUCTIVE("destructive"),

        @JsonName(name = "cancel")
        CANCEL("cancel"),
    }
}

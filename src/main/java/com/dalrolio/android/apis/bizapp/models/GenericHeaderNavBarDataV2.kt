package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 *  Navigation Bar Metadata for displaying in the header of the app
 */
@JsonClass(generateAdapter = true)
data class GenericHeaderNavBarDataV2(
    @JsonName(name = "style") val style: StyleEnum,
    @JsonName(name = "item_right") val itemRight: GenericNavBarItemDataV1? = null,
    @JsonName(name = "subtitle") val subtitle: CookbookTextDataV2? = null,
    @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "title") val title: CookbookTextDataV2? = null,
    @JsonName(name = "title_trailing_badge") val titleTrailingBadge: CookbookBadgeDataV3? = null,
    @JsonName(name = "title_trailing_icon") val titleTrailingIcon: GenericIconDataV2? = null,
    @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
{

    /**
     * Values: LIGHTMINUSCONTENT,DARKMINUSCONTENT
     */
    @JsonClass(generateAdapter = false)
    enum class StyleEnum(val value: String){
        /**
         * The enum constant name encodes the hyphen as MINUS. The JSON name and value keep the
         * literal hyphenated text that is sent over the wire.
         */
        @JsonName(name = "light-content") LIGHTMINUSCONTENT("light-content"),
        @JsonName(name = "dark-content") DARKMINUSCONTENT("dark-content");
    }

}

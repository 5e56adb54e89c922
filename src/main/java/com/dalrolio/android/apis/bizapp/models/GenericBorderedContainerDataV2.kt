package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Generic bordered container containing other Generic Components and optionally handling formatting and interactions.
 *
 * @param borderRadius Radius of the corners.
 * @param borderStyle Dash style.
 * @param borderWidth Width of the border.
 * @param components The child generic components placed inside the bordered box.
 * @param backgroundColor Background color for this container.
 * @param borderColor Border color for this container.
 * @param hasShadow Control whether to add a drop shadow to this container.
 * @param margin Margin for this component, relative to other elements surrounding it.
 * @param padding Padding for this component subviews.
 * @param topBadge Badge component placed on the top of the container.
 * @param viewedActions Actions triggered based on view.
 */
@JsonClass(generateAdapter = true)
public data class GenericBorderedContainerDataV2(
    @JsonName(name = "border_radius")
    public val borderRadius: Float,
    @JsonName(name = "border_style")
    public val borderStyle: BorderStyleEnum,
    @JsonName(name = "border_width")
    public val borderWidth: Float,
    @JsonName(name = "components")
    public val components: List<GenericComponent>,
    @JsonName(name = "background_color")
    public val backgroundColor: CookbookColorDataV2? = null,
    @JsonName(name = "border_color")
    public val borderColor: CookbookColorDataV2? = null,
    @JsonName(name = "has_shadow")
    public val hasShadow: Boolean? = null,
    @JsonName(name = "margin")
    public val margin: MarginDataV1? = null,
    @JsonName(name = "padding")
    public val padding: PaddingDataV1? = null,
    @JsonName(name = "top_badge")
    public val topBadge: GenericBadgeDataV1? = null,
    @JsonName(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
) {
    /**
     * Dash style.
     *
     * @param value The encoded value.
     */
    @JsonClass(generateAdapter = false)
    public enum class BorderStyleEnum(
        public val `value`: String,
    ) {
        /**
         * The JSON name and the stored value are the same string, so parsing and the value
         * property agree. Renaming one without the other would make a serialized style stop
         * matching its value.
         */
        @JsonName(name = "none")
        NONE("none"),
        @JsonName(name = "dashed")
        DASHED("dashed"),
        @JsonName(name = "solid")
        SOLID("solid"),
    }
}

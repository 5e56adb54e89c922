package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "border_radius")
    public val borderRadius: Float,
    @Json(name = "border_style")
    public val borderStyle: BorderStyleEnum,
    @Json(name = "border_width")
    public val borderWidth: Float,
    @Json(name = "components")
    public val components: List<GenericComponent>,
    @Json(name = "background_color")
    public val backgroundColor: CookbookColorDataV2? = null,
    @Json(name = "border_color")
    public val borderColor: CookbookColorDataV2? = null,
    @Json(name = "has_shadow")
    public val hasShadow: Boolean? = null,
    @Json(name = "margin")
    public val margin: MarginDataV1? = null,
    @Json(name = "padding")
    public val padding: PaddingDataV1? = null,
    @Json(name = "top_badge")
    public val topBadge: GenericBadgeDataV1? = null,
    @Json(name = "viewed_actions")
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
        @Json(name = "none")
        NONE("none"),
        @Json(name = "dashed")
        DASHED("dashed"),
        @Json(name = "solid")
        SOLID("solid"),
    }
}

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Component providing data required for the Slideshow Feature
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizSlideshowDataV2(
    /**
     * Component encapsulating the configurable data for the paid product card
     */
    @Json(name = "paid_product_card_data")
    public val paidProductCardData: PaidProductComponentV2,
    /**
     * Component encapsulating the configurable data for an animation view
     */
    @Json(name = "animation_component_data")
    public val animationComponentData: AnimationComponent? = null,
    @Json(name = "generic_paid_product_content_component_data")
    public val genericPaidProductContentComponentData: GenericPaidProductContentComponent? = null,
    /**
     * Represents actions that are emitted when tapped
     */
    @Json(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null,
    /**
     * Represents actions that are emitted when viewable by user
     */
    @Json(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(
    generateAdapter = true
)
/**
 * Only color has a default. The generated adapter must fail when offset, opacity or radius is
 * absent.
 */
public data class CardShadowV1(
    @JsonName(
        name = "offset"
    )
    public val offset: RequiredDimensionsV1,
    @JsonName(
        name = "opacity"
    )
    public val opacity: Float,
    @JsonName(
        name = "radius"
    )
    public val radius: Int,
    @JsonName(
        name = "color"
    )
    public val color: CookbookColorDataV2? = null,
)

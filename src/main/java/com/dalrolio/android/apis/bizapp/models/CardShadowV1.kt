/*
 * Describes a card shadow by offset, opacity and radius, all required, plus an optional color that
 * defaults to null when its JSON key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
public data class CardShadowV1(
    @Json(
        name = "offset"
    )
    public val offset: RequiredDimensionsV1,
    @Json(
        name = "opacity"
    )
    public val opacity: Float,
    @Json(
        name = "radius"
    )
    public val radius: Int,
    @Json(
        name = "color"
    )
    public val color: CookbookColorDataV2? = null,
)

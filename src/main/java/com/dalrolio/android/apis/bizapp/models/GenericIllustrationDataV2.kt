package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only cookbook is required. The other four properties default to null when their keys are
 * missing, and they may also be null in the JSON.
 */
@JsonClass(generateAdapter = true)
public data class GenericIllustrationDataV2(
    @JsonName(name = "cookbook")
    public val cookbook: CookbookIllustrationDataV2,
    @JsonName(name = "margin")
    public val margin: MarginDataV1? = null,
    @JsonName(name = "padding")
    public val padding: PaddingDataV1? = null,
    @JsonName(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
)

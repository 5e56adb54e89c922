/*
 * Holds one illustration block: a required cookbook plus optional margin, padding and two action
 * lists, each null when its JSON key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericIllustrationDataV2(
    @Json(name = "cookbook")
    public val cookbook: CookbookIllustrationDataV2,
    @Json(name = "margin")
    public val margin: MarginDataV1? = null,
    @Json(name = "padding")
    public val padding: PaddingDataV1? = null,
    @Json(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
)

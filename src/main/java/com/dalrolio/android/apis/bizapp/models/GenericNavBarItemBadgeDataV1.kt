package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Badge for a nav bar item.
 *
 * @param plainText plain text
 * @param dynamicText optional dynamic text.
 */
@JsonClass(generateAdapter = true)
public data class GenericNavBarItemBadgeDataV1(
    @Json(name = "plain_text")
    public val plainText: String,
    @Json(name = "dynamic_text")
    public val dynamicText: GenericProperty? = null,
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Badge for a nav bar item.
 *
 * @param plainText plain text
 * @param dynamicText optional dynamic text.
 */
@JsonClass(generateAdapter = true)
public data class GenericNavBarItemBadgeDataV1(
    @JsonName(name = "plain_text")
    public val plainText: String,
    @JsonName(name = "dynamic_text")
    public val dynamicText: GenericProperty? = null,
)

/*
 * Holds a separator's UserInterfaceColor and integer size, both required when its adapter reads
 * it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class UserInterfaceSeparator(
    @Json(name = "color")
    public val color: UserInterfaceColor,
    @Json(name = "size")
    public val size: Int
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class UserInterfaceSeparator(
    @JsonName(name = "color")
    public val color: UserInterfaceColor,
    @JsonName(name = "size")
    public val size: Int
)

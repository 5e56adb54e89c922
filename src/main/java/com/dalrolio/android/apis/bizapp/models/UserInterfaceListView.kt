package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class UserInterfaceListView(
    @JsonName(name = "item_icon_color")
    public val itemIconColor: String,
    @JsonName(name = "item_icon_image")
    public val itemIconImage: String,
    @JsonName(name = "items")
    public val items: List<String>
)

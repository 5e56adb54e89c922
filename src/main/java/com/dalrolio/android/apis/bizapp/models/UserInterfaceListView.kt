/*
 * Holds a list view's icon color, icon image and string items, all required, under snake_case JSON
 * names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class UserInterfaceListView(
    @Json(name = "item_icon_color")
    public val itemIconColor: String,
    @Json(name = "item_icon_image")
    public val itemIconImage: String,
    @Json(name = "items")
    public val items: List<String>
)

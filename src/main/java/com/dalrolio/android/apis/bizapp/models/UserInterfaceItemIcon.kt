/*
 * Holds an icon's required default string and optional selected string for Moshi decoding.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class UserInterfaceItemIcon(
        @Json(name = "default")
        val default: String,

        @Json(name = "selected")
        val selected: String? = null
)

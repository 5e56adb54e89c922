package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Icon references for an item: default is required, selected is optional and null when absent.
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceItemIcon(
        @JsonName(name = "default")
        val default: String,

        @JsonName(name = "selected")
        val selected: String? = null
)

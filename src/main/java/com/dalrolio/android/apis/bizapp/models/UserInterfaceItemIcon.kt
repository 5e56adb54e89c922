package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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

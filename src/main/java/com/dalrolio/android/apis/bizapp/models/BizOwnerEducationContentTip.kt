package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Only text is required. icon and title default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class BizOwnerEducationContentTip
    (
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "icon")
    val icon: Icon? = null,
    @JsonName(name = "title")
    val title: String? = null
)

package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Section presenter
 */
@JsonClass(generateAdapter = true)
data class SectionPresenter(
    @JsonName(name = "available") val available: List<String>? = null,
    @JsonName(name = "read_only") val readOnly: List<String>? = null
)

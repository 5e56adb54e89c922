package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents the section for a business closure
 */

@JsonClass(generateAdapter = true)
data class BusinessClosureSection(

        @JsonName(name = "presenter")
        val presenter: SectionPresenter,

        @JsonName(name = "data")
        val data: BusinessClosureData? = null

)

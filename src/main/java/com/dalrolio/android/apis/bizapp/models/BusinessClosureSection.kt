package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents the section for a business closure
 */

@JsonClass(generateAdapter = true)
data class BusinessClosureSection(

        @Json(name = "presenter")
        val presenter: SectionPresenter,

        @Json(name = "data")
        val data: BusinessClosureData? = null

)

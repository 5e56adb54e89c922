package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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

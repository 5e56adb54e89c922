package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Parameters
 *   code                        Identifier for the state
 *   displayText                 Display text
 */
@JsonClass(generateAdapter = true)
data class CountryState(

    @JsonName(name = "code")
    val code: String,

    @JsonName(name = "display_text")
    val displayText: String

)

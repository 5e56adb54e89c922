package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Parameters
 *   code                        Identifier for the state
 *   displayText                 Display text
 */
@JsonClass(generateAdapter = true)
data class CountryState(

    @Json(name = "code")
    val code: String,

    @Json(name = "display_text")
    val displayText: String

)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param userInputArea String provided by user
 */
@JsonClass(generateAdapter = true)
data class GeocodeAreaBody (

    @Json(name = "user_input_area")
    val userInputArea: kotlin.String? = null

)

package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * @param userInputArea String provided by user
 */
@JsonClass(generateAdapter = true)
data class GeocodeAreaBody (

    @JsonName(name = "user_input_area")
    val userInputArea: kotlin.String? = null

)

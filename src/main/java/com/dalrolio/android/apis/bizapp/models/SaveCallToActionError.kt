package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both fields may be absent or null; an error body with neither key still parses.
 */
@e(generateAdapter = true)
data class SaveCallToActionError (
    @c(name = "error_type")
    val errorType: SaveCallToActionError.ErrorTypeEnum? = null,
    @c(name = "message")
    val message: kotlin.String? = null
) {

    /**
     * The value string matches the wire name, so both must be changed together.
     */
    @e(generateAdapter = false)
    enum class ErrorTypeEnum(val value: kotlin.String) {

        @c(name = "save_error")
        SAVE_ERROR("save_error"),

        @c(name = "validation_error")
        VALIDATION_ERROR("validation_error");

    }

}

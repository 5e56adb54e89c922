/*
 * Describes a failed save of a call to action, with an optional error type and message; each enum
 * constant maps to its JSON string through @Json and also keeps that string in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCallToActionError (
    @Json(name = "error_type")
    val errorType: SaveCallToActionError.ErrorTypeEnum? = null,
    @Json(name = "message")
    val message: kotlin.String? = null
) {

    @JsonClass(generateAdapter = false)
    enum class ErrorTypeEnum(val value: kotlin.String) {

        @Json(name = "save_error")
        SAVE_ERROR("save_error"),

        @Json(name = "validation_error")
        VALIDATION_ERROR("validation_error");

    }

}

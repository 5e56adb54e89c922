package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Toast data includes messaging, state, duration, and an option to place an [iconLeft]
 * to the left of the messaging.
 *
 * Parameters
 *   messagePrimaryPlainText     Primary message of the toast, plaintext
 *   state                       Cookbook state of the toast
 *   duration                    Time for toast to be visible
 *   iconLeft                    Optional icon to place on left side of toast
 *   messageSecondaryHtmlText    Optional secondary HTML text component to the
 *                               toast's primary message
 */
@JsonClass(generateAdapter = true)
data class CookbookToastDataV1(

    @Json(name = "message_primary_plain_text")
    val messagePrimaryPlainText: String,

    @Json(name = "state")
    val state: StateEnum,

    @Json(name = "duration")
    val duration: Int? = null,

    @Json(name = "icon_left")
    val iconLeft: CookbookIconDataV2? = null,

    @Json(name = "message_secondary_html_text")
    val messageSecondaryHtmlText: String? = null

) {

    /**
     * Cookbook state of the toast
     *
     * Values: SUCCESS,ERROR,WARNING,INFORMATIONAL,PROMOTIONAL
     */
    @JsonClass(generateAdapter = false)
    enum class StateEnum(val value: String) {
        /**
         * The JsonName and the value argument spell the same wire string. Keep both in step when
         * adding or renaming a constant, or the string code reads from value will differ from what
         * is parsed and written.
         */
        @Json(name = "success") SUCCESS("success"),

        @Json(name = "error") ERROR("error"),

        @Json(name = "warning") WARNING("warning"),

        @Json(name = "informational") INFORMATIONAL("informational"),

        /**
         * The trailing comma lets a new state be appended without touching this line.
         */
        @Json(name = "promotional") PROMOTIONAL("promotional"),
    }
}

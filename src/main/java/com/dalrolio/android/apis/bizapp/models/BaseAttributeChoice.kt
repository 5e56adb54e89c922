package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so any subset of the JSON keys, including none,
 * yields a valid instance.
 */
@JsonClass(generateAdapter = true)
data class BaseAttributeChoice (

    /* human-readable alias for the attribute choice */
    @Json(name = "alias")
    public val alias: kotlin.String? = null,

    /* Url path to display icon if any, defaults to null */
    @Json(name = "display_icon")
    public val displayIcon: kotlin.String? = null,

    /* user-facing label of the choice */
    @Json(name = "display_text")
    public val displayText: kotlin.String? = null,

    /* group of the choice */
    @Json(name = "group")
    public val group: kotlin.String? = null,

    @Json(name = "input_type")
    public val inputType: InputTypeEnum? = null

) {

    /**
    *
    * Values: MULTI, SINGLE, BOOL
    */
    @JsonClass(generateAdapter = false)
    public enum class InputTypeEnum(public val value: kotlin.String) {
        /**
         * Each constant's value matches its JSON name, so value gives the exact wire string for
         * that choice.
         */
        @Json(name = "MULTI") MULTI("MULTI"),
    @Json(name = "SINGLE") SINGLE("SINGLE"),
    @Json(name = "BOOL") BOOL("BOOL");
    }

}

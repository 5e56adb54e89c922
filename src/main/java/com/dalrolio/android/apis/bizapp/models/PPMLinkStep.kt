/*
 * Holds one link step as read from JSON: a skippable flag, an id, a step type, a title, link text,
 * a uri, and optional body and delay text. The two optional fields default to null when their keys
 * are absent. Moshi matches snake_case keys to properties through the @Json names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PPMLinkStep(

    @Json(name = "is_skippable")
    val isSkippable: Boolean,

    @Json(name = "step_id")
    val stepId: String,

    @Json(name = "step_type")
    val stepType: StepTypeEnum,

    @Json(name = "title_text")
    val titleText: String,

    @Json(name = "link_text")
    val linkText: String,

    @Json(name = "uri")
    val uri: String,

    @Json(name = "body_text")
    val bodyText: String? = null,

    @Json(name = "delay_text")
    val delayText: String? = null

) {

    @JsonClass(generateAdapter = false)
    enum class StepTypeEnum(val value: String) {

        @Json(name = "boolean_attribute_step")
        BOOLEAN_ATTRIBUTE_STEP("boolean_attribute_step"),

        @Json(name = "single_attribute_choice_step")
        SINGLE_ATTRIBUTE_CHOICE_STEP("single_attribute_choice_step"),

        @Json(name = "multiple_attribute_choice_step")
        MULTIPLE_ATTRIBUTE_CHOICE_STEP("multiple_attribute_choice_step"),

        @Json(name = "link_step")
        LINK_STEP("link_step"),

        @Json(name = "action_step")
        ACTION_STEP("action_step");

    }
}

/*
 * Holds a step's common JSON fields: a required skippable flag, id, type and title, plus a body
 * text that defaults to null when absent. Its nested enum lists the same step_type strings as
 * PPMActionStep's but is a separate type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PPMBaseStep(

    @Json(name = "is_skippable")
    val isSkippable: Boolean,

    @Json(name = "step_id")
    val stepId: String,

    @Json(name = "step_type")
    val stepType: StepTypeEnum,

    @Json(name = "title_text")
    val titleText: String,

    @Json(name = "body_text")
    val bodyText: String? = null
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

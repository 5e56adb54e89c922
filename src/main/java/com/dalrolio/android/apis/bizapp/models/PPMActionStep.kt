/*
 * Holds one step as Moshi reads it from JSON. The skippable flag, id, type, title, action context
 * and action text are required. Body text, link text and uri default to null when their keys are
 * absent. The nested enum maps the step_type strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PPMActionStep(

    @Json(name = "is_skippable")
    val isSkippable: Boolean,

    @Json(name = "step_id")
    val stepId: String,

    @Json(name = "step_type")
    val stepType: StepTypeEnum,

    @Json(name = "title_text")
    val titleText: String,

    @Json(name = "action_context")
    val actionContext: PPMActionContext,

    @Json(name = "action_text")
    val actionText: String,

    @Json(name = "body_text")
    val bodyText: String? = null,

    @Json(name = "link_text")
    val linkText: String? = null,

    @Json(name = "uri")
    val uri: String? = null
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

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Maps the snake_case JSON keys to properties. The first six parameters have no default, so a
 * payload without them cannot build this class. The last three default to null when their keys are
 * absent.
 */
@JsonClass(generateAdapter = true)
data class PPMActionStep(

    @JsonName(name = "is_skippable")
    val isSkippable: Boolean,

    @JsonName(name = "step_id")
    val stepId: String,

    @JsonName(name = "step_type")
    val stepType: StepTypeEnum,

    @JsonName(name = "title_text")
    val titleText: String,

    @JsonName(name = "action_context")
    val actionContext: PPMActionContext,

    @JsonName(name = "action_text")
    val actionText: String,

    @JsonName(name = "body_text")
    val bodyText: String? = null,

    @JsonName(name = "link_text")
    val linkText: String? = null,

    @JsonName(name = "uri")
    val uri: String? = null
    ) {

    /**
     * The adapter is turned off here, so step_type strings are matched by each constant's
     * JsonName. A value outside this list fails to deserialize.
     */
    @JsonClass(generateAdapter = false)
    enum class StepTypeEnum(val value: String) {
        /**
         * The JsonName string and the constructor value are written separately. Keep them equal so
         * that `value` matches what goes over the wire.
         */
        @JsonName(name = "boolean_attribute_step")
        BOOLEAN_ATTRIBUTE_STEP("boolean_attribute_step"),
        @JsonName(name = "single_attribute_choice_step")
        SINGLE_ATTRIBUTE_CHOICE_STEP("single_attribute_choice_step"),
        @JsonName(name = "multiple_attribute_choice_step")
        MULTIPLE_ATTRIBUTE_CHOICE_STEP("multiple_attribute_choice_step"),
        @JsonName(name = "link_step")
        LINK_STEP("link_step"),
        @JsonName(name = "action_step")
        ACTION_STEP("action_step");
    }
}

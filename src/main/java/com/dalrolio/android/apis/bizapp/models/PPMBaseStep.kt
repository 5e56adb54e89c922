package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Holds only the fields shared by all step kinds. The first four are required. body_text defaults
 * to null when absent.
 */
@JsonClass(generateAdapter = true)
data class PPMBaseStep(

    @JsonName(name = "is_skippable")
    val isSkippable: Boolean,

    @JsonName(name = "step_id")
    val stepId: String,

    @JsonName(name = "step_type")
    val stepType: StepTypeEnum,

    @JsonName(name = "title_text")
    val titleText: String,

    @JsonName(name = "body_text")
    val bodyText: String? = null
) {

    /**
     * These constants and strings mirror PPMActionStep.StepTypeEnum, but the two are separate
     * types. Adding a step type means updating both enums.
     */
    @JsonClass(generateAdapter = false)
    enum class StepTypeEnum(val value: String) {
        /**
         * Keep the JsonName and the constructor value the same string, so `value` always matches
         * the wire form.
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

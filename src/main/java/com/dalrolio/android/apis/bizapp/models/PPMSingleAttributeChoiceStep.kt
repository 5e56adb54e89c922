package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

// a merged schema for single and multiple attribute choice step. The field 'step_type' will indicate which type is it.
@JsonClass(generateAdapter = true)
data class PPMSingleAttributeChoiceStep(
    @JsonName(name = "is_skippable") val isSkippable: Boolean,
    @JsonName(name = "step_id") val stepId: String,
    @JsonName(name = "step_type") val stepType: StepTypeEnum,
    @JsonName(name = "title_text") val titleText: String,
    @JsonName(name = "attribute_alias") val attributeAlias: String,
    @JsonName(name = "possible_values") val possibleValues: List<AttributeValue>,
    @JsonName(name = "body_text") val bodyText: String? = null,
    @JsonName(name = "delay_text") val delayText: String? = null,
) {
    /**
     * Every JSON name and its value string must match, since reading maps the JSON name to a
     * constant and callers may send value to the server; an unknown step type fails the whole
     * step.
     */
    @JsonClass(generateAdapter = false)
    enum class StepTypeEnum(
        val value: String,
    ) {
        /**
         * Kept in this merged schema although only the two attribute choice kinds appear to use
         * this class.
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
        ACTION_STEP("action_step"),
    }
}

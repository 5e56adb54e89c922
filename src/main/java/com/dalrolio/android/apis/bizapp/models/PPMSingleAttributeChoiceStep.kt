/*
 * Describes one attribute-choice step read from JSON: the required id, type, title, attribute
 * alias and allowed values, plus optional body and delay texts that default to null. The generated
 * Moshi adapter maps the snake_case keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

// a merged schema for single and multiple attribute choice step. The field 'step_type' will indicate which type is it.
@JsonClass(generateAdapter = true)
data class PPMSingleAttributeChoiceStep(
    @Json(name = "is_skippable") val isSkippable: Boolean,
    @Json(name = "step_id") val stepId: String,
    @Json(name = "step_type") val stepType: StepTypeEnum,
    @Json(name = "title_text") val titleText: String,
    @Json(name = "attribute_alias") val attributeAlias: String,
    @Json(name = "possible_values") val possibleValues: List<AttributeValue>,
    @Json(name = "body_text") val bodyText: String? = null,
    @Json(name = "delay_text") val delayText: String? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class StepTypeEnum(
        val value: String,
    ) {
        @Json(name = "boolean_attribute_step")
        BOOLEAN_ATTRIBUTE_STEP("boolean_attribute_step"),
        @Json(name = "single_attribute_choice_step")
        SINGLE_ATTRIBUTE_CHOICE_STEP("single_attribute_choice_step"),
        @Json(name = "multiple_attribute_choice_step")
        MULTIPLE_ATTRIBUTE_CHOICE_STEP("multiple_attribute_choice_step"),
        @Json(name = "link_step")
        LINK_STEP("link_step"),
        @Json(name = "action_step")
        ACTION_STEP("action_step"),
    }
}

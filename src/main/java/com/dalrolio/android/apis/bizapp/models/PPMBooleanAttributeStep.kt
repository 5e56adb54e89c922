/*
 * Holds one boolean-attribute step as read from JSON: a skippable flag, an id, a step type, a
 * title, an attribute alias and optional body text. Moshi matches each snake_case key to its
 * property through the @Json names. PPMBooleanAttributeStepJsonAdapter builds and writes
 * instances.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PPMBooleanAttributeStep(

    @Json(name = "is_skippable")
    val isSkippable: Boolean,

    @Json(name = "step_id")
    val stepId: String,

    @Json(name = "step_type")
    val stepType: StepTypeEnum,

    @Json(name = "title_text")
    val titleText: String,

    @Json(name = "attribute_alias")
    val attributeAlias: String,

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

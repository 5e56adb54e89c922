package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Model for a link step: required flag, id, type, title, link text and uri, plus optional body and
 * delay texts. Only the last two have defaults, so only they may be absent from JSON.
 */
@JsonClass(generateAdapter = true)
data class PPMLinkStep(

    @JsonName(name = "is_skippable")
    val isSkippable: Boolean,

    @JsonName(name = "step_id")
    val stepId: String,

    @JsonName(name = "step_type")
    val stepType: StepTypeEnum,

    @JsonName(name = "title_text")
    val titleText: String,

    @JsonName(name = "link_text")
    val linkText: String,

    @JsonName(name = "uri")
    val uri: String,

    @JsonName(name = "body_text")
    val bodyText: String? = null,

    @JsonName(name = "delay_text")
    val delayText: String? = null

) {

    /**
     * With generateAdapter false, no adapter is generated for this enum. Each constant's value
     * string duplicates its JsonName and must be kept equal to it.
     */
    @JsonClass(generateAdapter = false)
    enum class StepTypeEnum(val value: String) {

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

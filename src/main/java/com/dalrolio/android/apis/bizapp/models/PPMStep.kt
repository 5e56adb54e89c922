/*
 * Holds one step in whichever of five nullable slots matches its type, and all five default to
 * null. Nothing here requires exactly one slot to be set. Both choice slots hold
 * PPMSingleAttributeChoiceStep.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PPMStep(
    @Json(name = "action_step") val actionStep: PPMActionStep? = null,
    @Json(name = "boolean_attribute_step") val booleanAttributeStep: PPMBooleanAttributeStep? = null,
    @Json(name = "link_step") val linkStep: PPMLinkStep? = null,
    @Json(name = "multiple_attribute_choice_step") val multipleAttributeChoiceStep: PPMSingleAttributeChoiceStep? = null,
    @Json(name = "single_attribute_choice_step") val singleAttributeChoiceStep: PPMSingleAttributeChoiceStep? = null,
)

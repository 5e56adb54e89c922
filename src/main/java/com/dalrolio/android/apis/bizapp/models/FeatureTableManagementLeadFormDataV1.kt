package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property formSubmitEvent
 *   bunsen event that is sent when the form is submitted
 *
 * @property hasCompactNameFields
 *   Does the form have compact name fields
 *
 * @property hasHelpDescription
 *   Does the form need a help message
 *
 * @property showQuestionsModal
 *   Whether the questions modal will be displayed
 *
 * @property submitButtonText
 *   Form submit button text
 *
 */
@JsonClass(generateAdapter = true)
data class FeatureTableManagementLeadFormDataV1(
    @Json(name = "additional_lead_source")
    val additionalLeadSource: String,
    @Json(name = "form_submit_event")
    val formSubmitEvent: GenericSendBunsenEventV1,
    @Json(name = "has_compact_name_fields")
    val hasCompactNameFields: Boolean,
    @Json(name = "has_help_description")
    val hasHelpDescription: Boolean,
    @Json(name = "show_questions_modal")
    val showQuestionsModal: Boolean,
    @Json(name = "submit_button_text")
    val submitButtonText: String,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)

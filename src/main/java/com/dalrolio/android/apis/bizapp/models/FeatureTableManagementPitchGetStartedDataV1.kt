package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property additionalLeadSource
 *    additional lead source string
 *
 * @property submitEvent
 *   bunsen event that is sent on submit
 *
 * @property urlToOpen
 *   url to open, if present
 *
 */
@JsonClass(generateAdapter = true)
data class FeatureTableManagementPitchGetStartedDataV1(
    @JsonName(name = "additional_lead_source")
    val additionalLeadSource: String,
    @JsonName(name = "submit_event")
    val submitEvent: GenericSendBunsenEventV1,
    @JsonName(name = "url_to_open")
    val urlToOpen: String? = null,
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
data class FeatureTableManagementPitchRequestDataV1(
    @Json(name = "additional_lead_source")
    val additionalLeadSource: String,
    @Json(name = "submit_event")
    val submitEvent: GenericSendBunsenEventV1,
    @Json(name = "url_to_open")
    val urlToOpen: String? = null,
)

/*
 * Holds six required non-null String fields; each @Json name, such as action_text_placeholder, is
 * the key its JSON adapter reads and writes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class MobileCTAPrompt(
    @Json(name = "action_label") public val actionLabel: String,
    @Json(name = "action_placeholder") public val actionPlaceholder: String,
    @Json(name = "action_text") public val actionText: String,
    @Json(name = "action_text_placeholder") public val actionTextPlaceholder: String,
    @Json(name = "action_type") public val actionType: String,
    @Json(name = "additional_information_placeholder") public val additionalInformationPlaceholder: String
)

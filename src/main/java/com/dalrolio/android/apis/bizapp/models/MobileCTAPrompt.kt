package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All six fields are required non-null strings, and there are no defaults.
 */
@JsonClass(generateAdapter = true)
public data class MobileCTAPrompt(
    @JsonName(name = "action_label") public val actionLabel: String,
    @JsonName(name = "action_placeholder") public val actionPlaceholder: String,
    @JsonName(name = "action_text") public val actionText: String,
    @JsonName(name = "action_text_placeholder") public val actionTextPlaceholder: String,
    @JsonName(name = "action_type") public val actionType: String,
    @JsonName(name = "additional_information_placeholder") public val additionalInformationPlaceholder: String
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both flags are required in JSON; only educationContent may be absent or null, defaulting to
 * null.
 */
@JsonClass(generateAdapter = true)
data class ConversationDetailsV2BizOwnerRaxEducationInfo(
        @JsonName(name = "show_rax_education_popup_modal")
        val showRaxEducationPopupModal: Boolean,
        @JsonName(name = "show_rax_education_prompt")
        val showRaxEducationPrompt: Boolean,
        @JsonName(name = "education_content")
        val educationContent: BizOwnerEducationContent? = null,
)

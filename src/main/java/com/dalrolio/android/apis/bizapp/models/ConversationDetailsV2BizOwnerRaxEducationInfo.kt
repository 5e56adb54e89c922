package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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

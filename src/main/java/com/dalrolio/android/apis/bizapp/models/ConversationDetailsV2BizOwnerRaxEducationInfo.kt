/*
 * Holds the JSON shape Moshi reads and writes: two required education flags plus an optional
 * education content object that defaults to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConversationDetailsV2BizOwnerRaxEducationInfo(
        @Json(name = "show_rax_education_popup_modal")
        val showRaxEducationPopupModal: Boolean,
        @Json(name = "show_rax_education_prompt")
        val showRaxEducationPrompt: Boolean,
        @Json(name = "education_content")
        val educationContent: BizOwnerEducationContent? = null,
)

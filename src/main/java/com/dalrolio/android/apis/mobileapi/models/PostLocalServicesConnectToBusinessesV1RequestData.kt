/*
 * Request body mapped by Moshi, carrying question answers, a category alias and an auto-connect
 * flag, plus optional guest, attachment, modal and project details, each bound to a snake_case
 * JSON key.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json

/**
 * The first three properties have no default and must be given; the rest default to null, and
 * Moshi leaves null values out of the JSON unless the adapter is set to serialize nulls.
 */
data class PostLocalServicesConnectToBusinessesV1RequestData(
    @Json(name = "answers")
    var answers: List<QuestionAnswer>,
    @Json(name = "can_auto_create_connections")
    var canAutoCreateConnections: Boolean,
    @Json(name = "category_alias")
    var categoryAlias: String,
    @Json(name = "attachment_ids")
    var attachmentIds: List<String>? = null,
    @Json(name = "excluded_questions")
    var excludedQuestions: List<ExcludedQuestion>? = null,
    @Json(name = "guest_user_email")
    var guestUserEmail: String? = null,
    @Json(name = "guest_user_first_name")
    var guestUserFirstName: String? = null,
    @Json(name = "modal_id")
    var modalId: String? = null,
    @Json(name = "originating_business_id")
    var originatingBusinessId: String? = null,
    @Json(name = "project_id")
    var projectId: String? = null,
)

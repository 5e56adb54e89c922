package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as k

data class PostLocalServicesConnectToBusinessesV1RequestData(
    @k(name = "answers")
    var answers: List<QuestionAnswer>,
    @k(name = "can_auto_create_connections")
    var canAutoCreateConnections: Boolean,
    @k(name = "category_alias")
    var categoryAlias: String,
    @k(name = "attachment_ids")
    var attachmentIds: List<String>? = null,
    @k(name = "excluded_questions")
    var excludedQuestions: List<ExcludedQuestion>? = null,
    @k(name = "guest_user_email")
    var guestUserEmail: String? = null,
    @k(name = "guest_user_first_name")
    var guestUserFirstName: String? = null,
    @k(name = "modal_id")
    var modalId: String? = null,
    @k(name = "originating_business_id")
    var originatingBusinessId: String? = null,
    @k(name = "project_id")
    var projectId: String? = null,
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first eight properties have no default and must appear in the JSON; the last five default to
 * null, so an absent key and an explicit null both leave them null.
 */
@JsonClass(generateAdapter = true)
data class BizUserPrivate(
    /* State of the user's profile photo */
    @JsonName(name = "has_approved_photo") val hasApprovedPhoto: Boolean,
    /* ID of the user */
    @JsonName(name = "id") val id: String,
    /* The user's name */
    @JsonName(name = "name") val name: String,
    @JsonName(name = "photo") val photo: Photo,
    @JsonName(name = "role") val role: String,
    /* Full name of the user */
    @JsonName(name = "full_name") val fullName: String,
    @JsonName(name = "is_email_confirmed") val isEmailConfirmed: Boolean,
    @JsonName(name = "is_sso_profile_verification_pending") val isSsoProfileVerificationPending: Boolean,
    /* Type of the user */
    @JsonName(name = "type") val type: Int? = null,
    @JsonName(name = "unread_message_count") val unreadMessageCount: Int? = null,
    /* Map of user-specific parameters */
    @JsonName(name = "bunsen_parameters") val bunsenParameters: Map<String, String>? = null,
    /* The user's e-mail address */
    @JsonName(name = "email") val email: String? = null,
    /* The user's attached external login providers */
    @JsonName(name = "login_providers") val loginProviders: List<String>? = null
)

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The first eight properties have no default and must appear in the JSON; the last five default to
 * null, so an absent key and an explicit null both leave them null.
 */
@JsonClass(generateAdapter = true)
data class BizUserPrivate(
    /* State of the user's profile photo */
    @Json(name = "has_approved_photo") val hasApprovedPhoto: Boolean,
    /* ID of the user */
    @Json(name = "id") val id: String,
    /* The user's name */
    @Json(name = "name") val name: String,
    @Json(name = "photo") val photo: Photo,
    @Json(name = "role") val role: String,
    /* Full name of the user */
    @Json(name = "full_name") val fullName: String,
    @Json(name = "is_email_confirmed") val isEmailConfirmed: Boolean,
    @Json(name = "is_sso_profile_verification_pending") val isSsoProfileVerificationPending: Boolean,
    /* Type of the user */
    @Json(name = "type") val type: Int? = null,
    @Json(name = "unread_message_count") val unreadMessageCount: Int? = null,
    /* Map of user-specific parameters */
    @Json(name = "bunsen_parameters") val bunsenParameters: Map<String, String>? = null,
    /* The user's e-mail address */
    @Json(name = "email") val email: String? = null,
    /* The user's attached external login providers */
    @Json(name = "login_providers") val loginProviders: List<String>? = null
)

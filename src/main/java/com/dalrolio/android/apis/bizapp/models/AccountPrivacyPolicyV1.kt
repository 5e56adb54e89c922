/*
 * Holds an account's privacy-policy status: two flags and an Int update value, all required. @Json
 * maps each property to its snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountPrivacyPolicyV1(
        @Json(name = "has_privacy_policy_been_updated_from_signup")
        val hasPrivacyPolicyBeenUpdatedFromSignup: Boolean,
        @Json(name = "last_privacy_policy_update")
        val lastPrivacyPolicyUpdate: Int,
        @Json(name = "should_user_be_notified")
        val shouldUserBeNotified: Boolean
                                 )

package com.dalrolio.android.session

/**
 * A signed-in user's session as the newer sign-ins (passkeys, Google) give it: who the user is,
 * how the account is verified and the session token the API takes.
 */
data class YelpSession(
    val firstName: String,
    val lastName: String,
    val userName: String,
    val userId: String,
    val email: String,
    val isVerified: Boolean,
    val isElite: Boolean,
    val verificationText: String,
    val profileData: String?,
    val photoUrl: String?,
    val hasPassword: Boolean,
    val isNewUser: Boolean,
    val loginType: Int,
    val sessionToken: String,
)

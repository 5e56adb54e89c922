package com.dalrolio.android.auth

/** The API's answer to a passkey sign-in: the session token and the user signed in. */
data class PasskeyAuthResponse(val authToken: String, val user: User) {
    data class User(
        val firstName: String,
        val lastName: String,
        val userName: String,
        val email: String,
        val verification: Verification?,
        val badgeIds: List<Int>?,
        val profileData: String?,
        val accountType: String,
    )

    data class Verification(val isVerified: Boolean, val verificationText: String?)
}

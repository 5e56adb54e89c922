package com.dalrolio.android.emailverification

/** What the "check your e-mail" step's presenter works with: the e-mail, who asks, and the claim's token once known. */
interface CheckYourEmailArgs {
    val email: String
    val userId: String?
    val locale: String
    val country: String
    var claimToken: String?
    val isWorkEmail: Boolean
}

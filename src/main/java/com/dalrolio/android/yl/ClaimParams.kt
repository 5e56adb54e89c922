package com.dalrolio.android.yl

import java.io.Serializable

/** Who is claiming (or adding) a business: the owner's name, e-mail address and phone number. */
data class ClaimParams(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
) : Serializable

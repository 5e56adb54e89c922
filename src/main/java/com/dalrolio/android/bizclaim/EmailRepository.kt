package com.dalrolio.android.bizclaim

import android.content.Context
import com.dalrolio.android.appdata.AppData

/** The owner's e-mail the claim flow works on (the one sent, the one to change) and whether each was confirmed. */
class EmailRepository(context: Context = AppData.instance()) {
    private val preferences = context.getSharedPreferences("biz_claim_email", Context.MODE_PRIVATE)

    val email: String? get() = preferences.getString(EMAIL, null)

    fun saveEmail(email: String) = preferences.edit().putString(EMAIL, email).apply()

    fun saveVerified(email: String, isVerified: Boolean) = preferences.edit().putBoolean(VERIFIED + email, isVerified).apply()

    fun isVerified(email: String): Boolean = preferences.getBoolean(VERIFIED + email, false)

    private companion object {
        const val EMAIL = "email"
        const val VERIFIED = "verified_"
    }
}

package com.dalrolio.android.verification

import android.content.Context
import com.dalrolio.android.appdata.AppData

/**
 * The owner's e-mails the claim flow keeps: the one being changed (its verification starts anew) and
 * the ones verified (with whether the owners' agreement must be accepted again).
 */
class EmailStore(context: Context = AppData.instance()) {
    private val preferences = context.getSharedPreferences("biz_onboard_emails", Context.MODE_PRIVATE)

    fun setEditableBusiness(email: String) = preferences.edit().putString(EDITABLE, email).apply()

    fun clearEditableBusiness() = preferences.edit().remove(EDITABLE).apply()

    fun clearVerifiedState(email: String, isAgreementUpdated: Boolean) =
        preferences.edit().remove(VERIFIED + email).putBoolean(AGREEMENT + email, isAgreementUpdated).apply()

    private companion object {
        const val EDITABLE = "editable_email"
        const val VERIFIED = "verified_"
        const val AGREEMENT = "agreement_updated_"
    }
}

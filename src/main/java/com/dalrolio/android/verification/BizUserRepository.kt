package com.dalrolio.android.verification

import com.dalrolio.android.smsverification.SmsVerificationRequest
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** The business owner's account through the API (`business/claim/user`): whether the owners' agreement was updated since the owner accepted it (not, when the request fails). */
class BizUserRepository {
    fun getUser(email: String): Single<Boolean> =
        SmsVerificationRequest(USER, JSONObject().put("email", email)).single()
            .map { it.optBoolean("agreement_updated") }
            .onErrorReturnItem(false)

    private companion object {
        const val USER = "business/claim/user"
    }
}

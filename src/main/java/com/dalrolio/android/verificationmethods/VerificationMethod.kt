package com.dalrolio.android.verificationmethods

import androidx.annotation.StringRes
import com.dalrolio.android.R
import com.dalrolio.android.apis.bizapp.models.BusinessClaimVerificationResponseV1.VerificationOptionsEnum

/** A way the owner can prove the business is theirs, as the API offers it. */
sealed class VerificationMethod(@StringRes val title: Int) {
    /** The API's name of the method, which picks it out among the others. */
    abstract fun key(): String

    companion object {
        /** The method of an API's verification option. */
        fun from(option: VerificationOptionsEnum): VerificationMethod = when (option) {
            VerificationOptionsEnum.SMS -> SmsVerificationMethod
            VerificationOptionsEnum.PHONE -> CallVerificationMethod
            VerificationOptionsEnum.EMAIL, VerificationOptionsEnum.WORK_EMAIL -> EmailVerificationMethod(option.value)
        }
    }
}

/** A code sent by text message to the business's phone. */
object SmsVerificationMethod : VerificationMethod(R.string.biz_onboard_verify_by_text) {
    override fun key() = "sms"
}

/** A call to the business's phone. */
object CallVerificationMethod : VerificationMethod(R.string.biz_onboard_verify_by_call) {
    override fun key() = "phone"
}

/** A link sent to an e-mail address of the business ([key] tells which kind). */
data class EmailVerificationMethod(private val key: String) :
    VerificationMethod(R.string.biz_onboard_verify_by_email) {
    override fun key() = key
}

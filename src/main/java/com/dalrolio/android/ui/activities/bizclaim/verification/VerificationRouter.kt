package com.dalrolio.android.ui.activities.bizclaim.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.model.app.BizClaimState
import com.dalrolio.android.model.app.BizClaimVerificationSmsViewModel
import com.dalrolio.android.model.app.BizClaimVerificationViewModel

/**
 * Where a claim whose verification is under way goes on: a claim being verified by SMS goes back
 * to entering the code, one verified by a call to the call, any other to the choice of how to verify. The chooser is named by class
 * name.
 */
object VerificationRouter {

    fun getIntent(context: Context, state: BizClaimState): Intent {
        val extras = Bundle()
        if (BizClaimState.Verification.SMS.name.equals(state.verificationMethod, ignoreCase = true)) {
            BizClaimVerificationSmsViewModel(state).saveToBundle(extras)
            return Intent(context, ActivityBizClaimVerificationSms::class.java).putExtras(extras)
        }
        if (BizClaimState.Verification.PHONE.name.equals(state.verificationMethod, ignoreCase = true)) {
            return Intent(context, ActivityBizClaimVerificationCalling::class.java).putExtra("extra.business", state.businessId)
        }
        BizClaimVerificationViewModel(state).saveToBundle(extras)
        return Intent().setClassName(context, "com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerification")
            .putExtras(extras)
    }

    /** The step of the way chosen on the chooser (a [BizClaimState.Verification] name) for the claimed business. */
    fun getIntent(context: Context, businessId: String, verification: String): Intent {
        val state = com.dalrolio.android.appdata.AppData.instance().claimStateStore.getClaimState(businessId)
        if (BizClaimState.Verification.EMAIL.name == verification) {
            return EmailVerificationRouter.getIntent(context, state)
        }
        val extras = Bundle()
        if (BizClaimState.Verification.SMS.name == verification) {
            BizClaimVerificationSmsViewModel(state).saveToBundle(extras)
            return Intent(context, ActivityBizClaimVerificationSms::class.java).putExtras(extras)
        }
        return Intent(context, ActivityBizClaimVerificationCalling::class.java).putExtra("extra.business", businessId)
    }
}

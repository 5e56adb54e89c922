package com.dalrolio.android.emailverification

import android.content.Intent
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents
import com.dalrolio.android.util.YelpLog

/**
 * Reports what a claim e-mail's link came to, to the app's log: a verified business (whose claim goes on to its
 * success step), the API's error, a link of another account.
 */
class VerificationInteractor {
    fun onVerified(businessId: String) {
        YelpLog.remoteBreadcrumb("claim verified by e-mail: $businessId")
        AppData.instance().startActivity(BizClaimIntents.createIntent(BizClaimStep.SUCCESS, AppData.instance(), businessId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onFailure(error: String?) = YelpLog.remoteError(this, "claim e-mail link refused: ${error ?: "no answer"}")

    fun onWrongAccount(businessId: String) = YelpLog.remoteBreadcrumb("claim e-mail link of another account: $businessId")
}

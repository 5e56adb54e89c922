/*
 * Base activity for the claim screens, where each router overload builds an intent for the step
 * and business id and starts it for a result with request code 0.
 */
package com.dalrolio.android.ui.activities.bizclaim

import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.support.YelpActivity

abstract class ActivityBizClaim : YelpActivity(),
    BizClaimContract.BizClaimView {
    /**
     * Marked final so subclasses cannot change how the next step is launched.
     */
    final override fun openBizClaimRouter(step: BizClaimStep, bizId: String) {
        val intent = BizClaimIntents.createIntent(step, this, bizId)
        startActivityForResult(intent, 0)
    }

    final override fun openBizClaimRouter(step: BizClaimStep, bizId: String, showEmailAlert: Boolean) {
        val intent = BizClaimIntents.createIntent(step, this, bizId, showEmailAlert)
        startActivityForResult(intent, 0)
    }
}

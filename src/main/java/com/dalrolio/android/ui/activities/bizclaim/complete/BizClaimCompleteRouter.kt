package com.dalrolio.android.ui.activities.bizclaim.complete

import android.content.Context
import android.content.Intent
import com.dalrolio.android.model.app.BizClaimState
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents

/**
 * Where a completed claim goes: the success step of the claim's business.
 */
object BizClaimCompleteRouter {

    fun getIntent(context: Context, state: BizClaimState): Intent =
        BizClaimIntents.createIntent(BizClaimStep.SUCCESS, context, state.businessId)
}

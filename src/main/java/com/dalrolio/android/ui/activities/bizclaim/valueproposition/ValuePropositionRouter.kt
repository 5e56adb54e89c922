package com.dalrolio.android.ui.activities.bizclaim.valueproposition

import android.content.Context
import android.content.Intent
import com.dalrolio.android.model.app.BizClaimState
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents

/**
 * Where a new claim starts for the owners shown what claiming brings: the value proposition step
 * of the claim's business.
 */
object ValuePropositionRouter {

    fun getIntent(context: Context, state: BizClaimState): Intent =
        BizClaimIntents.createIntent(BizClaimStep.VALUE_PROPOSITION, context, state.businessId)
}

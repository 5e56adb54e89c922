package com.dalrolio.android.ui.activities.bizclaim.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.model.app.BizClaimState
import com.dalrolio.android.model.app.BizClaimVerificationEmailViewModel

/**
 * Where a claim being verified by e-mail goes on: the screen telling the owner where the e-mail
 * went.
 */
object EmailVerificationRouter {

    fun getIntent(context: Context, state: BizClaimState): Intent {
        val extras = Bundle()
        BizClaimVerificationEmailViewModel(state).saveToBundle(extras)
        return Intent(context, ActivityBizClaimVerificationEmail::class.java).putExtras(extras)
    }
}

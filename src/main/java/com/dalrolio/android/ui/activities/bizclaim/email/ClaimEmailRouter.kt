package com.dalrolio.android.ui.activities.bizclaim.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.model.app.BizClaimEmailViewModel
import com.dalrolio.android.model.app.BizClaimState

/**
 * Where a claim not yet being verified starts: the owner's e-mail.
 */
object ClaimEmailRouter {

    fun getIntent(context: Context, state: BizClaimState): Intent {
        val extras = Bundle()
        BizClaimEmailViewModel(state).saveToBundle(extras)
        return Intent(context, ActivityBizClaimEmail::class.java)
            .putExtras(extras)
    }
}

package com.dalrolio.android.signup

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions

/** Reports the owners' sign-up step's actions (the `ACCOUNT_*` actions). */
class SignUpTracker {
    fun track(action: BizOnboardBizActions, params: Map<String, Any?> = emptyMap()) =
        AppData.instance().metricsManager.logIri(action, null, params)
}

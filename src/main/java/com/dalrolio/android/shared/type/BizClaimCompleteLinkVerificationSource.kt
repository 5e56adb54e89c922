package com.dalrolio.android.shared.type

import com.dalrolio.android.mb.d0
import com.dalrolio.android.tq1.p

enum class BizClaimCompleteLinkVerificationSource(val rawValue: String) {
    EMAIL("EMAIL"),
    SMS("SMS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is excluded, so the declared values are just EMAIL and SMS.
         */
        val type: d0 = d0("BizClaimCompleteLinkVerificationSource", p.i("EMAIL", "SMS"))
    }
}

package com.dalrolio.android.shared.type

import com.dalrolio.android.mb.d0
import com.dalrolio.android.tq1.p

enum class BillableEvent(val rawValue: String) {
    BUSINESS_RESPONSE("BUSINESS_RESPONSE"),
    CONSUMER_ENGAGEMENT("CONSUMER_ENGAGEMENT"),
    /**
     * UNKNOWN__ stands in for any value not listed here.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the known values; UNKNOWN__ is left out of the type's value list.
         */
        val type: d0 = d0("BillableEvent", p.i("BUSINESS_RESPONSE", "CONSUMER_ENGAGEMENT"))
    }
}

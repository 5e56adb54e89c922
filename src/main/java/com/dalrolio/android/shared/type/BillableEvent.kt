/*
 * Maps billable event kinds to their schema strings for Apollo GraphQL.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

enum class BillableEvent(val rawValue: String) {
    BUSINESS_RESPONSE("BUSINESS_RESPONSE"),
    CONSUMER_ENGAGEMENT("CONSUMER_ENGAGEMENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is left out of the declared schema values.
         */
        val type: EnumType = EnumType("BillableEvent", listOf("BUSINESS_RESPONSE", "CONSUMER_ENGAGEMENT"))
    }
}

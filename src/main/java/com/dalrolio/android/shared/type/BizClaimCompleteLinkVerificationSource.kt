/*
 * Enumerates the channels through which a business claim link verification completes: email or
 * SMS.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

enum class BizClaimCompleteLinkVerificationSource(val rawValue: String) {
    EMAIL("EMAIL"),
    SMS("SMS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("BizClaimCompleteLinkVerificationSource", listOf("EMAIL", "SMS"))
    }
}

/*
 * Lead statuses, each keeping its raw string, plus an UNKNOWN__ entry.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class LeadStatusType(override val rawValue: String) :
    EnumValue {

    CONTACTED("CONTACTED"),

    NEW("NEW"),

    UNKNOWN__("UNKNOWN__");


    companion object
}

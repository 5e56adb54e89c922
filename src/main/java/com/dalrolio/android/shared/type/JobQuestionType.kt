/*
 * Kinds of job question, each keeping its raw string, plus an UNKNOWN__ entry.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class JobQuestionType(override val rawValue: String) :
    EnumValue {

    ATOMIC("ATOMIC"),

    CHECKBOX("CHECKBOX"),

    RADIO("RADIO"),

    UNKNOWN__("UNKNOWN__");


    companion object
}

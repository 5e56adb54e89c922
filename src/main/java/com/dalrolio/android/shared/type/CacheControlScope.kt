/*
 * Apollo enum of cache scopes; UNKNOWN__ is the value used for names the client doesn't recognise.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class CacheControlScope(override val rawValue: String) : EnumValue {
    PUBLIC("PUBLIC"),
    PRIVATE("PRIVATE"),
    UNKNOWN__("UNKNOWN__");

    internal companion object {
    }
}

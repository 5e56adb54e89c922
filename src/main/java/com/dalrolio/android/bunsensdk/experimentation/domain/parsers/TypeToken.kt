package com.dalrolio.android.bunsensdk.experimentation.domain.parsers

/**
 * Tokens for the type of values.
 */
internal enum class TypeToken {
    /**
     * The set of value types a parsed param can take; RATIONAL and INTEGER are kept apart.
     */
    BOOLEAN, INTEGER, RATIONAL, STRING
}

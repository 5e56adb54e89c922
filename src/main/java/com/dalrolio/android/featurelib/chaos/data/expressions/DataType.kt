package com.dalrolio.android.featurelib.chaos.data.expressions

/**
 * The types a string-encoded Chaos value can be read as.
 */
enum class DataType(val rawValue: String) {
    STRING("string"),
    INTEGER("integer"),
    FLOAT("float"),
    BOOLEAN("boolean");

    companion object {
        /** The type named by [rawValue], or null for a name this app doesn't know. */
        fun rawValueOfOrNull(rawValue: String): DataType? = values().firstOrNull { it.rawValue == rawValue }
    }
}

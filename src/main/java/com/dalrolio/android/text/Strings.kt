package com.dalrolio.android.text

/**
 * Builds short texts (such as an adapter's toString) in a StringBuilder of a given capacity; the
 * expression text names the builder call in the message when the result is unexpectedly null.
 */
object Strings {
    @JvmStatic
    fun build(capacity: Int, text: String, expression: String): String =
        checkNotNull(StringBuilder(capacity).append(text).toString()) { expression }

    @JvmStatic
    fun withCapacity(capacity: Int, text: String, expression: String): String = build(capacity, text, expression)

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String, expression: String): String = build(capacity, text, expression)
}

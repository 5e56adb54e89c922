package com.dalrolio.android.featurelib.chaos.data.expressions

/**
 * A parsed property expression: [value] is what it evaluates to.
 */
data class ParsedExpression(val value: Any?)

/**
 * Parses a literal property expression: true/false, null, a number, a quoted string; any other
 * text stands for itself.
 */
fun parseExpression(expression: String): ParsedExpression {
    val text = expression.trim()
    val value: Any? = when {
        text == "true" -> true
        text == "false" -> false
        text == "null" -> null
        text.length >= 2 && text.startsWith("\"") && text.endsWith("\"") -> text.substring(1, text.length - 1)
        else -> text.toLongOrNull() ?: text.toDoubleOrNull() ?: text
    }
    return ParsedExpression(value)
}

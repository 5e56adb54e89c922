package com.dalrolio.android.featurelib.chaos.data.expressions

import com.dalrolio.android.chaosproperties.ChaosProperty
import com.dalrolio.android.featurelib.chaos.data.properties.BinaryOperation
import com.dalrolio.android.featurelib.chaos.data.properties.BinaryOperation.BiOp
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.featurelib.chaos.data.properties.PropertyReference
import com.dalrolio.android.featurelib.chaos.data.properties.UnaryOperation
import com.dalrolio.android.featurelib.chaos.data.properties.UnaryOperation.UnOp
import com.dalrolio.android.propertyvalues.PropertyExpression
import com.dalrolio.android.reporting.Reporter
import com.squareup.moshi.Moshi

/**
 * A parsed property expression: [value] is what it evaluates to, or the [PropertyExpression] that
 * computes it from the screen's properties whenever the property is read.
 */
data class ParsedExpression(val value: Any?)

/**
 * Parses a property expression: an operation ([ChaosOperationV1] as a JSON object), or a literal:
 * true/false, null, a number, a quoted string; any other text stands for itself.
 */
fun parseExpression(expression: String): ParsedExpression {
    val text = expression.trim()
    val value: Any? = when {
        text == "true" -> true
        text == "false" -> false
        text == "null" -> null
        text.length >= 2 && text.startsWith("\"") && text.endsWith("\"") -> text.substring(1, text.length - 1)
        text.startsWith("{") -> runCatching { operationAdapter.fromJson(text) }.getOrNull()?.let { toExpression(it) } ?: text
        else -> text.toLongOrNull() ?: text.toDoubleOrNull() ?: text
    }
    return ParsedExpression(value)
}

private val operationAdapter = Moshi.Builder().build().adapter(ChaosOperationV1::class.java)

/** The operation names the API gives, as in its generic property expressions. */
private val BINARY_OPERATIONS = mapOf(
    "ADD" to BiOp.ADD, "SUBTRACT" to BiOp.SUB, "MULTIPLY" to BiOp.MULT, "DIVIDE" to BiOp.DIV,
    "LESS_THAN" to BiOp.LT, "LESS_THAN_OR_EQUAL_TO" to BiOp.LTE, "GREATER_THAN" to BiOp.GT,
    "GREATER_THAN_OR_EQUAL_TO" to BiOp.GTE, "EQUAL_TO" to BiOp.EQ, "NOT_EQUAL_TO" to BiOp.NEQ,
    "LOGICAL_AND" to BiOp.AND, "LOGICAL_OR" to BiOp.OR,
)
private val UNARY_OPERATIONS = mapOf("LOGICAL_NOT" to UnOp.NOT, "NEGATE" to UnOp.MINUS, "IS_NULL" to UnOp.IS_NULL)

/**
 * The expression of [operation]: its arguments are the view's properties its argument ids name (a
 * binary operation over more than two applies left to right). An operation of an unknown name or
 * with too few arguments is reported, and sets no value.
 */
private fun toExpression(operation: ChaosOperationV1): PropertyExpression? {
    val arguments: List<PropertyExpression> =
        operation.argumentIds.map { PropertyReference(ChaosProperty(it, ChaosPropertyScope.VIEW)) }
    val binary = BINARY_OPERATIONS[operation.operation]
    val unary = UNARY_OPERATIONS[operation.operation]
    return when {
        binary != null && arguments.size >= 2 -> arguments.reduce { a, b -> BinaryOperation(binary, a, b) }
        unary != null && arguments.size == 1 -> UnaryOperation(unary, arguments.single())
        else -> null.also { Reporter.report(operation.operation, 0, null) }
    }
}

package com.dalrolio.android.propertyvalues

/** The error values of operations, and the comparisons of values. */
object PropertyValueOperations {

    fun errorValue(message: String, causes: List<ErrorValue>): ErrorValue = ErrorValue(message, causes)

    /** [a] and [b] can't be combined by [operation]; the operands' own errors are its causes. */
    fun unsupportedOperation(a: PropertyValue, operation: String, b: PropertyValue): ErrorValue =
        errorValue("Can't $operation ${a.type} and ${b.type}", listOf(a, b).filterIsInstance<ErrorValue>())

    fun lessThan(a: PropertyValue, b: PropertyValue, orEqual: Boolean): PropertyValue =
        compare(a, b, if (orEqual) "LESS_THAN_OR_EQUAL_TO" else "LESS_THAN") { if (orEqual) it <= 0 else it < 0 }

    fun greaterThan(a: PropertyValue, b: PropertyValue, orEqual: Boolean): PropertyValue =
        compare(a, b, if (orEqual) "GREATER_THAN_OR_EQUAL_TO" else "GREATER_THAN") { if (orEqual) it >= 0 else it > 0 }

    /** Numbers compare with numbers, strings with strings; null values and other types can't be compared. */
    private fun compare(a: PropertyValue, b: PropertyValue, operation: String, test: (Int) -> Boolean): PropertyValue {
        val order = when {
            a is NumberValue && b is NumberValue && a.value != null && b.value != null -> a.order(b)
            a is StringValue && b is StringValue && a.value != null && b.value != null -> a.value.compareTo(b.value)
            else -> return unsupportedOperation(a, operation, b)
        }
        return BooleanValue(test(order))
    }
}

package com.dalrolio.android.propertyvalues

import com.dalrolio.android.propertyvalues.PropertyValueOperations.errorValue
import com.dalrolio.android.propertyvalues.PropertyValueOperations.unsupportedOperation

/**
 * A property's value as an expression computes with it: a number, a boolean, a string, a list of
 * numbers, or the error an operation gave. An operation a type doesn't support gives an error value.
 */
sealed class PropertyValue {
    /** The type's name, as error messages give it. */
    abstract val type: String

    /** The plain value; null for none. */
    abstract val value: Any?

    fun isNull(): Boolean = value == null

    open fun plus(b: PropertyValue): PropertyValue = unsupportedOperation(this, "ADD", b)
    open fun minusInteger(b: IntegerValue): PropertyValue = unsupportedOperation(this, "SUBTRACT", b)
    open fun minusFloat(b: FloatValue): PropertyValue = unsupportedOperation(this, "SUBTRACT", b)
    fun minusIntegerList(b: IntegerListValue): PropertyValue = unsupportedOperation(this, "SUBTRACT", b)
    fun minusFloatList(b: FloatListValue): PropertyValue = unsupportedOperation(this, "SUBTRACT", b)
    open fun timesInteger(b: IntegerValue): PropertyValue = unsupportedOperation(this, "MULTIPLY", b)
    open fun timesFloat(b: FloatValue): PropertyValue = unsupportedOperation(this, "MULTIPLY", b)
    fun timesIntegerList(b: IntegerListValue): PropertyValue = unsupportedOperation(this, "MULTIPLY", b)
    fun timesError(b: ErrorValue): PropertyValue = unsupportedOperation(this, "MULTIPLY", b)
    open fun divInteger(b: IntegerValue): PropertyValue = unsupportedOperation(this, "DIVIDE", b)
    open fun divFloat(b: FloatValue): PropertyValue = unsupportedOperation(this, "DIVIDE", b)
    fun divIntegerList(b: IntegerListValue): PropertyValue = unsupportedOperation(this, "DIVIDE", b)
    fun divError(b: ErrorValue): PropertyValue = unsupportedOperation(this, "DIVIDE", b)

    /** Numbers compare by value whatever their type; other values are equal when of one type and value. */
    fun equalTo(b: PropertyValue): PropertyValue = when {
        this is ErrorValue || b is ErrorValue -> unsupportedOperation(this, "EQUALS", b)
        this is NumberValue && b is NumberValue && value != null && b.value != null -> BooleanValue(this.order(b) == 0)
        else -> BooleanValue(type == b.type && value == b.value)
    }

    open fun not(): PropertyValue = errorValue("Can't NOT $type", listOfNotNull(this as? ErrorValue))
    open fun negate(): PropertyValue = errorValue("Can't NEGATE $type", listOfNotNull(this as? ErrorValue))

    companion object {
        /** A value a property store holds, as an expression reads it. */
        fun of(value: Any): PropertyValue = when (value) {
            is PropertyValue -> value
            is Long, is Int, is Short, is Byte -> IntegerValue((value as Number).toLong())
            is Double, is Float -> FloatValue((value as Number).toDouble())
            is Boolean -> BooleanValue(value)
            else -> StringValue(value.toString())
        }
    }
}

/** Integers and floats: their arithmetic gives an integer when both sides are integers (division truncates). */
sealed class NumberValue : PropertyValue() {
    abstract override val value: Number?

    override fun plus(b: PropertyValue): PropertyValue = if (b is NumberValue) arithmetic("ADD", b) else super.plus(b)
    override fun minusInteger(b: IntegerValue): PropertyValue = arithmetic("SUBTRACT", b)
    override fun minusFloat(b: FloatValue): PropertyValue = arithmetic("SUBTRACT", b)
    override fun timesInteger(b: IntegerValue): PropertyValue = arithmetic("MULTIPLY", b)
    override fun timesFloat(b: FloatValue): PropertyValue = arithmetic("MULTIPLY", b)
    override fun divInteger(b: IntegerValue): PropertyValue = arithmetic("DIVIDE", b)
    override fun divFloat(b: FloatValue): PropertyValue = arithmetic("DIVIDE", b)

    override fun negate(): PropertyValue = when (val x = value) {
        null -> errorValue("Can't NEGATE null value", emptyList())
        is Long -> IntegerValue(-x)
        else -> FloatValue(-x.toDouble())
    }

    /** The order of two numbers that are not null. */
    fun order(b: NumberValue): Int =
        if (this is IntegerValue && b is IntegerValue) (value as Long).compareTo(b.value as Long) else value!!.toDouble().compareTo(b.value!!.toDouble())

    private fun arithmetic(operation: String, b: NumberValue): PropertyValue {
        val x = value
        val y = b.value
        return when {
            x == null || y == null -> errorValue("Can't $operation null value(s)", emptyList())
            operation == "DIVIDE" && y.toDouble() == 0.0 -> errorValue("Can't DIVIDE $x by zero", emptyList())
            this is IntegerValue && b is IntegerValue -> x.toLong().let { l ->
                val r = y.toLong()
                IntegerValue(when (operation) { "ADD" -> l + r; "SUBTRACT" -> l - r; "MULTIPLY" -> l * r; else -> l / r })
            }
            else -> x.toDouble().let { l ->
                val r = y.toDouble()
                FloatValue(when (operation) { "ADD" -> l + r; "SUBTRACT" -> l - r; "MULTIPLY" -> l * r; else -> l / r })
            }
        }
    }
}

data class IntegerValue(override val value: Long?) : NumberValue() {
    override val type: String get() = "integer"
}

data class FloatValue(override val value: Double?) : NumberValue() {
    override val type: String get() = "float"
}

data class BooleanValue(override val value: Boolean?) : PropertyValue() {
    override val type: String get() = "boolean"

    override fun not(): PropertyValue = value?.let { BooleanValue(!it) } ?: errorValue("Can't NOT null value", emptyList())

    companion object {
        val TRUE = BooleanValue(true)
        val FALSE = BooleanValue(false)
    }
}

/** Strings: adding two joins them. */
data class StringValue(override val value: String?) : PropertyValue() {
    override val type: String get() = "string"

    override fun plus(b: PropertyValue): PropertyValue =
        if (b is StringValue && value != null && b.value != null) StringValue(value + b.value) else super.plus(b)
}

/** No property type holds a list yet: every operation on one answers unsupported. */
data class IntegerListValue(override val value: List<Long>?) : PropertyValue() {
    override val type: String get() = "integer list"
}

data class FloatListValue(override val value: List<Double>?) : PropertyValue() {
    override val type: String get() = "float list"
}

/** What an operation that can't be computed gives: its [message], with the errors of its operands ([causes]). */
data class ErrorValue(val message: String, val causes: List<ErrorValue>) : PropertyValue() {
    override val type: String get() = "error"
    override val value: Any? get() = null
}

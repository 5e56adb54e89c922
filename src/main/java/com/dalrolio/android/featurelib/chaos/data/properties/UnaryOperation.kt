/*
 * Expression node that applies NOT, MINUS or IS_NULL to the value of one operand expression,
 * either synchronously through evaluate or per emission through evaluateAsync. Both paths share
 * applyOperator, and equality is structural.
 */
package com.dalrolio.android.featurelib.chaos.data.properties

import com.dalrolio.android.chaosproperties.ChaosPropertyManager as PropertyManager
import com.dalrolio.android.propertyvalues.BooleanValue
import com.dalrolio.android.propertyvalues.ErrorValue
import com.dalrolio.android.propertyvalues.PropertyExpression
import com.dalrolio.android.propertyvalues.PropertyValue
import com.dalrolio.android.propertyvalues.PropertyValueOperations
import io.reactivex.rxjava3.core.Observable

internal class UnaryOperation(
    val operation: UnOp,
    val expression: PropertyExpression,
) : PropertyExpression() {
    /**
     * map produces one result for each value the operand emits, with no buffering or combining.
     */
    override fun evaluateAsync(propertyManager: PropertyManager): Observable<PropertyValue> {
        return expression.evaluateAsync(propertyManager).map { applyOperator(it) }
    }

    override fun evaluate(propertyManager: PropertyManager): PropertyValue {
        return expression
            .evaluate(propertyManager)
            .let { applyOperator(it) }
    }

    fun applyOperator(a: PropertyValue): PropertyValue {
        return when (operation) {
            UnOp.NOT -> a.not()
            UnOp.MINUS -> a.negate()
            // An ErrorValue operand yields a new error that names its type and carries the
            // original. Any other value becomes a BooleanValue of isNull().
            UnOp.IS_NULL -> {
                if (a is ErrorValue) {
                    val type = a.type
                    PropertyValueOperations.errorValue("Can't check null for type $type", listOf(a))
                } else {
                    BooleanValue(a.isNull())
                }
            }
        }
    }

    enum class UnOp {
        NOT,
        MINUS,
        IS_NULL
    }

    /**
     * Two operations are equal when their operator and operand compare equal, which recurses
     * through nested operand expressions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UnaryOperation) return false

        if (operation != other.operation) return false
        if (expression != other.expression) return false

        return true
    }

    /**
     * The hash uses the same two fields as equals.
     */
    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = 31 * result + expression.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnaryOperation(operation=$operation, expression=$expression)"
    }
}

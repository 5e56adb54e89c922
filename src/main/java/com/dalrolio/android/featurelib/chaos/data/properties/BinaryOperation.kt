/*
 * Expression node that combines two operand expressions with one of twelve binary operators.
 * evaluate computes both operands synchronously and passes them to Evaluator. evaluateAsync
 * combines the operands' observables so the result is recomputed whenever either side changes.
 * Evaluator maps each operator to PropertyValue methods or PropertyValueOperations helpers, and it
 * returns error values for type pairs it does not handle. Equality, hashing and toString all work
 * on the operator and both operands.
 */
package com.dalrolio.android.featurelib.chaos.data.properties

import com.dalrolio.android.chaosproperties.ChaosPropertyManager as PropertyManager
import com.dalrolio.android.propertyvalues.BooleanValue
import com.dalrolio.android.propertyvalues.ErrorValue
import com.dalrolio.android.propertyvalues.FloatListValue
import com.dalrolio.android.propertyvalues.FloatValue
import com.dalrolio.android.propertyvalues.IntegerListValue
import com.dalrolio.android.propertyvalues.IntegerValue
import com.dalrolio.android.propertyvalues.PropertyExpression
import com.dalrolio.android.propertyvalues.PropertyValue
import com.dalrolio.android.propertyvalues.PropertyValueOperations
import io.reactivex.rxjava3.core.Observable

internal class BinaryOperation(
    val operation: BiOp,
    val a: PropertyExpression,
    val b: PropertyExpression,
) : PropertyExpression() {

    /**
     * combineLatest emits nothing until both operands have emitted once. After that, it recomputes
     * on each emission from either side, using the other side's latest value. For example, with
     * ADD, a emitting 1 and then b emitting 2 gives one result, and a later 5 from a recomputes
     * with b still 2.
     */
    override fun evaluateAsync(propertyManager: PropertyManager): Observable<PropertyValue> {
        return Observable.combineLatest(
            a.evaluateAsync(propertyManager),
            b.evaluateAsync(propertyManager)
        ) { aVal: PropertyValue, bVal: PropertyValue -> Evaluator.compute(operation, aVal, bVal) }
    }

    /**
     * Both operands are always evaluated, a first, so AND and OR do not short-circuit at this
     * level.
     */
    override fun evaluate(propertyManager: PropertyManager): PropertyValue {
        return Evaluator.compute(
            op = operation,
            a = a.evaluate(propertyManager),
            b = b.evaluate(propertyManager)
        )
    }

    enum class BiOp {
        ADD,
        SUB,
        MULT,
        DIV,
        LT,
        LTE,
        GT,
        GTE,
        EQ,
        NEQ,
        AND,
        OR
    }

    /**
     * Computes the result of a binary operation. If an operation cannot be
     * evaluated and yield a valid result, then the logic returns an error value
     * with an appropriate error message.
     */
    private object Evaluator {

        /**
         * The when is used as an expression over the enum, so a new BiOp constant will not compile
         * until it gets a branch here.
         */
        fun compute(op: BiOp, a: PropertyValue, b: PropertyValue): PropertyValue {
            return when (op) {
                // ADD leaves all type handling to a.plus(b). SUB, MULT and DIV instead pick a
                // method by the runtime type of b.
                BiOp.ADD -> a.plus(b)
                // SUB has no ErrorValue branch, so an ErrorValue b falls through to
                // unsupportedOperation labelled SUBTRACT.
                BiOp.SUB -> when (b) {
                    is IntegerValue -> a.minusInteger(b)
                    is FloatValue -> a.minusFloat(b)
                    is IntegerListValue -> a.minusIntegerList(b)
                    is FloatListValue -> a.minusFloatList(b)
                    else -> PropertyValueOperations.unsupportedOperation(a, "SUBTRACT", b)
                }
                // A FloatListValue b is not matched here and ends in unsupportedOperation, and DIV
                // below has the same set of cases.
                BiOp.MULT -> when (b) {
                    is IntegerValue -> a.timesInteger(b)
                    is FloatValue -> a.timesFloat(b)
                    is IntegerListValue -> a.timesIntegerList(b)
                    is ErrorValue -> a.timesError(b)
                    else -> PropertyValueOperations.unsupportedOperation(a, "MULTIPLY", b)
                }
                BiOp.DIV -> when (b) {
                    is IntegerValue -> a.divInteger(b)
                    is FloatValue -> a.divFloat(b)
                    is IntegerListValue -> a.divIntegerList(b)
                    is ErrorValue -> a.divError(b)
                    else -> PropertyValueOperations.unsupportedOperation(a, "DIVIDE", b)
                }
                BiOp.LT -> PropertyValueOperations.lessThan(a, b, false)
                BiOp.LTE -> PropertyValueOperations.lessThan(a, b, true)
                BiOp.GT -> PropertyValueOperations.greaterThan(a, b, false)
                BiOp.GTE -> PropertyValueOperations.greaterThan(a, b, true)
                BiOp.EQ -> a.equalTo(b)
                // Any non-Boolean result of equalTo, such as an error, is dropped and replaced
                // with a new NOT-EQUALS unsupportedOperation value.
                BiOp.NEQ -> {
                    val equal = a.equalTo(b)
                    if (equal is BooleanValue) {
                        equal.not()
                    } else {
                        PropertyValueOperations.unsupportedOperation(a, "NOT-EQUALS", b)
                    }
                }

                // AND lets false win: false with a null-valued Boolean gives FALSE, while true
                // with a null-valued Boolean gives the null error. The two-Boolean case must come
                // first, so that such pairs get that error instead of unsupportedOperation.
                BiOp.AND -> {
                    when {
                        a is BooleanValue && b is BooleanValue -> {
                            if (a.value == false || b.value == false) {
                                BooleanValue.FALSE
                            } else if (a.value != null && b.value != null) {
                                BooleanValue.TRUE
                            } else {
                                PropertyValueOperations.errorValue("Can't AND null value(s)", emptyList())
                            }
                        }

                        // One false Boolean is enough, and the other operand is ignored whatever
                        // its type, even an error.
                        a is BooleanValue && a.value == false -> BooleanValue.FALSE

                        b is BooleanValue && b.value == false -> BooleanValue.FALSE

                        else -> PropertyValueOperations.unsupportedOperation(a, "AND", b)
                    }
                }

                // OR mirrors AND with true winning: null with true gives TRUE, false with null
                // gives the null error, and one true Boolean beside any other value gives TRUE.
                BiOp.OR -> {
                    when {
                        a is BooleanValue && b is BooleanValue -> {
                            if (a.value == true || b.value == true) {
                                BooleanValue.TRUE
                            } else if (a.value != null && b.value != null) {
                                BooleanValue.FALSE
                            } else {
                                PropertyValueOperations.errorValue("Can't OR null value(s)", emptyList())
                            }
                        }

                        a is BooleanValue && a.value == true -> BooleanValue.TRUE

                        b is BooleanValue && b.value == true -> BooleanValue.TRUE

                        else -> PropertyValueOperations.unsupportedOperation(a, "OR", b)
                    }
                }
            }
        }
    }

    /**
     * Operands are compared with their own equals, so nested operations compare as whole trees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BinaryOperation) return false

        if (operation != other.operation) return false
        if (a != other.a) return false
        if (b != other.b) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with the usual 31 multiplier, so equal objects keep
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = 31 * result + a.hashCode()
        result = 31 * result + b.hashCode()
        return result
    }

    override fun toString(): String {
        return "BinaryOperation(operation=$operation, a=$a, b=$b)"
    }
}

package com.dalrolio.android.propertyvalues

import com.dalrolio.android.chaosproperties.ChaosPropertyManager as PropertyManager
import io.reactivex.rxjava3.core.Observable

/**
 * An expression a property's value is computed by, from the values of the screen's properties that
 * the [PropertyManager] gives.
 */
abstract class PropertyExpression {
    /** The value, computed once the properties it reads give theirs; nothing while one has none. */
    abstract fun evaluateAsync(propertyManager: PropertyManager): Observable<PropertyValue>

    abstract fun evaluate(propertyManager: PropertyManager): PropertyValue
}

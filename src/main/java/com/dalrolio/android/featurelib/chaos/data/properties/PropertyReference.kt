package com.dalrolio.android.featurelib.chaos.data.properties

import com.dalrolio.android.chaosproperties.ChaosProperty
import com.dalrolio.android.chaosproperties.ChaosPropertyManager as PropertyManager
import com.dalrolio.android.propertyvalues.PropertyExpression
import com.dalrolio.android.propertyvalues.PropertyValue
import com.dalrolio.android.propertyvalues.PropertyValueOperations
import io.reactivex.rxjava3.core.Observable

/** An operation's argument: the value of the screen's [property], itself computed when it holds an expression. */
internal data class PropertyReference(val property: ChaosProperty) : PropertyExpression() {

    override fun evaluateAsync(propertyManager: PropertyManager): Observable<PropertyValue> =
        propertyManager.observe(property).map { PropertyValue.of(it) }

    override fun evaluate(propertyManager: PropertyManager): PropertyValue =
        evaluateAsync(propertyManager).blockingFirst(PropertyValueOperations.errorValue("${property.name} has no value", emptyList()))
}

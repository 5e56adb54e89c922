package com.dalrolio.android.chaosproperties

import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.propertyvalues.ErrorValue
import com.dalrolio.android.propertyvalues.PropertyExpression
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.core.Observable

/** A property a component reads: its [name] in the store of its [scope]. */
data class ChaosProperty(val name: String, val scope: ChaosPropertyScope)

/**
 * Gives components the values of the screen's properties: the client scope's store and the
 * view's (which reads through to the client's), set when the view is made.
 */
class ChaosPropertyManager(
    private val clientStore: ChaosPropertyStore,
    var viewStore: ChaosPropertyStore,
) {
    /**
     * The property's value when subscribed to; nothing when no store holds it. A property set to an
     * expression gives the value computed from the properties it reads; an error it gives is logged,
     * and gives nothing.
     */
    fun observe(property: ChaosProperty): Observable<Any> = Observable.defer {
        val store = if (property.scope == ChaosPropertyScope.CLIENT) clientStore else viewStore
        when (val value = store.getPropertyValue(property.name)) {
            null -> Observable.empty<Any>()
            is PropertyExpression -> value.evaluateAsync(this).concatMap { result ->
                if (result is ErrorValue) YelpLog.w(TAG, "${property.name}: $result")
                result.value?.let { Observable.just<Any>(it) } ?: Observable.empty<Any>()
            }
            else -> Observable.just<Any>(value)
        }
    }

    private companion object {
        const val TAG = "ChaosProperties"
    }
}

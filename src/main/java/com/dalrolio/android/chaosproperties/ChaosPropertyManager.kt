package com.dalrolio.android.chaosproperties

import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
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
    /** The property's value when subscribed to; nothing when no store holds it. */
    fun observe(property: ChaosProperty): Observable<Any> = Observable.defer {
        val store = if (property.scope == ChaosPropertyScope.CLIENT) clientStore else viewStore
        store.getPropertyValue(property.name)?.let { Observable.just(it) } ?: Observable.empty()
    }
}

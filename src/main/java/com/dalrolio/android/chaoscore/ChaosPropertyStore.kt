package com.dalrolio.android.chaoscore

import com.dalrolio.android.chaosactions.ActionHandler

/**
 * The values of a Chaos property scope, by property name. A view's store is made with the client
 * store as its [parent]: a name the view's store doesn't hold is read from the parent, while values
 * are always set in this store.
 */
open class ChaosPropertyStore(private val parent: ChaosPropertyStore? = null) : ActionHandler {

    private val values = LinkedHashMap<String, Any?>()

    override fun setPropertyValue(propertyName: String, value: Any?) {
        synchronized(values) { values[propertyName] = value }
    }

    /** The value of [propertyName] here or in the parent scope; null when neither holds it. */
    fun getPropertyValue(propertyName: String): Any? {
        synchronized(values) {
            if (values.containsKey(propertyName)) return values[propertyName]
        }
        return parent?.getPropertyValue(propertyName)
    }
}

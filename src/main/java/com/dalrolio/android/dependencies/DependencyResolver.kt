package com.dalrolio.android.dependencies

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Builds what a screen's presenter depends on from the screen's arguments: the class is made
 * through its constructor that takes the arguments as a map.
 */
object DependencyResolver {
    fun <T : Any> resolve(fragment: Fragment, kClass: KClass<T>): T {
        val bundle = fragment.arguments
        val arguments = HashMap<String, Any?>()
        bundle?.keySet()?.forEach { key -> @Suppress("DEPRECATION") arguments[key] = bundle.get(key) }
        return kClass.java.getConstructor(Map::class.java).newInstance(arguments)
    }
}

package com.dalrolio.android.scopedservice

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The Koin scope of the screens that keep services of their own. */
val SCREEN_SCOPE = named("screen")

/**
 * The Koin scope of [fragment] (made on first use, closed when the fragment is destroyed): its
 * services live as long as the screen.
 */
fun screenScopeOf(fragment: Fragment, koin: Koin = GlobalContext.get()): Scope {
    val id = fragment.javaClass.name + "@" + System.identityHashCode(fragment)
    koin.getScopeOrNull(id)?.let { return it }
    val scope = koin.createScope(id, SCREEN_SCOPE)
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            scope.close()
        }
    })
    return scope
}

/** The service [type] of [fragment]'s screen: one for the screen's whole life. */
fun getScopedService(fragment: Fragment, type: KClass<*>): Any = screenScopeOf(fragment).get(type)

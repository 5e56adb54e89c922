package com.dalrolio.android.support.automvi.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.contextutils.findActivity
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The Koin scope of this view (made on first use, closed when its activity is destroyed): what it
 * gets from it lives as long as the view; what the scope lacks comes from the app's Koin.
 */
fun AutoMviViewDelegate<*, *>.getViewScope(): Scope {
    val koin = GlobalContext.get()
    val scopeId = "${javaClass.name}@${System.identityHashCode(this)}"
    koin.getScopeOrNull(scopeId)?.let { return it }
    val scope = koin.createScope(scopeId, named(javaClass.name), this)
    (findActivity(rootView.context) as? LifecycleOwner)?.lifecycle
        ?.addObserver(ScopeObserver(Lifecycle.Event.ON_DESTROY, this, scope))
    return scope
}

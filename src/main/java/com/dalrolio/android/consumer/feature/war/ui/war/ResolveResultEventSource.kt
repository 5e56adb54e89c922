/*
 * Resolves a ResultEventSource through Koin when called, choosing the component's scope for scope
 * components and the root scope otherwise.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.results.ResultEventSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of ResultEventSource.
 */
internal class ResolveResultEventSource(private val component: KoinComponent) : (() -> ResultEventSource) {

    override fun invoke() : ResultEventSource {
        // Each call performs a new lookup; sharing of the instance depends only on how Koin
        // defines it.
        val inlineT: ResultEventSource = when (component) {
            is KoinScopeComponent -> component.scope.get(ResultEventSource::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(ResultEventSource::class, null, null)
        }
        return inlineT
    }
}

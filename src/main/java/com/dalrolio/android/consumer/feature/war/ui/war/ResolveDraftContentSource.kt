/*
 * Resolves an IDraftContentSource from Koin whenever called, using the component's scope if it is
 * a scope component, else the root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.draftcontent.IDraftContentSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of IDraftContentSource.
 */
internal class ResolveDraftContentSource(private val component: KoinComponent) : (() -> IDraftContentSource) {

    override fun invoke() : IDraftContentSource {
        // Koin's result is returned as is; this class adds no caching, so repeated calls repeat
        // the lookup.
        val inlineT: IDraftContentSource = when (component) {
            is KoinScopeComponent -> component.scope.get(IDraftContentSource::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(IDraftContentSource::class, null, null)
        }
        return inlineT
    }
}

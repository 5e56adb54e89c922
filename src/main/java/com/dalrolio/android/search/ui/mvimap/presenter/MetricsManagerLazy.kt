/*
 * Resolves the MetricsManager on demand from the owner's Koin container.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import org.koin.core.component.KoinComponent
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.on0.a
import com.dalrolio.android.pn0.k

/**
 * Resolves the metrics manager from the owner's Koin root scope.
 */
class MetricsManagerLazy(private val owner: KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: a<Nothing>?) : k<MetricsManager>(0),
        a<MetricsManager> {

    /**
     * Looks up the root scope on every call, so bindings in narrower scopes are not seen; a null
     * qualifier asks Koin for the default definition.
     */
    override fun e(): MetricsManager {
        val bindingScope = owner.getKoin().scopeRegistry.rootScope
        return bindingScope.get(MetricsManager::class, qualifier, parameters)
    }
}

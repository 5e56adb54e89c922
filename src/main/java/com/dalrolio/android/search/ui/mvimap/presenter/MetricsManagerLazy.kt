package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.hr0.f
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.on0.a
import com.dalrolio.android.pn0.k

/**
 * Resolves the metrics manager from the owner's Koin root scope.
 */
class MetricsManagerLazy(private val owner: f, private val qualifier: com.dalrolio.android.pr0.a?, private val parameters: a<Nothing>?) : k<MetricsManager>(0),
        a<MetricsManager> {

    /**
     * Looks up MetricsManager in the root scope of the owner's Koin instance. The presenter passes
     * a null qualifier and null parameters.
     */
    override fun e(): MetricsManager {
        val bindingScope = owner.getKoin().a.c()
        return bindingScope.c(MetricsManager::class, qualifier, parameters)
    }
}

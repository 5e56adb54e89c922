/*
 * Resolves the MetricsManager from the root Koin scope of the given DependencyComponent on each
 * call, so it can act as a lazy initializer.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel

import com.dalrolio.android.dependency.DependencyComponent
import com.dalrolio.android.network.core.MetricsManager

class RepositoryLookup(private val owner: DependencyComponent) : () -> MetricsManager {
    override fun invoke(): MetricsManager {
        return owner.getKoin().scopeRegistry.rootScope().get(null, MetricsManager::class, null) as MetricsManager
    }
}

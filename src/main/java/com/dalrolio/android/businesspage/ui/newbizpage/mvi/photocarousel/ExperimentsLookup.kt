/*
 * Resolves the ExperimentsClient from the root Koin scope of the given DependencyComponent on each
 * call, so it can serve as a lazy initializer.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel

import com.dalrolio.android.dependency.DependencyComponent
import com.dalrolio.android.experiments.ExperimentsClient

class ExperimentsLookup(private val owner: DependencyComponent) : () -> ExperimentsClient {
    override fun invoke(): ExperimentsClient {
        return owner.getKoin().scopeRegistry.rootScope().get(null, ExperimentsClient::class, null) as ExperimentsClient
    }
}

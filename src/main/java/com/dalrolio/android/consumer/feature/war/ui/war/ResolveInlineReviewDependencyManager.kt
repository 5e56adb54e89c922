/*
 * Defers the lookup of IInlineReviewDependencyManager to invocation time, resolving it from the
 * component's Koin scope when available, otherwise from the root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.inlinereview.IInlineReviewDependencyManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of IInlineReviewDependencyManager.
 */
internal class ResolveInlineReviewDependencyManager(private val component: KoinComponent) : (() -> IInlineReviewDependencyManager) {

    override fun invoke() : IInlineReviewDependencyManager {
        // Koin is touched only here and not at construction, so this provider can be built before
        // the definition is registered.
        val inlineT: IInlineReviewDependencyManager = when (component) {
            is KoinScopeComponent -> component.scope.get(IInlineReviewDependencyManager::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(IInlineReviewDependencyManager::class, null, null)
        }
        return inlineT
    }
}

/*
 * Fetches a WriteReviewDependency from Koin on demand: scope components use their own scope, and
 * other components use the root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.writereview.WriteReviewDependency
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of WriteReviewDependency.
 */
internal class ResolveWriteReviewDependency(private val component: KoinComponent) : (() -> WriteReviewDependency) {

    override fun invoke() : WriteReviewDependency {
        // The component is read only here, at call time, so construction itself does not query
        // Koin.
        val inlineT: WriteReviewDependency = when (component) {
            is KoinScopeComponent -> component.scope.get(WriteReviewDependency::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(WriteReviewDependency::class, null, null)
        }
        return inlineT
    }
}

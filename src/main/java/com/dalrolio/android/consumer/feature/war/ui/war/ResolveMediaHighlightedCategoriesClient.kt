/*
 * Wraps a Koin lookup of IMediaHighlightedCategoriesClient in a function object. Each invocation
 * queries the component's scope if it owns one, and otherwise the root scope of its Koin instance.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.mediacategories.IMediaHighlightedCategoriesClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of IMediaHighlightedCategoriesClient.
 */
internal class ResolveMediaHighlightedCategoriesClient(private val component: KoinComponent) : (() -> IMediaHighlightedCategoriesClient) {

    override fun invoke() : IMediaHighlightedCategoriesClient {
        // No parameters are passed, so the definition must be resolvable without injected
        // arguments; a missing definition makes Koin throw.
        val inlineT: IMediaHighlightedCategoriesClient = when (component) {
            is KoinScopeComponent -> component.scope.get(IMediaHighlightedCategoriesClient::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(IMediaHighlightedCategoriesClient::class, null, null)
        }
        return inlineT
    }
}

/*
 * A function object that resolves the Bunsen instance from the root scope of the given component's
 * Koin container. The lookup uses no qualifier and no parameters, and the result is returned as
 * Any. FirstReviewFragment uses it as the initializer of a lazy, so the lookup runs only on first
 * access.
 */
package com.dalrolio.android.ui.activities.reviews.firstreview

import com.dalrolio.bunsen.Bunsen
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class BunsenManagerProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: (() -> Any?)?
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        return koinComponent.getKoin().scopeRegistry.rootScope.get<Any>(
            Bunsen::class,
            null,
            null
        )
    }
}

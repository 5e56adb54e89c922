/*
 * Resolves BunsenService from the root scope of the given component's Koin instance each time it
 * is invoked, asking by type alone with no qualifier or parameters.
 */
package com.dalrolio.android.ui.activities.reviews.suggestions

import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import com.dalrolio.bunsen.BunsenService

public class BunsenServiceProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: Function0<Any?>?
) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return koinComponent.getKoin().scopeRegistry.rootScope.get<Any?>(BunsenService::class, null, null)
    }
}

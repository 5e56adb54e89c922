/*
 * Returns the RhService from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import org.koin.core.component.KoinComponent
import com.dalrolio.android.rh1.RhService

class RhServiceResolver(private val koinComponent: KoinComponent): () -> RhService {
    override fun invoke() = koinComponent.getKoin().get<RhService>()
}

/*
 * Returns the OhService from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.oh1.OhService
import org.koin.core.component.KoinComponent

class OhServiceResolver(private val koinComponent: KoinComponent): () -> OhService {
    override fun invoke() = koinComponent.getKoin().get<OhService>()
}

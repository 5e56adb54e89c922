/*
 * Returns the EgService from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.eg0.EgService
import org.koin.core.component.KoinComponent

class EgServiceResolver(private val koinComponent: KoinComponent): () -> EgService {
    override fun invoke() = koinComponent.getKoin().get<EgService>()
}

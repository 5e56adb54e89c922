/*
 * Returns the NgService from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.ng1.NgService
import org.koin.core.component.KoinComponent

class NgServiceResolver(private val koinComponent: KoinComponent): () -> NgService {
    override fun invoke() = koinComponent.getKoin().get<NgService>()
}

package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.qp1.KoinComponent
import com.dalrolio.android.rh1.RhService

class RhServiceResolver(private val koinComponent: KoinComponent): () -> RhService {
    /**
     * Resolves RhService from Koin anew on every invocation.
     */
    override fun invoke() = koinComponent.getKoin().get<RhService>()
}

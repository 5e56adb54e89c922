package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.oh1.OhService
import com.dalrolio.android.qp1.KoinComponent

class OhServiceResolver(private val koinComponent: KoinComponent): () -> OhService {
    /**
     * Resolves OhService from Koin anew on every invocation.
     */
    override fun invoke() = koinComponent.getKoin().get<OhService>()
}

/*
 * Returns the ReservationService from the given component's Koin container each time it is called.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.ia1.ReservationService
import org.koin.core.component.KoinComponent

class ReservationServiceResolver(private val koinComponent: KoinComponent): () -> ReservationService {
    override fun invoke() = koinComponent.getKoin().get<ReservationService>()
}

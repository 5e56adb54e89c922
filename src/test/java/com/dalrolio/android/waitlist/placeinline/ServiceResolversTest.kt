package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.eg0.EgService
import com.dalrolio.android.ia1.ReservationService
import com.dalrolio.android.ng1.NgService
import com.dalrolio.android.oh1.OhService
import com.dalrolio.android.rh1.RhService
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The place-in-line presenters' resolvers give the services their Koin container holds. */
class ServiceResolversTest {

    @Test
    fun eachResolverGivesTheServiceOfTheContainer() {
        val eg = object : EgService {}
        val ng = object : NgService {}
        val oh = object : OhService {}
        val rh = object : RhService {}
        val reservations = object : ReservationService {}
        val koin = koinApplication {
            modules(module {
                single<EgService> { eg }
                single<NgService> { ng }
                single<OhService> { oh }
                single<RhService> { rh }
                single<ReservationService> { reservations }
            })
        }.koin
        val component = object : KoinComponent {
            override fun getKoin() = koin
        }

        assertSame(eg, EgServiceResolver(component)())
        assertSame(ng, NgServiceResolver(component)())
        assertSame(oh, OhServiceResolver(component)())
        assertSame(rh, RhServiceResolver(component)())
        assertSame(reservations, ReservationServiceResolver(component)())
    }
}

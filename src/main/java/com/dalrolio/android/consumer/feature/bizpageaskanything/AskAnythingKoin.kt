package com.dalrolio.android.consumer.feature.bizpageaskanything

import androidx.fragment.app.Fragment
import com.dalrolio.android.askanything.AskAnythingService
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.scopedservice.SCREEN_SCOPE
import com.dalrolio.android.scopedservice.screenScopeOf
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** What the ask anything screen gets from Koin: its assistant, one per screen. */
object AskAnythingKoinModule {
    val module = module {
        scope(SCREEN_SCOPE) {
            scoped { AskAnythingService() }
        }
    }

    /** The Koin the module was loaded into (loaded once into each, so the screens keep their services). */
    private var loadedInto: Koin? = null

    @JvmStatic
    @Synchronized
    fun load() {
        val koin = GlobalContext.getOrNull()
        if (koin == null) {
            startKoin { modules(module) }
        } else if (koin !== loadedInto) {
            loadKoinModules(module)
        }
        loadedInto = GlobalContext.get()
    }
}

/** The ask anything screen's Koin, its module loaded when the screen first asks for it. */
interface AskAnythingKoinComponent : KoinComponent {
    override fun getKoin(): Koin {
        AskAnythingKoinModule.load()
        return GlobalContext.get()
    }
}

/**
 * The screen's Koin scope, from [koin]: the screen's services, its event bus (which the Compose
 * content posts its events to and reads its states from), its window and font contexts.
 */
internal fun BizPageAskAnythingFragment.createScopeFromKoin(koin: Koin): Scope =
    screenScopeOf(this as Fragment, koin).also { it.declare(eventBus, allowOverride = true) }

package com.dalrolio.android.bizonboard

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.newbusiness.AddBusinessPresenter
import com.dalrolio.android.xl.LookUpBusinessPresenter
import com.dalrolio.android.xl.SearchViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the claim flow's steps get from Koin: the business search's presenter and view model, the
 * new-business form's presenter. The
 * flow's host loads it when it opens (into the app's Koin, started here when nothing started it).
 */
object BizOnboardKoinModule {
    val module = module {
        factory { LookUpBusinessPresenter(AppData.instance().metricsManager) }
        factory { (utmParameters: UtmParameters) -> SearchViewModel(utmParameters) }
        factory { (viewModel: ViewModel, utmParameters: UtmParameters) -> AddBusinessPresenter(viewModel, utmParameters) }
    }

    @JvmStatic
    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
    }
}

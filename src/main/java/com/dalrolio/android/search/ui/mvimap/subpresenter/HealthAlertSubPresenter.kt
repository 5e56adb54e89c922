/*
 * Declares a sub-presenter on the same search-map event bus that holds a health-alert utility, the
 * search session and the map presenter. It also keeps a mutable currentQuery string, but it
 * declares no event handlers.
 */
package com.dalrolio.android.search.ui.mvimap.subpresenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.search.ui.SearchSession
import com.dalrolio.android.search.ui.mvimap.SearchMapAction
import com.dalrolio.android.search.ui.mvimap.SearchMapEvent
import com.dalrolio.android.search.ui.mvimap.SearchMviMapPresenter
import com.dalrolio.android.searchutil.HealthAlertUtils2

class HealthAlertSubPresenter(eventBusRx: EventBusRx,
                              val healthAlertUtils: HealthAlertUtils2,
                              val searchSession: SearchSession,
                              val searchMviMapPresenter: SearchMviMapPresenter) : AutoMviPresenter<SearchMapAction, SearchMapEvent>(eventBusRx) {

    var currentQuery = ""
}

/*
 * Declares a map-list presenter that holds references to a health alert helper, a nullable data
 * provider and its parent search presenter, passing the nullable event bus to its base class, and
 * keeps a mutable query string.
 */
package com.dalrolio.android.search.ui.maplist.subpresenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.data.DataProvider
import com.dalrolio.android.search.ui.HealthAlertUtils
import com.dalrolio.android.search.ui.maplist.MapListState
import com.dalrolio.android.search.ui.maplist.MapListView
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter

/**
 * This subpresenter acts as an extension of the SearchMapListPresenter to handle the health alert functionality.
 */
class HealthAlertSubPresenter(
    rx: EventBusRx?,
    val healthAlertUtils: HealthAlertUtils,
    val dataProvider: DataProvider?,
    val searchMapListPresenter: SearchMapListPresenter,
) : AutoMviPresenter<MapListView, MapListState>(rx) {

    /**
     * Public and mutable, so any code holding this subpresenter can replace the query at any time.
     */
    var query = ""
}

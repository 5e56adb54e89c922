package com.dalrolio.android.contracts

import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.model.guide.network.DiscoverComponent

/** The city guide screen as its presenter drives it. */
interface CityGuideView {
    fun showLoading()

    fun hideLoading()

    /** The guide's items, its header (the city's picture) and its title. */
    fun showGuideData(data: List<DiscoverComponent>, component: DiscoverComponent?, headerTitle: String)

    fun showError(exception: ApiException)

    fun showNoLocationPermission()

    /** The cities matching what the user typed in the search bar. */
    fun showSearchSuggestions(list: ArrayList<String>)

    /** Opens the businesses of a guide's item. */
    fun openGuide(guideItemHeader: String)
}

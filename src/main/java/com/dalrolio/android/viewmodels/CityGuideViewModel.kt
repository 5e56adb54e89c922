package com.dalrolio.android.viewmodels

import com.dalrolio.android.model.guide.network.DiscoverComponent

/** What the city guide screen shows: the category asked for, and the guide the API gave. */
class CityGuideViewModel {
    /** The category a link asked for; none asks for the whole guide. */
    var category: String? = null
    var components: List<DiscoverComponent> = emptyList()
    var header: DiscoverComponent? = null
    var title: String? = null
}

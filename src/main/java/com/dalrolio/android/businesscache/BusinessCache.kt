package com.dalrolio.android.businesscache

import com.dalrolio.android.serializable.YelpBusiness

/** The businesses the app has already loaded, by id, so a screen that shows one again needn't ask. */
class BusinessCache {
    private val businesses = HashMap<String, YelpBusiness>()

    @Synchronized
    fun cacheBusiness(business: YelpBusiness) {
        business.id?.let { businesses[it] = business }
    }

    @Synchronized
    fun getBusiness(businessId: String): YelpBusiness? = businesses[businessId]
}

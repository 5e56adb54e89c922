/*
 * Shows the city_guide layout, returns ViewIri.CityGuide as its Iri and names CityGuideNavItem as
 * its navigation item.
 */
package com.dalrolio.android.ui.activities.guide

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.ag0.CityGuideNavItem
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.analytics.iris.Iri as IriSource

class ActivityCityGuide : YelpActivity() {

    public override fun getIri(): IriSource? {
        return ViewIri.CityGuide
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.city_guide)
    }

    override fun getNavItem(): Class<*> {
        return CityGuideNavItem::class.java
    }
}

/*
 * Shows the city guide layout and identifies the screen as ViewIri.CityGuide for analytics and as
 * GuideNavItem for navigation.
 */
package com.dalrolio.android.consumer.feature.guide.ui

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.analytics.iris.ViewIri as Iri
import com.dalrolio.android.navitems.GuideNavItem
import com.dalrolio.android.support.YelpActivity

class ActivityCityGuide : YelpActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.city_guide)
    }

    public override fun getIri(): Iri {
        return ViewIri.CityGuide
    }

    public override fun getNavItem(): Class<Any> {
        // The class is cast to Class<Any> to match the overridden return type.
        return GuideNavItem::class.java as Class<Any>
    }
}

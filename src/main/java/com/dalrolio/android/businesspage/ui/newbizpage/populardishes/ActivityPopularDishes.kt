/*
 * Shows the popular dishes layout as its whole content when created and reports no analytics
 * identifier for the screen.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.populardishes

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

class ActivityPopularDishes : YelpActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popular_dishes)
    }

    override fun getIri(): Iri? = null
}

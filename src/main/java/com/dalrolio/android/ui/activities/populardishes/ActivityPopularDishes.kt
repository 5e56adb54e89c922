/*
 * Shows a screen made only of the activity_popular_dishes layout, set once in onCreate; getIri
 * returns null, so the activity supplies no Iri.
 */
package com.dalrolio.android.ui.activities.populardishes

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.support.YelpActivity

class ActivityPopularDishes : YelpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popular_dishes)
    }

    override fun getIri(): IriSource? = null
}

/*
 * Hosts a ReviewCompleteFragment in R.id.content_frame and hands it the launching intent's extras
 * as its arguments, which the fragment reads when it builds its view model.
 */
package com.dalrolio.android.ui.activities.reviews.complete

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

class ActivityReviewComplete : YelpActivity() {
    override fun getIri(): Iri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate runs, so they are already in place while the
        // base activity is being created.
        setBottomSheetContainerRequired()
        mIsFragmentShell = true
        super.onCreate(savedInstanceState)

        // Only add the fragment when the container doesn't hold one yet.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            val intent   = intent
            val fragment = ReviewCompleteFragment()
            fragment.arguments = intent.extras

            supportFragmentManager.beginTransaction().apply {
                replace(R.id.content_frame, fragment, null)
                commit()
            }
        }
    }
}

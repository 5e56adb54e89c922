/*
 * Hosts FirstReviewFragment in R.id.content_frame and hands it the launching intent's extras as
 * its arguments. The fragment is added only when the frame is empty, so after recreation the
 * restored fragment stays instead of a second one being stacked. getIri returns null, so this
 * shell reports no view IRI of its own.
 */
package com.dalrolio.android.ui.activities.reviews.firstreview

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

class ActivityFirstReview : YelpActivity() {
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The flag is set before super.onCreate, so it is already true while the base class's
        // onCreate runs.
        mIsFragmentShell =
            true
        super.onCreate(
            savedInstanceState
        )
        if (
            supportFragmentManager.findFragmentById(
                R.id.content_frame
            ) == null
        ) {
            val fragment =
                FirstReviewFragment()
            fragment.setArguments(
                intent.extras
            )
            val supportFragmentManager =
                supportFragmentManager
            val transaction =
                supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.content_frame,
                fragment,
                null as String?
            )
            transaction.commit()
        }
    }

    override fun getIri(): Iri? {
        return null
    }
}

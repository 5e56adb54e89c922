/*
 * Hosts FirstToReviewBusinessFragment in R.id.content_frame. The fragment's arguments are the
 * extras of the launching intent. FirstReviewFragment.close uses this activity as a fallback and
 * puts its own arguments into those extras, so the same bundle reaches this fragment. The
 * frame-empty check keeps a restored fragment from being replaced on recreation.
 */
package com.dalrolio.android.ui.activities.reviews.firstreview

import com.dalrolio.android.R

class ActivityFirstToReviewBusiness : com.dalrolio.android.support.YelpActivity() {
    override fun onCreate(
        bundle: android.os.Bundle?
    ) {
        // Assigned before super.onCreate, so the base class's setup already sees the flag as true.
        mIsFragmentShell =
            true
        super.onCreate(
            bundle
        )
        if (
            getSupportFragmentManager().findFragmentById(
                R.id.content_frame
            ) == null
        ) {
            val firstToReviewBusinessFragment =
                FirstToReviewBusinessFragment()
            firstToReviewBusinessFragment.setArguments(
                getIntent().getExtras()
            )
            val supportFragmentManager =
                getSupportFragmentManager()
            val transaction =
                supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.content_frame,
                firstToReviewBusinessFragment,
                null as String?
            )
            transaction.commit()
        }
    }

    override fun getIri(): com.dalrolio.android.analytics.iris.Iri? {
        return null
    }
}

package com.dalrolio.android.ctaclick

import android.view.View
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.reviews.enums.ReviewSource
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter
import com.dalrolio.android.ui.activities.reviews.firstreview.FirstReviewFragment

/**
 * Starts another review from the first-review screen, which then closes so that backing out of
 * the new review does not return to it.
 */
class CtaClickListener(private val fragment: FirstReviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AppData.trackEvent(EventIri.FirstReviewWriteAnotherReview)
        fragment.startActivity(WarFlowRouter.createWriteReviewIntent(view.context, null,
            ReviewSource.PostReviewFirstReview.sourceName))
        fragment.activity?.finish()
    }
}

package com.dalrolio.android.ynra

import com.dalrolio.android.ui.activities.reviews.WarFlowRouter
import com.dalrolio.android.utils.ActivityLauncher

/** Opens the writing of a review of a suggested business, as a screen of its own. */
open class YnraRouter(val activityLauncher: ActivityLauncher) {

    open fun openWriteReview(businessId: String, source: String) {
        activityLauncher.startActivity(WarFlowRouter.createWriteReviewIntent(activityLauncher.ctx, businessId, source))
    }
}

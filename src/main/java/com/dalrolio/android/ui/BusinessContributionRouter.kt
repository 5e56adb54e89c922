package com.dalrolio.android.ui

import com.dalrolio.android.ui.activities.reviews.WarFlowRouter
import com.dalrolio.android.utils.ActivityLauncher

/** Opens the contribution (a review) to a chosen business, as a screen of its own. */
open class BusinessContributionRouter(val activityLauncher: ActivityLauncher) {

    open fun openContribution(businessId: String, source: String) {
        activityLauncher.startActivity(WarFlowRouter.createWriteReviewIntent(activityLauncher.ctx, businessId, source))
    }
}

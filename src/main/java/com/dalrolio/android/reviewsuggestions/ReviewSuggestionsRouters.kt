package com.dalrolio.android.reviewsuggestions

import androidx.navigation.NavController
import com.dalrolio.android.R
import com.dalrolio.android.ui.BusinessContributionRouter
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.ynra.YnraRouter

/** Opens the write-a-review screen of the review flow's graph for a business, with the flow's own arguments. */
private fun NavController.navigateToWriteReview(activityLauncher: ActivityLauncher, businessId: String, source: String) {
    navigate(R.id.writeReviewFragment, WarFlowRouter.createWriteReviewIntent(activityLauncher.ctx, businessId, source).extras)
}

/** In the review flow, a suggested business's review is written in the flow's own screen. */
class ReviewSuggestionsYnraRouter(activityLauncher: ActivityLauncher, private val navController: NavController) :
    YnraRouter(activityLauncher) {
    override fun openWriteReview(businessId: String, source: String) =
        navController.navigateToWriteReview(activityLauncher, businessId, source)
}

/** In the review flow, a chosen business's review is written in the flow's own screen. */
class ReviewSuggestionsContributionRouter(activityLauncher: ActivityLauncher, private val navController: NavController) :
    BusinessContributionRouter(activityLauncher) {
    override fun openContribution(businessId: String, source: String) =
        navController.navigateToWriteReview(activityLauncher, businessId, source)
}

package com.dalrolio.android.postingblocked

import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.dialogs.PostingTemporarilyBlockedBottomSheetDialogFragment
import com.dalrolio.android.model.bizpage.network.SpamAlert

/** Makes the sheet telling that posting about a business is paused. */
object PostingBlockedDialogs {

    /**
     * The sheet for [businessId], telling that [isReview] a review (else a check-in) can't be posted now:
     * the [alert]'s title and body where it has them (else the sheet's general explanation), logged with
     * the [reviewSource].
     */
    @JvmStatic
    fun newInstance(businessId: String?, alert: SpamAlert, reviewSource: String?, isReview: Boolean) =
        PostingTemporarilyBlockedBottomSheetDialogFragment().apply {
            this.businessId = businessId
            this.alert = alert
            this.reviewSource = reviewSource
            contributionType = (if (isReview) SpamAlertContributionType.REVIEW else SpamAlertContributionType.CHECK_IN).value
        }
}

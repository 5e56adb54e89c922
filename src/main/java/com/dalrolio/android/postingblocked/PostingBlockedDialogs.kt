package com.dalrolio.android.postingblocked

import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.dialogs.PostingTemporarilyBlockedBottomSheetDialogFragment
import com.dalrolio.android.model.bizpage.network.SpamAlert

/** Makes the sheet telling that posting about a business is paused. */
object PostingBlockedDialogs {

    /**
     * The sheet for [businessId], telling that [isReview] a review (else a check-in) can't be posted now.
     * The alert carries no type the sheet reads, so the sheet gives its general explanation.
     */
    @JvmStatic
    fun newInstance(businessId: String?, alert: SpamAlert, reviewSource: String?, isReview: Boolean) =
        PostingTemporarilyBlockedBottomSheetDialogFragment().apply {
            this.businessId = businessId
            contributionType = (if (isReview) SpamAlertContributionType.REVIEW else SpamAlertContributionType.CHECK_IN).value
        }
}

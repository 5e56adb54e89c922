package com.dalrolio.android.viewmodels

import com.dalrolio.android.reviewshare.ReviewShareData
import com.dalrolio.android.statusmessages.StatusMessageInbox

/** What the review-complete screen shows of the review just posted. */
class ReviewCompleteViewModel(
    val warning: String?,
    val businessId: String,
    val reviewId: String?,
    val reviewLength: Int,
    val isTip: Boolean,
    val showPhotoPrompt: Boolean,
    val shareData: ReviewShareData?,
    val messageInbox: StatusMessageInbox,
    val customCard: CustomCard
)

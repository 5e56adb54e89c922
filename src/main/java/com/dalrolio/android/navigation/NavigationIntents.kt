package com.dalrolio.android.navigation

import android.content.Context
import android.content.Intent
import com.dalrolio.android.intents.BusinessIntentFactory
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.model.reviews.enums.ReviewSource
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter

/** Where the screen that tells of photos just added to a business goes on to. */
class NavigationIntents private constructor() {

    /**
     * Writing a review of the business the photos were added to. The review flow reads the business
     * and the source only: the photos stay with the business.
     */
    fun writeReviewIntent(context: Context, businessId: String?, photoCount: Int, photos: List<Photo>?, reactionsBap: String?): Intent =
        WarFlowRouter.createWriteReviewIntent(context, businessId, ReviewSource.PostMediaUploaded.sourceName)

    /** Back to the page of the business, told how many photos were posted. */
    fun returnIntent(context: Context, photoCount: Int, businessId: String?): Intent =
        BusinessIntentFactory.instance().createIntent(context, businessId, photoCount)

    companion object {
        private val INSTANCE = NavigationIntents()

        @JvmStatic
        fun instance(): NavigationIntents = INSTANCE
    }
}

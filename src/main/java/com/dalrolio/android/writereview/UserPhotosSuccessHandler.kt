package com.dalrolio.android.writereview

import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The photos the user already added of the business have loaded: they go with the review.
 */
class UserPhotosSuccessHandler(private val presenter: WriteReviewPresenter) : (List<Photo>) -> Unit {
    override fun invoke(photos: List<Photo>) {
        presenter.mView.showUserPhotos(photos)
    }
}

package com.dalrolio.android.writereview

import com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The business a review is written of has loaded (with the questions about it): the screen shows
 * it, and the photo suggestions, which need its place, are asked for.
 */
class BusinessDataHandler(private val presenter: WriteReviewPresenter) :
    (Pair<YelpBusiness, GetReviewQuestionsQuestionsResponseV2>) -> Unit {

    override fun invoke(data: Pair<YelpBusiness, GetReviewQuestionsQuestionsResponseV2>) {
        val business = data.first
        presenter.mViewModel.business = business
        presenter.mView.disableLoading()
        presenter.mView.populateBusiness(business)
        presenter.loadPhotoSuggestions()
    }
}

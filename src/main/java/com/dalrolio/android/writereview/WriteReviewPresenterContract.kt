package com.dalrolio.android.writereview

import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.reviewdraft.CloseReviewInfo
import com.dalrolio.android.reviewdraft.ReviewPhoto

/**
 * What the write-a-review screen asks of its presenter.
 */
interface WriteReviewPresenterContract {
    fun onCreate()

    fun onTextChanged(text: String)

    fun checkMotivationalPrompts(text: String, cursorPosition: Int)

    fun updateMotivationalPrompt()

    fun shouldShowMotivationalPrompts(): Boolean

    fun onFooterTabLoaded(tab: WriteReviewFooterTab, shouldAnimate: Boolean)

    fun onPostReview(rating: Int, text: String, photos: List<ReviewPhoto>, signUpStatus: String?)

    fun onCloseReview(text: String, rating: Int, resultData: CloseReviewInfo)

    fun saveDraft(text: String, rating: Int)

    fun saveDraftNow(text: String, rating: Int)

    fun deleteDraft()

    fun startLogin(rating: Int)
}

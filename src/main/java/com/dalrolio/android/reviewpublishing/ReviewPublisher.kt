package com.dalrolio.android.reviewpublishing

import com.dalrolio.android.basicreview.BasicReview
import io.reactivex.rxjava3.subjects.PublishSubject

/** Tells the screens that listen the reviews the user just posted. */
class ReviewPublisher {
    private val posted = PublishSubject.create<BasicReview>()

    fun publish(review: BasicReview) = posted.onNext(review)
}

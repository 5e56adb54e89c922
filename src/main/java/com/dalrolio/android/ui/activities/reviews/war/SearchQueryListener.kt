/*
 * Forwards each event to the review text change handler together with the fragment's current
 * review text and star rating; an event that is not a b throws at the cast.
 */
package com.dalrolio.android.ui.activities.reviews.war

import com.dalrolio.android.se.b
import com.dalrolio.android.writereview.ReviewTextChangeHandler

public class SearchQueryListener(
    private val searchHandler: ReviewTextChangeHandler,
    private val fragment: WriteReviewFragment
) : Function1<Any?, Unit> {

    override fun invoke(event: Any?) {
        val textChangeEvent = event as b
        // The sign is dropped, so either order of d and e gives the same count.
        val numberOfCharactersDelete: Int =
            Math.abs(textChangeEvent.d - textChangeEvent.e)
        this.searchHandler.onReviewTextChanged(
            fragment.getReviewText(),
            fragment.getStarRating(),
            numberOfCharactersDelete
        )
    }
}

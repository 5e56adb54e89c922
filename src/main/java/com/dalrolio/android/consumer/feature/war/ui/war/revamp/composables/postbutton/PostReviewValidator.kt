package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.postbutton

import com.dalrolio.android.reviewvalidation.ReviewValidator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Checks a review before it is posted, with the app's [ReviewValidator]; each problem found is a [ValidationError]. */
class PostReviewValidator : KoinComponent {
    val reviewValidator: Lazy<ReviewValidator> = inject()

    sealed class ValidationError {
        /** The text is shorter than [minimumLength] characters ([isEmpty]: no text at all). */
        data class TooShort(val minimumLength: Int, val isEmpty: Boolean) : ValidationError()

        /** The text holds [words] that may not be posted. */
        data class FlaggedWords(val words: List<String>) : ValidationError()

        object MissingRating : ValidationError()

        object Other : ValidationError()
    }
}

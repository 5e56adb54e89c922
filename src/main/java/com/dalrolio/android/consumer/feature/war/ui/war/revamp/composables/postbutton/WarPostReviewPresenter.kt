/*
 * Handles the post button of a review-writing screen: it checks the draft's text and rating, then
 * either submits it or posts error, loading or login states to the event bus. A click first runs
 * validation; only an error-free draft from a logged-in user becomes a ReviewPostMessage. With
 * review posting enabled, that message is sent through the submitter and zipped with a suggestions
 * lookup. Otherwise a simulated success is reported. The fetched suggestions and the notifications
 * flag are kept on the shared draftState, and the success-animation handler reads both later to
 * open the success screen.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.postbutton

import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.contributions.ReviewSessionManager
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.basicreview.BasicReview
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.postbutton.PostReviewValidator.ValidationError
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.review.Pairing
import com.dalrolio.android.serializable.Review
import com.dalrolio.android.reviewauthor.ReviewAuthor
import com.dalrolio.android.reviewpost.ReviewPostMessage
import com.dalrolio.android.reviewrepository.ReviewRepository
import com.dalrolio.android.reviewresult.ReviewPostActionResult
import com.dalrolio.android.reviewsubmission.ReviewSubmitter
import com.dalrolio.android.reviewvalidation.ReviewValidator
import com.dalrolio.android.warcontext.WarRevampContext
import com.dalrolio.android.warpostreview.PostReviewResultHandler
import com.dalrolio.android.warpostreview.PostSuccessScreenArgs
import com.dalrolio.android.warstate.WarStateStore
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The presenter, as part of the MVI pattern, attempts to post the given review if the [draftState]
 * is valid and the user is logged in.
 *
 * @param eventBus The bus to post state changes to.
 * @property draftState The state of the review being written.
 */
class WarPostReviewPresenter(
    eventBus: EventBusRx,
    private val draftState: WarRevampContext
) : AutoMviPresenter<WarRevampEvent.PostReviewButtonClicked, WarRevampState>(eventBus), KoinComponent {

    /**
     * Each dependency is a Koin Lazy, so it is resolved on its first value access rather than when
     * the presenter is built.
     */
    private val reviewValidator: Lazy<ReviewValidator> = inject()
    private val analyticsTracker: Lazy<WarStateStore> = inject()
    private val draftRepository: Lazy<ConfigRepository> = inject()
    private val featureFlags: Lazy<FeatureFlags> = inject()
    private val reviewRepository: Lazy<ReviewRepository> = inject()
    private val reviewSubmitter: Lazy<ReviewSubmitter> = inject()
    private val reviewSessionManager: Lazy<ReviewSessionManager> = inject()
    private val applicationSettings: Lazy<ApplicationSettings> = inject()

    private suspend fun postReviewAfterDelay(
        rating: Int,
        text: String,
        request: ReviewPostMessage
    ) {
        // Reports a successful post with placeholder review data after a short delay
        delay(500L)

        // currentUser may return null, in which case the author's id and names are null and every
        // count falls back to 0.
        val user = draftRepository.value.currentUser()
        val reviewUser = ReviewAuthor(
            user?.userId,
            user?.firstName,
            user?.lastName,
            user?.reviewCount ?: 0,
            user?.friendCount ?: 0,
            user?.photoCount ?: 0,
            user?.followerCount ?: 0
        )
        // The rating and text come from the caller's request, and the review date is the current
        // time.
        val review = BasicReview(reviewUser, null, null, null, null, "review id", null, null, text, null, null, null, Date(), rating)
        val pairing = Pairing("Indian", 2, "24x24_indian_v2", "an Indian")
        PostReviewResultHandler.onReviewPosted(
            eventBus,
            ReviewPostActionResult.Success(null, "status message", false, null, review, null, null, pairing),
            draftState,
            request
        )
    }

    /**
     * When post button is clicked, validate review fields and attempt to submit the review via the
     * [reviewSubmitter]. Validation errors and loading states are posted as states via the [eventBus].
     */
    @EventHandler(eventClass = WarRevampEvent.PostReviewButtonClicked::class)
    @Throws(InterruptedException::class)
    fun postReviewButtonClicked() {
        // Posted before any check, so the view learns of every click, including ones that fail
        // validation.
        eventBus.postState(WarRevampState.PostReviewAttempted)
        val errorStateProvider = PostReviewValidator()
        val reviewText = draftState.reviewText.value
        val reviewRating = draftState.rating()
        val reviewValidationErrors = mutableListOf<ValidationError>()
        // Validation uses the PostReviewValidator's own reviewValidator, not the injected field
        // that is used below for the guest check.
        if (!errorStateProvider.reviewValidator.value.meetsMinimumLength(reviewText)) {
            val sufficientCharCount = errorStateProvider.reviewValidator.value.minimumLength(reviewText)
            // The second argument records whether the text is completely empty, so the view can
            // tell an untouched field from a short one.
            reviewValidationErrors.add(ValidationError.TooShort(sufficientCharCount, reviewText.isEmpty()))
        }
        val textFilterWords = errorStateProvider.reviewValidator.value.findFlaggedWords(reviewText)
        if (textFilterWords.isNotEmpty()) {
            reviewValidationErrors.add(ValidationError.FlaggedWords(textFilterWords))
        }
        // A rating of 0 means no star was chosen.
        if (reviewRating == 0) {
            reviewValidationErrors.add(ValidationError.MissingRating)
        }
        // All three checks run before this point, so one click can collect several errors, for
        // example empty text with no rating yields both TooShort and MissingRating.
        if (reviewValidationErrors.isEmpty()) {
            if (draftRepository.value.isUserLoggedIn()) {
                // The result picks the submit call below: postGuestReview when true, postReview
                // otherwise.
                val validGuest = reviewValidator.value.isValidGuest(draftState.reviewState(), draftState.isGuest())
                val business = draftState.businessId
                val text = draftState.reviewText.value
                val rating = draftState.rating()
                // When the draft edits an existing review, its id, author id, rating and date are
                // carried into the request; a missing rating becomes 0, and a new review sends
                // null.
                val review: Review? = if (draftState.existingReview() != null) {
                    val timeModified = draftState.existingReview()?.timeModified
                    // The date prefers the review's timeModified, falls back to the draft's
                    // timeCreated, and is null if neither is set; both are seconds, so a
                    // timeModified of 90 becomes Date(90000).
                    val updateDate = if (timeModified != null) {
                        val updateTimestamp = TimeUnit.SECONDS.toMillis(timeModified.toLong())
                        Date(updateTimestamp)
                    } else {
                        val createTimestamp = draftState.warData?.draft?.timeCreated
                        if (createTimestamp != null) {
                            val createDate = TimeUnit.SECONDS.toMillis(createTimestamp.toLong())
                            Date(createDate)
                        } else {
                            null
                        }
                    }
                    val reviewId = draftState.existingReview()?.id
                    val authorId = draftState.existingReview()?.author?.id
                    val existingRating = draftState.existingReview()?.rating ?: 0
                    Review(0).also {
                        it.date = updateDate
                        it.reviewId = reviewId
                        it.authorId = authorId
                        it.rating = existingRating
                    }
                } else {
                    null
                }
                var initialContext = draftState.reviewState()
                val arguments = draftState.savedStateHandle
                // Both values are read from the saved state under these keys and stay null when
                // absent.
                val previewSelected = arguments.get<String>("review_source")
                val reviewSuggestionId = arguments.get<String>("suggestion_uuid")
                val sessionId = draftState.sessionId

                val postReviewResponse = ReviewPostMessage(validGuest, business, text, rating, review, initialContext, previewSelected, reviewSuggestionId, null, sessionId)
                // Loading is shown before either branch runs, so the simulated path also passes
                // through the loading state.
                eventBus.postState(WarRevampState.PostReviewLoading(true, true))
                if (featureFlags.value.isReviewPostingEnabled()) {
                    val postReviewObservable = if (postReviewResponse.validGuest) {
                        reviewSubmitter.value.postGuestReview(postReviewResponse)
                    } else {
                        reviewSubmitter.value.postReview(postReviewResponse)
                    }

                    // A failed suggestions lookup falls back to an empty response instead of failing the post
                    val disposable = Single.zip(
                        postReviewObservable,
                        reviewRepository.value.getReviewSuggestions("post_review")
                            .onErrorReturnItem(UserReviewSuggestionResponseV1(emptyList(), emptyList(), emptyMap(), ""))
                    ) { result, suggestions -> result to suggestions }
                        .subscribe(
                            { (result, suggestions) ->
                                draftState.reviewSuggestions = suggestions
                                PostReviewResultHandler.onReviewPosted(eventBus, result, draftState, postReviewResponse)
                            },
                            {
                                // A failed post clears the loading state and tells the view its error.
                                eventBus.postState(WarRevampState.PostReviewLoading(false, false))
                                eventBus.postState(WarRevampState.PostReviewError(it))
                            }
                        )
                    // Registers the subscription with the presenter so it can be disposed together
                    // with the presenter's other subscriptions.
                    addDisposable(disposable)
                } else {
                    // runBlocking holds the calling thread until the 500 ms delay and the
                    // simulated success report have finished.
                    runBlocking {
                        postReviewAfterDelay(postReviewResponse.rating, postReviewResponse.text, postReviewResponse)
                    }
                }

                // Called once the post has been started, whatever its outcome, since the error
                // callback neither throws nor returns early.
                analyticsTracker.value.onReviewSubmitted(postReviewResponse.rating, postReviewResponse.sessionId)
            } else {
                // A draft with no login message sends an empty string.
                val errorMessage = draftState.warData?.loginMessage ?: ""
                eventBus.postState(WarRevampState.LoginRequired(errorMessage))
            }
        } else {
            // Each error becomes its own state, so the view may receive a text error and a rating
            // error from a single click.
            reviewValidationErrors.forEach { reviewValidationError ->
                when (reviewValidationError) {
                    is ValidationError.TooShort -> {
                        // Only the too-short case also records a view event before posting its
                        // state.
                        PostReviewResultHandler.analytics.value.metrics().trackView(ViewIri.ReviewWriteTooShortPrompt)
                        eventBus.postState(
                            WarRevampState.ReviewTextError.TooShort(true, reviewValidationError.minimumLength, reviewValidationError.isEmpty)
                        )
                    }
                    is ValidationError.FlaggedWords -> {
                        // Converted to an immutable list before being placed in the state.
                        val error = reviewValidationError.words.toImmutableList()
                        eventBus.postState(WarRevampState.ReviewTextError.FlaggedWords(true, error))
                    }
                    is ValidationError.MissingRating -> {
                        // The true flag marks the rating error as shown.
                        eventBus.postState(WarRevampState.RatingError.MissingRating(true))
                    }
                    is ValidationError.Other -> {
                    }
                }
            }
        }
    }

    /**
     * When the post success animation is complete, hand the post result over to the post success flow.
     * @param event The event carrying the result of posting the review.
     */
    @EventHandler(eventClass = WarRevampEvent.PostReviewSuccessAnimationComplete::class)
    fun postReviewSuccessAnimationComplete(event: WarRevampEvent.PostReviewSuccessAnimationComplete) {
        // With no post result the event is ignored and no success screen opens.
        event.postResult?.let {
            PostReviewResultHandler.openPostSuccessScreen(
                eventBus,
                PostSuccessScreenArgs(it, event.user, event.isReviewUpdate, event.isFirstReview, draftState.reviewSuggestions, draftState.notificationsEnabled)
            )
        }
    }

    @EventHandler(eventClass = WarRevampEvent.NotificationsEnabledChanged::class)
    fun updateNotificationsEnabled(event: WarRevampEvent.NotificationsEnabledChanged) {
        // Kept on draftState so the value is current when the success screen arguments are built.
        draftState.notificationsEnabled = event.enabled
    }
}

/*
 * Coordinates the review-writing screen. It owns six child presenters that share its event bus and
 * WarRevampContext, starts them on create, and saves drafts on request. On create it logs a view,
 * attaches each child to the bus lifecycle and fetches the full business, keeping only a log line
 * on success. A SaveDraft event that passes its checks saves text and rating through the draft
 * repository, writes the returned draft id back into the context and posts a DraftSaved entity,
 * followed by a completion or error state. The context also receives sign-up status updates.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.contributions.ReviewSessionManager
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.featureflags.FeatureFlags as ConfigRepository
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation.WarBizRecommendationPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.passportheader.WarBizPassportPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.postbutton.WarPostReviewPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.reviewrating.WarReviewRatingPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.suggestedtopics.SuggestedTopicsPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.textfield.WarTextFieldPresenter
import com.dalrolio.android.disposables.PresenterDisposables
import com.dalrolio.android.draftresults.DraftSaveResult
import com.dalrolio.android.drafts.ReviewDraftRepository
import org.koin.core.component.KoinComponent
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.reviews.ReviewEntity
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.warcontext.WarRevampContext
import com.dalrolio.android.warstate.WarStateStore
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class WarRevampPresenter(
    eventBus: EventBusRx,
    private val reviewDraft: WarRevampContext,
) : AutoMviPresenter<WarRevampEvent, WarRevampState>(eventBus), KoinComponent {

    /**
     * Each collaborator below is fetched from Koin lazily under a lock, on first access rather
     * than at construction.
     */
    private val businessService: BusinessRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BusinessRepository>()
    }
    private val analytics: WarStateStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<WarStateStore>()
    }
    private val reviewSession: ReviewSessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ReviewSessionManager>()
    }
    private val featureFlags: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConfigRepository>()
    }
    private val draftService: ReviewDraftRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ReviewDraftRepository>()
    }

    /**
     * The children are built eagerly with the same bus and context object as this presenter, but
     * they only receive lifecycle once onCreate attaches them.
     */
    private val bizRecommendationPresenter = WarBizRecommendationPresenter(eventBus, reviewDraft)
    private val bizPassportPresenter = WarBizPassportPresenter(eventBus, reviewDraft)
    private val reviewRatingPresenter = WarReviewRatingPresenter(eventBus, reviewDraft)
    private val suggestedTopicsPresenter = SuggestedTopicsPresenter(eventBus, reviewDraft)
    private val warTextFieldPresenter = WarTextFieldPresenter(eventBus, reviewDraft)
    private val warPostReviewPresenter = WarPostReviewPresenter(eventBus, reviewDraft)

    override fun onCreate(owner: LifecycleOwner) {
        analytics.metrics().logView(ViewIri.ReviewWrite)
        bizRecommendationPresenter.observeLifecycle(eventBus.lifecycle)
        bizPassportPresenter.observeLifecycle(eventBus.lifecycle)
        reviewRatingPresenter.observeLifecycle(eventBus.lifecycle)
        suggestedTopicsPresenter.observeLifecycle(eventBus.lifecycle)
        warTextFieldPresenter.observeLifecycle(eventBus.lifecycle)
        warPostReviewPresenter.observeLifecycle(eventBus.lifecycle)

        // The business result is not stored. Success only writes a verbose log and a failure runs
        // an empty handler, so this call posts no state to the screen.
        val businessSingle = businessService.getBusiness(reviewDraft.businessId, BusinessFormatMode.FULL)
        val businessObserver = ConsumerSingleObserver<Any>(
            {
                YelpLog.v(this, "business info loaded")
            },
            { },
        )
        businessSingle.subscribe(businessObserver)
        PresenterDisposables.add(this, businessObserver)
    }

    @EventHandler(eventClass = WarRevampEvent.SaveDraft::class)
    fun saveDraft(event: WarRevampEvent.SaveDraft) {
        val reviewText = event.reviewText
        val rating = event.rating
        val currentDraft = reviewDraft.getDraft()
        // A null draft counts as empty text and rating 0. With no draft, a SaveDraft of "" and 0
        // matches on both and saves nothing, while text "Great" or rating 4 differs and may save.
        val isUnspecifiedId = (reviewText == currentDraft?.content?.text.orEmpty())
        val isUnspecifiedRating = (rating == (currentDraft?.rating ?: 0))

        // Only save when the text or rating differs from the stored draft.
        if ((!isUnspecifiedId || !isUnspecifiedRating) && reviewDraft.isEditing().not() && featureFlags.isDraftSaveEnabled() && reviewDraft.currentReviewState() != ReviewState.FINISHED_RECENTLY) {
            // Reaching here also required a session that is not editing, the draft-save flag
            // switched on and a review state other than FINISHED_RECENTLY. The source attribute
            // logged here may be null.
            analytics.metrics().logEvent(
                EventIri.ReviewDraftSave,
                "source",
                reviewDraft.savedStateHandle.get<String?>("review_source"),
            )
            YelpLog.v(this, "saving draft")
            // The review source and suggestion uuid come from saved state and may be null, and the
            // last argument is always passed as null.
            val draftSingle = draftService.saveReviewDraft(
                reviewDraft.businessId,
                reviewText,
                rating,
                reviewDraft.savedStateHandle.get<String?>("review_source"),
                reviewDraft.savedStateHandle.get<String?>("suggestion_uuid"),
                null,
            )
            val draftObserver = ConsumerSingleObserver<DraftSaveResult.Saved>(
                {
                    YelpLog.v(this, "Draft saved")
                    val draftId = it.draftId
                    // This is stored before the entity is built because the id fallback below
                    // reads reviewDraft.draftId. That way the new draft id is used when no
                    // existing review is attached.
                    reviewDraft.draftId = draftId

                    val draftPosted = ReviewEntity()
                    draftPosted.businessId = reviewDraft.businessId
                    draftPosted.updateState(ReviewState.DRAFTED)
                    draftPosted.rating = rating
                    draftPosted.text = reviewText
                    draftPosted.location = null
                    // Prefer the id of an existing review, otherwise use the draft id.
                    draftPosted.id = reviewDraft.reviewDetails?.review?.id ?: reviewDraft.draftId
                    // The entity is posted as DRAFTED with no location, carrying the rating and
                    // text from the event rather than from the stored draft.
                    eventBus.postState(WarRevampState.DraftSaved(draftPosted))

                    // Completion is reported here on success; on a failure that shows no error it
                    // is reported without a value.
                    if (event.reportCompletion) {
                        eventBus.postState(WarRevampState.DraftSaveCompleted(8000))
                    }
                },
                {
                    // Only a YelpException whose message is neither the server-response nor the
                    // no-internet string is logged remotely and shown. It returns early, so no
                    // DraftSaveCompleted follows. Any other throwable, or either of those two
                    // messages, falls through to a null completion.
                    val exception = it as? YelpException
                    if (exception != null) {
                        val messageResource = exception.messageResource
                        if (messageResource != R.string.YPErrorServerResponse &&
                            messageResource != R.string.YPErrorNotConnectedToInternet
                        ) {
                            YelpLog.remoteError(this, exception)
                            eventBus.postState(WarRevampState.ShowError(messageResource))
                            return@ConsumerSingleObserver
                        }
                    }
                    if (event.reportCompletion) {
                        eventBus.postState(WarRevampState.DraftSaveCompleted(null))
                    }
                },
            )
            draftSingle.subscribe(draftObserver)
            PresenterDisposables.add(this, draftObserver)
        } else if (event.reportCompletion) {
            // Skipped saves still answer a completion request, with null. Any SaveDraft with
            // reportCompletion set therefore ends in a DraftSaveCompleted, unless a ShowError is
            // posted instead.
            eventBus.postState(WarRevampState.DraftSaveCompleted(null))
        }
    }

    @EventHandler(eventClass = WarRevampEvent.UpdateSignUpStatus::class)
    fun updateSignUpStatus(event: WarRevampEvent.UpdateSignUpStatus) {
        // The status is only stored on the shared context, and no state is posted.
        reviewDraft.signUpStatus = event.signUpStatus
    }
}

/*
 * Drives the single-review detail screen. onCreate shows loading, takes the review from the saved
 * state and asks the repository for the user's feedback on it. When that arrives, it builds a
 * SingleReviewComponent, plus a divider and a YnraComponent if the user owns the review, and posts
 * the list as ComponentsLoaded. It hides loading on both success and error. Callbacks from the
 * interaction handler are forwarded to ViewActions or posted as state. A RefreshYnra event is held
 * until the next onResume, and the feedback subscription is disposed on destroy.
 */
package com.dalrolio.android.ui.activities.reviewpage.singlereview

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.source.ComplimentSource
import com.dalrolio.android.analytics.iris.source.MediaLikeSource
import com.dalrolio.android.analytics.iris.source.PhotoNotHelpfulSource
import com.dalrolio.android.analytics.iris.source.ReviewFeedbackSource
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.DeviceAwarePreference
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentDefaults
import com.dalrolio.android.bento.components.pablospacecomponent.PabloSpace
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.consumer.featurelib.reviews.component.singlereview.ReviewsComponentInteraction
import com.dalrolio.android.consumer.featurelib.reviews.component.singlereview.SingleReviewComponent
import com.dalrolio.android.consumer.featurelib.reviews.component.singlereview.SingleReviewComponentArgs
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraComponent
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraHeaderArgs
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraSourceArgs
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraViewArgs
import com.dalrolio.android.consumer.featurelib.reviews.models.app.ReviewVoteType
import com.dalrolio.android.components.DividerComponent
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.metrics.AnalyticsTracker as IriLogger
import com.dalrolio.android.loading.LoadingNotification
import com.dalrolio.android.mediasources.PhotoUploadState
import com.dalrolio.android.model.reviews.enums.ReviewUserType
import com.dalrolio.android.preferences.DevicePreferences
import com.dalrolio.android.reviewcomponentdeps.ReviewComponentDependencies
import com.dalrolio.android.reviewcomponentdeps.ReviewComponentDependenciesImpl
import com.dalrolio.android.reviewcomponentfactories.ReviewComponentFactory
import com.dalrolio.android.reviewcomponentfactories.ReviewViewFactory
import com.dalrolio.android.serializable.Review
import com.dalrolio.android.reviewfeedback.ReviewUserFeedback
import com.dalrolio.android.reviewfeedback.YnraFetchOptions
import com.dalrolio.android.reviewinteractions.ReviewInteractionHandler
import com.dalrolio.android.reviewpermissions.ReviewPermissions
import com.dalrolio.android.reviewrepository.ReviewRepository
import com.dalrolio.android.reviewresponse.RespondToReviewArgs
import com.dalrolio.android.singlereviewmvi.SingleReviewEvent
import com.dalrolio.android.singlereviewmvi.SingleReviewState
import com.dalrolio.android.singlereviewmvi.SingleReviewViewModel
import com.dalrolio.android.util.ResourceProvider
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.yj1.a
import com.dalrolio.android.ynracomponents.YnraComponentFactory
import com.dalrolio.android.ynradependencies.YnraComponentOptions
import com.dalrolio.android.ynradependencies.YnraDependencies
import org.koin.core.scope.Scope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SingleReviewPresenter(
    private val lifeCycleScope: Scope,
    eventBus: EventBusRx,
    private val reviewArgs: SingleReviewViewModel,
    private val util: ResourceProvider,
    private val iriLogger: IriLogger,
    dependencies: ReviewComponentDependenciesImpl,
    viewFactory: ReviewViewFactory,
    private val ynraDependencies: YnraDependencies,
    private val viewActions: ViewActions
) : AutoMviPresenter<SingleReviewEvent, SingleReviewState>(eventBus),
    ReviewInteractionHandler.Listener, KoinComponent {

    /**
     * The constructor takes the concrete Impl, but the presenter keeps it only through the
     * ReviewComponentDependencies interface, which is what SingleReviewComponent receives.
     */
    private val dependencies: ReviewComponentDependencies = dependencies

    private val featureFlags by inject<DevicePreferences>()
    private val applicationSettings by inject<ApplicationSettings>()
    private val userSession by inject<UserSession>()
    private val reviewRepository by inject<ReviewRepository>()
    private val reviewPermissions by inject<ReviewPermissions>()
    private val ynraComponentFactory by inject<YnraComponentFactory>()
    private val feedbackState by inject<PhotoUploadState>()

    /**
     * Not set anywhere in the code shown here; it must be assigned from outside before anything
     * reads it.
     */
    lateinit var reviewComponentFactory: ReviewComponentFactory
    /**
     * Assigned only inside the feedback success callback in onCreate. Reading it earlier, for
     * example through refreshReview, throws UninitializedPropertyAccessException.
     */
    lateinit var singleReviewComponent: SingleReviewComponent
    /**
     * Built with this presenter as its listener, so the dismiss, showToast, refreshReview and
     * onTasksCompleted callbacks defined below are how review interactions reach the screen.
     */
    private val interactionHandler = ReviewInteractionHandler(this, iriLogger)
    /**
     * Stays null unless the current user owns the review, which is why every use of it goes
     * through a safe call.
     */
    var ynraComponent: YnraComponent? = null

    /**
     * Set by a RefreshYnra event and consumed in onResume. Two events before one resume still give
     * a single reload.
     */
    private var refreshYnraPending: Boolean = false

    /**
     * Kept so onDestroy can dispose the pending feedback request and stop its callbacks from
     * posting state after the screen is gone.
     */
    private var feedbackSubscription: ConsumerSingleObserver<ReviewUserFeedback>? = null

    interface ViewActions {
        fun showToast(message: String)
        fun dismiss()
    }

    override fun dismiss() {
        viewActions.dismiss()
    }

    override fun showToast(message: String) {
        viewActions.showToast(message)
    }

    override fun refreshReview() {
        singleReviewComponent.refresh()
    }

    override fun onResume(owner: LifecycleOwner) {
        // These contexts are re-applied on every resume rather than once in onCreate.
        feedbackState.apply {
            this.contextForMediaLikeEvents = MediaLikeSource.REVIEW_DETAIL_IMAGE_VIEWER
            this.contextForMediaNotHelpfulEvents = PhotoNotHelpfulSource.REVIEW_DETAIL_IMAGE_VIEWER
            this.contextForReviewGotComplimentEvent = ComplimentSource.REVIEW_DETAIL
        }
        // The flag is cleared before reloading, so a RefreshYnra arriving during the reload
        // schedules one more reload on the following resume. Nothing happens if no YnraComponent
        // was built.
        if (refreshYnraPending) {
            refreshYnraPending = false
            ynraComponent?.reload()
        }
    }

    @EventHandler(eventClass = SingleReviewEvent.RefreshYnra::class)
    fun handleRefreshYnra(refreshYnra: SingleReviewEvent.RefreshYnra) {
        // Only records the request; the reload itself waits until onResume.
        refreshYnraPending = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Loading is shown before anything else. HideLoading is posted only from the two feedback
        // callbacks, so when no review is present no request is made and nothing here hides it.
        postStateChange(LoadingNotification.ShowLoading)

        // Cast to a nullable Review; null means no feedback request is made.
        val review = reviewArgs.savedState.b("extra_review") as Review?
        if (review != null) {
            reviewRepository
                .getReviewUserFeedback(review.id)
                .a(
                    ConsumerSingleObserver<ReviewUserFeedback>(
                        Consumer<ReviewUserFeedback> { feedback ->
                            val savedState = reviewArgs.savedState
                            // The review is read from the saved state a second time inside the
                            // callback, together with the other screen extras, when the feedback
                            // arrives.
                            val reviewModel = savedState.b("extra_review") as Review?
                            val businessId = savedState.b("extra_business_id") as String?
                            val businessCountry = savedState.b("extra_business_country") as String?
                            val isLastReview = savedState.b("extra_is_last_review") as Boolean?
                            val respondToReview = savedState.b("extra_respond_to_review") as RespondToReviewArgs?
                            val ufcDeeplinkVote = savedState.b("extra_ufc_deeplink_vote") as ReviewVoteType?
                            if (reviewModel != null && businessId != null && isLastReview != null) {
                                val list = mutableListOf<Any>()

                                val reviewsComponent = singleReviewComponent(
                                    reviewModel,
                                    businessId,
                                    businessCountry,
                                    isLastReview,
                                    respondToReview,
                                    ufcDeeplinkVote,
                                    feedback
                                )
                                // The review component always comes first. For a review the user
                                // owns, the list becomes review, divider, YnraComponent (three
                                // items); otherwise it holds one item.
                                list.add(reviewsComponent)
                                // From this point on, refreshReview has a component to refresh.
                                singleReviewComponent = reviewsComponent
                                // Ownership is checked against the original review id, the same
                                // check used for the ownership flag in the component arguments.
                                if (reviewPermissions.ownsReview(reviewModel.originalReviewId)) {
                                    list += DividerComponent()
                                    val source = YnraComponent.SourceFlow.REVIEW_DETAIL
                                    val ynraComponentFactory = ynraComponentFactory
                                    val fetchOptions = YnraFetchOptions()
                                    // Filtering is switched off for the suggestions fetched on
                                    // this screen.
                                    fetchOptions.filterEnabled = false
                                    val unitResult = Unit
                                    val iriSource = IriSource.ReviewDetail
                                    val iriMetadata = "review_detail/ynra"
                                    val sourceFlow = source
                                    val analyticsSource = null
                                    val ynraArgs = YnraSourceArgs(iriSource, iriMetadata, sourceFlow, analyticsSource)
                                    val itemStyle = YnraComponent.ItemStyle.CARD
                                    val headerStyle = YnraComponent.HeaderStyle.PABLO
                                    val pabloSpace = PabloSpace.SIXTEEN
                                    // The header uses the help-others string resource, with the
                                    // same SIXTEEN spacing passed in both spacing positions.
                                    val headerArgs = YnraHeaderArgs(headerStyle, R.string.help_others_with_another_review, pabloSpace, pabloSpace)
                                    val footerStyle = YnraComponent.FooterStyle.SEE_MORE
                                    val viewArgs = YnraViewArgs(itemStyle, headerArgs, footerStyle, false, true, 3)
                                    val componentDependencies = YnraComponentOptions()
                                    // The last two arguments are passed as null.
                                    val component = ynraComponentFactory.create(iriLogger, ynraDependencies, fetchOptions,
                                        ynraArgs, viewArgs, componentDependencies, null, null)
                                    ynraComponent = component
                                    // Loading starts right away, before the component is added to
                                    // the posted list.
                                    component.reload()
                                    val layoutParams = ComponentDefaults
                                    // The margin is resolved in pixels from the application
                                    // context's resources for the current device density.
                                    val margin = AppData.instance().applicationContext.resources.getDimensionPixelSize(R.dimen.cookbook_size_20)
                                    component.setMargin(margin)
                                    list += component
                                }
                                postState(SingleReviewState.ComponentsLoaded(list))
                            }
                            postStateChange(LoadingNotification.HideLoading)
                        },
                        Consumer<Throwable> {
                            postStateChange(LoadingNotification.HideLoading)
                        }
                    ).also { feedbackSubscription = it }
                )
        }

        // Only replaces an UNKNOWN source, so a feedback source already set before this screen was
        // created is kept.
        if (feedbackState.contextForReviewFeedbackEvents == ReviewFeedbackSource.UNKNOWN) {
            feedbackState.contextForReviewFeedbackEvents = ReviewFeedbackSource.REVIEW_DETAIL
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The superclass's onDestroy runs first, then the pending feedback request is disposed.
        // Dispose is skipped if onCreate never subscribed.
        super.onDestroy(owner)
        feedbackSubscription?.dispose()
    }

    override fun onTasksCompleted(completedTasks: List<String>) {
        // Completed task names from the interaction handler are passed on unchanged as a state for
        // the view.
        postState(SingleReviewState.TasksCompleted(completedTasks))
    }

    private fun singleReviewComponent(
        review: Review,
        businessId: String,
        businessCountry: String?,
        isLastReview: Boolean,
        respondToReview: RespondToReviewArgs?,
        ufcDeeplinkVote: ReviewVoteType?,
        feedback: ReviewUserFeedback
    ): SingleReviewComponent {
        // Arguments are positional. Mode is REVIEW_DETAIL, the logged-in and ownership flags are
        // read from reviewPermissions when this is built, and the deanonymized-feedback flag is
        // read from featureFlags. The loaded feedback and the deep-link vote are passed through.
        val args = SingleReviewComponentArgs(
            SingleReviewComponent.Mode.REVIEW_DETAIL,
            review,
            businessId,
            null,
            businessCountry,
            false,
            reviewPermissions.isLoggedIn(),
            reviewPermissions.ownsReview(review.originalReviewId),
            isLastReview,
            applicationSettings.getReviewDisplayOption(),
            reviewPermissions,
            true,
            false,
            0,
            null,
            null,
            false,
            featureFlags.isEnabled(DeviceAwarePreference.ALLOW_DEANONYMIZED_REVIEW_FEEDBACK),
            respondToReview,
            ReviewUserType.CONTRIBUTOR,
            true,
            false,
            feedback,
            ufcDeeplinkVote,
            null,
            null,
            emptyList(),
            null
        )

        return SingleReviewComponent(lifeCycleScope, args, interactionHandler, dependencies, a.v<ReviewsComponentInteraction>())
    }
}

/*
 * Drives the review, photo and check-in button bar on a business page. Each click handler checks
 * whether posting is blocked, whether the business has loaded, and the user's login and email
 * state. It then either sends a blocked-posting notification, opens a login or verification flow,
 * or starts the contribution. The business, its claimed flag and an optional advertiser status are
 * loaded at construction and cached in fields that the handlers and the divider check read. A
 * section divider child is added after a successful load when the business is neither claimed nor
 * sponsored.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.connections

import com.dalrolio.android.R
import com.dalrolio.android.activityresults.ActivityResultCombiner
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bizcomponents.ComponentNotifier
import com.dalrolio.android.bizcomponents.PabloSectionDividerComponent
import com.dalrolio.android.bizcomponents.QuestionBasedEntrypointHelper
import com.dalrolio.android.bizpagedata.BizPageDataRepository
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.contributions.ContributionHelper
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.metrics.EventBus
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.model.contributions.enums.QuestionBasedEntrypointAnswer
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.photoeligibility.PhotoEligibility
import com.dalrolio.android.photosuggestions.PhotoSuggestionsApi
import com.dalrolio.android.photoupload.PhotoUploadConfig
import com.dalrolio.android.reviewphotocheckin.ActivityResultConsumer
import com.dalrolio.android.reviewphotocheckin.ComponentNotificationConsumer
import com.dalrolio.android.reviewphotocheckin.ReviewPhotoCheckInPresenter
import com.dalrolio.android.reviewphotocheckin.ReviewPhotoCheckInRouter
import com.dalrolio.android.reviewphotocheckin.ReviewPhotoCheckInViewComponent
import com.dalrolio.android.spamalert.SpamAlertIntents
import com.dalrolio.android.subscriptions.SubscriptionManager
import org.koin.core.component.KoinComponent
import com.dalrolio.android.viewmodels.ReviewPhotoCheckInViewModel
import com.dalrolio.android.zz0.s

/**
 * Acts as the presenter for its check-in view child and as a Koin component. Collaborators not
 * passed to the constructor are either looked up lazily from Koin or resolved from bizPageScope
 * during construction.
 */
class ReviewPhotoCheckInComponent(bizPageScope: com.dalrolio.android.f61.a,
                                  private var viewModel: ReviewPhotoCheckInViewModel,
                                  private val router: ReviewPhotoCheckInRouter,
                                  private val componentNotifier: ComponentNotifier
) : ComponentGroup(), ReviewPhotoCheckInPresenter, KoinComponent {

    /**
     * Each lazy delegate resolves its dependency from Koin on first access and casts it.
     * LazyThreadSafetyMode.NONE adds no locking, so these fields are not guarded against
     * concurrent first access.
     */
    private val connectionsState by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Any>(LoginManager::class, null, null) as LoginManager
    }
    private val bizPageDataSource by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Any>(BizPageDataRepository::class, null, null) as BizPageDataRepository
    }
    private val photoEligibility by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Any>(PhotoEligibility::class, null, null) as PhotoEligibility
    }
    private val analyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Any>(EventBus::class, null, null) as EventBus
    }
    private val photoUploadConfig by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Any>(PhotoUploadConfig::class, null, null) as PhotoUploadConfig
    }
    private val spamAlertHelper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Any>(PhotoSuggestionsApi::class, null, null) as PhotoSuggestionsApi
    }
    /**
     * Resolved eagerly because the init block uses it for both stream subscriptions and the
     * business load. Its initializer runs before init since it is declared above it.
     */
    private val bizPageEventBus =
        bizPageScope.d(SubscriptionManager::class, null, null) as SubscriptionManager
    private val contributionHelper: ContributionHelper
    private val questionEntrypointStore: QuestionBasedEntrypointHelper
    private val entrypointSource: String
    /**
     * Holds the current business-load subscription. loadBusinessData passes it to
     * com.dalrolio.android.b51.f.g and subscribes again only when that check returns false.
     */
    private var bizDataDisposable: com.dalrolio.android.a01.b? = null
    /**
     * Stays uninitialized until the first successful load. The check-in, add-photo and
     * write-review handlers test isInitialized before reading it.
     */
    lateinit var business: Business
    /**
     * Set from the second value of the loaded triple and read by shouldShowSectionDivider.
     */
    var isClaimed = false
    /**
     * Null unless the chain advertiser status experiment was enabled when the load began, since
     * the other path always builds the triple with null in this slot.
     */
    private var advertiserStatus: GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData? =
        null
    /**
     * Whether the advertiser status marks the business as sponsored.
     */
    private var isSponsored = false
    /**
     * Created at most once, in the load callback, the first time shouldShowSectionDivider returns
     * true.
     */
    lateinit var pabloSectionDivider: PabloSectionDividerComponent

    // Sub-component that backs the check in view
    private lateinit var reviewPhotoCheckInComponent: ReviewPhotoCheckInViewComponent

    init {

        // Both streams are looked up in bizPageScope by string qualifier. The first feeds the
        // activity-result subscription and the second feeds the notification subscription.
        val pabloEventBus =
            bizPageScope.d(
                com.dalrolio.android.zz0.f::class,
                com.dalrolio.android.ji.e.k("BizPageActivityResultFlowable"),
                null
            ) as com.dalrolio.android.zz0.f<*>
        val componentNotificationEventBus =
            bizPageScope.d(
                com.dalrolio.android.zz0.f::class,
                com.dalrolio.android.ji.e.k("BizPageComponentNotificationFlowable"),
                null
            ) as com.dalrolio.android.zz0.f<*>
        contributionHelper =
            bizPageScope.d(ContributionHelper::class, null, null) as ContributionHelper
        questionEntrypointStore =
            QuestionBasedEntrypointHelper()
        // Copied once at construction, so a later change to the view model's entrypointSource does
        // not reach onCheckInClicked.
        entrypointSource = viewModel.entrypointSource

        // The child gets this component as its presenter, so its clicks reach the handlers below.
        // It must exist before loadBusinessData runs, because the success callback notifies it.
        reviewPhotoCheckInComponent = ReviewPhotoCheckInViewComponent(this)
        addComponent(reviewPhotoCheckInComponent)

        // zz0.f.b is given the activity-result stream, a business/claimed triple from
        // observeBusinessTriple that ignores the experiment flag, and an ActivityResultCombiner.
        // Its output goes to ActivityResultConsumer.
        bizPageEventBus.subscribeToFlowable(
            com.dalrolio.android.zz0.f.b(
                pabloEventBus,
                observeBusinessTriple()
                    .B(),
                ActivityResultCombiner(this)
            ),
            ActivityResultConsumer(this)
        )

        // Listen and respond to component notifications
        bizPageEventBus.subscribeToFlowable(
            componentNotificationEventBus,
            ComponentNotificationConsumer(this)
        )

        // Runs last so every field the success callback touches, including the child component, is
        // already set.
        loadBusinessData()
    }

    override fun onCheckInClicked(source: String?) {
        // The blocked check comes before the business check, so the blocked-posting notification
        // is sent even while the business has not loaded.
        if (viewModel.isPostingTemporarilyBlocked) {
            val spamAlertContributionType = SpamAlertContributionType.CHECK_IN
            val segmentSpamAlertModalData =
                SpamAlertIntents.getSpamAlertIntent(spamAlertContributionType.getValue())
            componentNotifier.sendNotification(
                ComponentNotification(
                    ComponentNotification.ComponentNotificationType.POSTING_TEMPORARILY_BLOCKED,
                    segmentSpamAlertModalData
                )
            )
            return
        }
        if (!::business.isInitialized) return
        // Analytics are sent before the login checks, so the event is recorded even when the user
        // is sent to login or email verification.
        analyticsTracker.sendIri(
            EventIri.BusinessCheckIn,
            business.requestId, buildAnalyticsParams("button_bar")
        )
        // Both the login and email-verification branches record CheckInLogin. Only a logged-in,
        // verified user gets CheckIn with the value returned by startCheckIn.
        if (!connectionsState.isLoggedIn()) {
            // Prompt the user to log in first.
            setContributionRequest(
                ContributionRequestType.CheckInLogin,
                contributionHelper.startCheckInLogin(business.name)
            )
        } else if (!connectionsState.isEmailVerified()) {
            setContributionRequest(
                ContributionRequestType.CheckInLogin,
                contributionHelper.startEmailVerification()
            )
        } else {
            // User is logged in and has verified their email address
            setContributionRequest(
                ContributionRequestType.CheckIn,
                contributionHelper.startCheckIn(business, entrypointSource)
            )
        }
    }

    /**
     * Picks the source by reading the experiment flag at call time. When it is enabled, the lambda
     * builds a triple that includes the chain advertiser status; otherwise observeBusinessTriple
     * supplies null for it. The method is public and can run again, and the disposable check
     * decides whether a new subscription is made.
     */
    fun loadBusinessData() {
        if (!com.dalrolio.android.b51.f.g(bizDataDisposable)) {
            bizDataDisposable = bizPageEventBus.subscribe(
                if (Experiments.chainAdvertiserStatusExperiment.isEnabled()) {
                    s.F(
                        bizPageDataSource.getBusiness(
                            viewModel.businessId, BusinessFormatMode.FULL
                        ),
                        bizPageDataSource.isBusinessClaimed(viewModel.businessId),
                        bizPageDataSource.getChainAdvertiserStatus(viewModel.businessId)
                    ) { bizData, claimed, status ->
                        Triple(bizData, claimed, status)
                    }
                } else {
                    observeBusinessTriple()
                },
                object : com.dalrolio.android.s01.d<Triple<Business, Boolean, GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData?>>() {
                    override fun onSuccess(bizTriple: Triple<Business, Boolean, GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData?>) {
                        // Fields are assigned before the divider check because
                        // shouldShowSectionDivider reads business, isClaimed and advertiserStatus
                        // from this component.
                        val (first, second, third) = bizTriple
                        business = first
                        isClaimed = second
                        advertiserStatus = third
                        if(shouldShowSectionDivider(this@ReviewPhotoCheckInComponent)) {
                            // The isInitialized guard keeps a repeated load from adding a second
                            // divider. After adding it, both this group and the check-in child are
                            // told their data changed.
                            if(!this@ReviewPhotoCheckInComponent::pabloSectionDivider.isInitialized) {
                                pabloSectionDivider = PabloSectionDividerComponent()
                                addComponent(pabloSectionDivider)
                                notifyDataChanged()
                                reviewPhotoCheckInComponent.notifyDataChanged()
                            }
                        }
                    }

                    // On failure business stays uninitialized, so the divider is never shown and
                    // the click handlers that read business return early.
                    override fun onError(e: Throwable) {
                        // Do nothing if the biz data cannot be retrieved
                    }
                })
        }
    }

    /**
     * Wraps the business and claimed flag in a triple whose third slot is always null, so it
     * matches the three-value type used by the experiment path.
     */
    private fun observeBusinessTriple(): s<Triple<Business, Boolean, GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData?>> {
        return s.E(
            bizPageDataSource.getBusiness(
                viewModel.businessId, BusinessFormatMode.FULL
            ),
            bizPageDataSource.isBusinessClaimed(viewModel.businessId)
        ) { bizData, claimed ->
            Triple(bizData, claimed, null)
        }
    }

    override fun onQuestionBasedEntrypointAnswerClicked(answer: QuestionBasedEntrypointAnswer) {
        // The answer is saved under the business id first, and the same answer selects the toast
        // passed to startQuestionBasedReview.
        questionEntrypointStore.saveAnswer(business.id, answer)
        setContributionRequest(
            ContributionRequestType.Review,
            contributionHelper.startQuestionBasedReview(
                business,
                questionEntrypointStore.getWarToast(answer)
            )
        )
        notifyDataChanged()
    }

    /**
     * Follows the same gate order as onCheckInClicked: blocked notification, then the loaded
     * check, then analytics before the login branches. Unlike check-in, the logged-out and
     * unverified cases go through the router.
     */
    override fun onAddPhotoClicked() {
        if (viewModel.isPostingTemporarilyBlocked) {
            val spamAlertContributionType = SpamAlertContributionType.PHOTO_VIDEO
            val segmentSpamAlertModalData =
                SpamAlertIntents.getSpamAlertIntent(spamAlertContributionType.getValue())
            componentNotifier.sendNotification(
                ComponentNotification(
                    ComponentNotification.ComponentNotificationType.POSTING_TEMPORARILY_BLOCKED,
                    segmentSpamAlertModalData
                )
            )
            return
        }
        if (!::business.isInitialized) return
        // Track the button bar photo click.
        analyticsTracker.sendIri(
            EventIri.BusinessAddPhoto,
            business.requestId, buildAnalyticsParams("button_bar")
        )

        /*
      Based on User State
        + if logged out -> login flow
        + if email unverified -> email verification flow
        + if everything is good -> add photo
     */
        if (connectionsState.isLoggedIn()) {
            // Only the verified path records the AddPhoto request and sets the upload source. The
            // login and verification screens are opened without touching the view model.
            if (connectionsState.isEmailVerified()) {
                val requestCode = 1074
                setContributionRequest(ContributionRequestType.AddPhoto, requestCode)
                // Set before router.showAddPhoto is called, so the upload source already reads
                // BIZ_BUTTON_BAR when that call happens.
                photoUploadConfig.uploadSource = PhotoUploadSource.BIZ_BUTTON_BAR
                router.showAddPhoto(business)
            } else {
                router.showEmailVerification()
            }
        } else {
            router.showAddPhotoLogin(business.name)
        }
    }

    /**
     * Unlike the other click handlers, this does not return early when posting is blocked, so
     * notifyDataChanged runs whether or not posting is blocked; it ends early only while the business is unloaded.
     */
    override fun onWriteReviewClicked(requestCode: Int) {
        if (viewModel.isPostingTemporarilyBlocked) {
            val spamAlertContributionType = SpamAlertContributionType.REVIEW
            val segmentSpamAlertModalData =
                SpamAlertIntents.getSpamAlertIntent(spamAlertContributionType.getValue())
            componentNotifier.sendNotification(
                ComponentNotification(
                    ComponentNotification.ComponentNotificationType.POSTING_TEMPORARILY_BLOCKED,
                    segmentSpamAlertModalData
                )
            )
        } else {
            if (!::business.isInitialized) return
            // The same source string goes to analytics and to startWriteReview, so both report one
            // entrypoint. Analytics gets a null request id here, unlike the other handlers.
            val controlSource = contributionHelper.getWriteReviewSource(
                business,
                "business/review/write/button_bar"
            )
            analyticsTracker.sendIri(
                EventIri.BusinessReviewWrite,
                null,
                buildAnalyticsParams(controlSource)
            )
            contributionHelper.startWriteReview(
                business.id,
                requestCode,
                controlSource
            )
            // The caller's requestCode goes only to startWriteReview, while the view model records
            // Review with the fixed value 1126.
            setContributionRequest(
                ContributionRequestType.Review,
                1126
            )
        }
        notifyDataChanged()
    }

    /**
     * The type goes to the view model and the value goes to the enum constant itself through
     * setValue, so every handler sets both in one place.
     */
    private fun setContributionRequest(contributionRequestType: ContributionRequestType, value: Int) {
        viewModel.contributionRequestType = contributionRequestType
        contributionRequestType.setValue(value)
    }

    /**
     * Builds analytics parameters
     * @param source - the entrypoint source from which the metric is generated
     * @return a map of [String: Any]
     */
    private fun buildAnalyticsParams(source: String): Map<String, Any> {
        // For source "button_bar" the map holds id set to viewModel.businessId and source set to
        // "button_bar". The request id is passed separately to sendIri.
        return com.dalrolio.android.g0.a<String, Any>().apply {
            put("id", viewModel.businessId)
            put("source", source)
        }
    }

    /**
     * Each status pairs a tint color with an icon. USER_CHECKED_IN and REGULAR_CHECKED_IN share
     * the same pair, and TOP_USER_CHECKED_IN differs from them only in its icon.
     */
    internal enum class PabloCheckInStatus private constructor(
        internal var tintColor: Int, internal var icon: Int
    ) {
        NOT_CHECKED_IN(
            R.color.core_color_grayscale_black_light,
            R.drawable.check_in_v2_24x24
        ),
        USER_CHECKED_IN(
            R.color.core_color_grayscale_black_dark,
            R.drawable.check_in_filled_v2_24x24
        ),
        REGULAR_CHECKED_IN(
            R.color.core_color_grayscale_black_dark,
            R.drawable.check_in_filled_v2_24x24
        ),
        TOP_USER_CHECKED_IN(
            R.color.core_color_grayscale_black_dark,
            R.drawable.duke_24x24
        );

        /**
         * True for every status except NOT_CHECKED_IN, so three of the four count as checked in.
         */
        fun isCheckedIn(): Boolean {
            return this != NOT_CHECKED_IN
        }
    }

    companion object {
        /**
         * Determines whether or not we should display a section divider based on
         * whether 1) biz data has been loaded, 2) the biz is not claimed, and 3) the biz is not
         * sponsored.
         */
        fun shouldShowSectionDivider(component: ReviewPhotoCheckInComponent): Boolean {
            // Returns false until a load succeeds. isSponsored changes only when advertiserStatus
            // is non-null: isAdvertiser true with isChainAdvertiser false makes it true, so an
            // unclaimed business gets no divider. With a null status, isSponsored keeps its
            // earlier value, false at first, so an unclaimed business shows the divider.
            if (component::business.isInitialized) {
                component.advertiserStatus?.let { advertiserStatus ->
                    component.isSponsored =
                        advertiserStatus.isAdvertiser && !advertiserStatus.isChainAdvertiser
                }
                if (!component.isClaimed && !component.isSponsored) {
                    return true
                }
            }
            return false
        }
    }
}

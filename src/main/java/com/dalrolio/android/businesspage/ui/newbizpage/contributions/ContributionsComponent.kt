/*
 * Builds the business page's contributions section: it reacts to taps on add photo, check in,
 * write review and bookmark, and keeps the data those taps need. The init block adds a
 * ContributionsActionsComponent child, then subscribes to activity results, component
 * notifications and a business-state source. subscribeToBusinessState picks its data sources from
 * two experiment flags and folds them into a ComponentState. Each result is copied into the
 * mutable fields that the click handlers read, and only then are both components notified. Until
 * the first state arrives, currentBusiness is null and every handler's run block is skipped.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.contributions

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData
import com.dalrolio.android.apis.mobileapi.models.WarWidgetResponse
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bizactions.BizActionsRouter
import com.dalrolio.android.bizdata.BizDataRepository
import com.dalrolio.android.bizdata.BusinessDataRepository
import com.dalrolio.android.bizpage.BizPageViewModel
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.bizpageexperiments.ImpactMessagingExperiment
import com.dalrolio.android.bizpageresults.ActivityResultCombiner
import com.dalrolio.android.bizpageservice.BizPageService
import com.dalrolio.android.businessformat.BusinessFormatRepository
import com.dalrolio.android.componentkit.ComponentNotifier
import com.dalrolio.android.componentkit.PabloSectionDivider
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.contributions.ActivityResultConsumer
import com.dalrolio.android.contributions.ComponentNotificationConsumer
import com.dalrolio.android.contributions.ContributionsActionListener
import com.dalrolio.android.contributions.ContributionsActionsComponent
import com.dalrolio.android.contributions.ContributionsRouter
import com.dalrolio.android.experimentation.ExperimentManager
import com.dalrolio.android.experiments.Experiments
import org.koin.core.component.KoinComponent
import com.dalrolio.android.koinscope.Scope
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.mediaupload.PhotoUploadManager
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.qualifiers.named
import com.dalrolio.android.rxutils.isActive
import com.dalrolio.android.spamalert.SpamAlertIntents
import com.dalrolio.android.subscriptions.SubscriptionManager

/**
 * Serves as a component group and as the listener for contribution actions. Most repositories and
 * managers come from the Koin root scope, while the subscription manager, the activity-result
 * stream and BizActionsRouter come from the scope passed in.
 */
class ContributionsComponent(
    scope: Scope,
    viewModel: BizPageViewModel,
    router: ContributionsRouter,
    componentNotifier: ComponentNotifier,
    componentNotificationFlowable: com.dalrolio.android.zz0.f<ComponentNotification>,
    impactMessagingForBizPageM2Experiment: ImpactMessagingExperiment
) : ComponentGroup(),
    ContributionsActionListener,
    KoinComponent {
    val viewModel = viewModel
    val router = router
    val componentNotifier = componentNotifier

    /**
     * The lazy properties here use LazyThreadSafetyMode.NONE, so first access is not synchronized;
     * each is looked up from the root scope on first read, not at construction.
     */
    val bizPageService: BizPageService by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(BizPageService::class, null, null) }
    val businessFormatRepository: BusinessFormatRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(BusinessFormatRepository::class, null, null) }
    val businessRepository: BusinessDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(BusinessDataRepository::class, null, null) }
    val bizPageRepository: BizPageRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(BizPageRepository::class, null, null) }
    val eventLogger: MetricsManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(MetricsManager::class, null, null) }
    val experiments: ExperimentManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(ExperimentManager::class, null, null) }
    val bizDataRepository: BizDataRepository.Provider by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(BizDataRepository.Provider::class, null, null) }
    val photoUploadManager: PhotoUploadManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(PhotoUploadManager::class, null, null) }
    val loginState: LoginManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().scopeRegistry.rootScope.get(LoginManager::class, null, null) }

    /**
     * Taken from viewModel.checkInBusinessId and passed only to startCheckIn; the data loads and
     * event params read viewModel.businessId instead.
     */
    val businessId: String = viewModel.checkInBusinessId
    val impactMessagingExperiment = impactMessagingForBizPageM2Experiment
    /**
     * Assigned once in init from the constructor's scope, like accountRouter below.
     */
    val flowableSubscriber: SubscriptionManager
    val accountRouter: BizActionsRouter

    /**
     * Assigned in init before any subscription starts, because the business-state callback calls
     * notifyDataChanged on it.
     */
    lateinit var contributionsComponent: ContributionsActionsComponent
    var isOwnerBusiness: Boolean = false
    var currentBusiness: Business? = null
    var warWidget: WarWidgetResponse? = null
    lateinit var pabloSectionDivider: PabloSectionDivider
    /**
     * The fields in this block hold the latest ComponentState values; they stay null or false
     * until a state is received.
     */
    var chainAdvertiserStatus: GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData? = null
    var isChainAdvertiser: Boolean = false
    var isLoaded: Boolean = false

    /**
     * Holds the business-state subscription; subscribeToBusinessState checks it so it does not
     * subscribe twice.
     */
    var subscription: com.dalrolio.android.a01.b? = null

    init {
        // Resolves the experiments dependency right away
        experiments
        flowableSubscriber = scope.get(SubscriptionManager::class, null, null)
        val qualifier = named("BizPageActivityResultFlowable")
        val activityResultFlowable: com.dalrolio.android.zz0.f<*> = scope.get(com.dalrolio.android.zz0.f::class, qualifier, null)
        val accountRouter: BizActionsRouter = scope.get(BizActionsRouter::class, null, null)
        this.accountRouter = accountRouter

        // The child is created and added before the streams are subscribed, so the lateinit field
        // is set whenever a callback reads it.
        contributionsComponent = ContributionsActionsComponent(this)
        addComponent(contributionsComponent)

        // The activity-result stream, the base business-state source and an ActivityResultCombiner
        // are passed together to zz0.f.b; ActivityResultConsumer handles the output, and both
        // helpers receive this component.
        flowableSubscriber.subscribeFlowable(
            com.dalrolio.android.zz0.f.b(
                activityResultFlowable,
                buildBusinessStateSource().B(),
                ActivityResultCombiner(this)),
            ActivityResultConsumer(this))

        flowableSubscriber.subscribeFlowable(componentNotificationFlowable, ComponentNotificationConsumer(this))

        subscribeToBusinessState()
        // Registered last, after the fields and subscriptions above exist.
        accountRouter.listener = this
    }

    /**
     * Blocked posting sends a POSTING_TEMPORARILY_BLOCKED notification with a PHOTO_VIDEO
     * spam-alert intent and stops. Otherwise a logged-in, confirmed user opens photo upload from
     * the button bar; an unconfirmed user only records the account-confirm request type; a
     * logged-out user goes to photo login.
     */
    override fun onAddPhotoClicked() {
        if (viewModel.isPostingBlocked) {
            componentNotifier.sendNotification(ComponentNotification(
                ComponentNotification.ComponentNotificationType.POSTING_TEMPORARILY_BLOCKED,
                SpamAlertIntents.create(SpamAlertContributionType.PHOTO_VIDEO.value)))
            return
        }

        // Inside run, this is the loaded Business, so requestId and name are its properties.
        currentBusiness?.run {
            eventLogger.logEvent(
                EventIri.BusinessAddPhoto,
                requestId,
                buildEventParams("button_bar")
            )
            if (loginState.isLoggedIn()) {
                if (loginState.isAccountConfirmed()) {
                    setRequestType(ContributionRequestType.AddPhoto, 1074)
                    photoUploadManager.uploadSource = PhotoUploadSource.BIZ_BUTTON_BAR
                    router.showPhotoUpload(this)
                } else {
                    setRequestType(ContributionRequestType.PhotoAddAccountConfirm, router.photoAccountConfirmRequestCode())
                }
            } else {
                router.showPhotoLogin(name)
            }
        }
    }

    /**
     * Follows the same order as onAddPhotoClicked: blocked check, event log, then login state.
     * Only the confirmed case starts a check-in, and the code returned by startCheckIn becomes the
     * request code.
     */
    override fun onCheckInClicked(source: String) {
        if (viewModel.isPostingBlocked) {
            componentNotifier.sendNotification(ComponentNotification(
                ComponentNotification.ComponentNotificationType.POSTING_TEMPORARILY_BLOCKED,
                SpamAlertIntents.create(SpamAlertContributionType.CHECK_IN.value)))
            return
        }

        currentBusiness?.run {
            eventLogger.logEvent(
                EventIri.BusinessCheckIn,
                requestId,
                buildEventParams("button_bar")
            )
            if (!loginState.isLoggedIn()) {
                accountRouter.showCheckInLogin(name)
            } else if (!loginState.isAccountConfirmed()) {
                setRequestType(ContributionRequestType.CheckInLogin, accountRouter.checkInLoginRequestCode())
            } else {
                setRequestType(ContributionRequestType.CheckIn, accountRouter.startCheckIn(this, businessId))
            }
        }
    }

    /**
     * Unlike the other handlers, this one calls notifyDataChanged at the end whether posting is
     * blocked or not.
     */
    override fun onWriteReviewClicked(rating: Int) {
        if (viewModel.isPostingBlocked) {
            componentNotifier.sendNotification(
                ComponentNotification(
                    ComponentNotification.ComponentNotificationType.POSTING_TEMPORARILY_BLOCKED,
                    SpamAlertIntents.create(SpamAlertContributionType.REVIEW.value)
                )
            )
        } else {
            currentBusiness?.run {
                // The review source comes from the router, with the button-bar path given as an
                // argument, and is used for both the event and startWriteReview.
                val navSource = accountRouter.getReviewSource(this, "business/review/write/button_bar")
                eventLogger.logEvent(EventIri.BusinessReviewWrite, null, buildEventParams(navSource))
                accountRouter.startWriteReview(id, rating, navSource)
                setRequestType(ContributionRequestType.Review, 1126)

                // warWidget is only non-null when the impact-messaging experiment branch loaded
                // it, so the provenance event fires only then.
                warWidget?.let {
                    eventLogger.logEventWithParam(EventIri.BusinessReviewImpactMessage, "provenance", it.provenance)
                }
            }
        }

        notifyDataChanged()
    }

    /**
     * Has no posting-blocked check. For an unconfirmed account, the request type depends on the
     * current bookmark state: remove-confirm if bookmarked, add-confirm otherwise.
     */
    override fun onBookmarkClicked() {
        currentBusiness?.run {
            eventLogger.logEvent(EventIri.BusinessToggleBookmark, requestId, buildEventParams("button_bar"))

            if (loginState.isLoggedIn()) {
                if (loginState.isAccountConfirmed()) {
                    router.showBookmarks(this, "business")
                } else if (isBookmarked()) {
                    setRequestType(ContributionRequestType.BookmarkRemoveAccountConfirm, accountRouter.bookmarkRemoveConfirmRequestCode())
                } else {
                    setRequestType(ContributionRequestType.BookmarkAddAccountConfirm, accountRouter.bookmarkAddConfirmRequestCode())
                }
            } else {
                accountRouter.showBookmarkLogin(name)
            }
        }
    }

    /**
     * Does nothing while subscription.isActive() holds. Otherwise the two experiment flags choose
     * the sources: both enabled loads the business, owner status, war widget and chain status; one
     * enabled loads the business, owner status and that flag's extra data; neither uses
     * buildBusinessStateSource. Any item that is not loaded stays null in ComponentState.
     */
    fun subscribeToBusinessState() {
        if (!subscription.isActive()) {
            val isW4049Enabled = Experiments.chainAdvertiserExperiment.isEnabled()
            val isEntryPointExperimentEnabled = impactMessagingExperiment.isEnabled()

            when {
                isW4049Enabled && isEntryPointExperimentEnabled -> {
                    val businessFormatData = businessFormatRepository.getBusiness(
                        viewModel.businessId, BusinessFormatMode.FULL)
                    val businessData = businessRepository.getOwnerStatus(viewModel.businessId)
                    val warWidgetData = bizPageRepository.getWarWidget(viewModel.businessId)
                    val chainAdvertiserData = businessRepository.getChainAdvertiserStatus(viewModel.businessId)
                    com.dalrolio.android.zz0.s.G(businessFormatData, businessData, warWidgetData, chainAdvertiserData) { business, isOwner, warWidgetResponse, chainStatus ->
                        ComponentState(
                            business = business,
                            isOwner = isOwner,
                            warWidgetResponse = warWidgetResponse,
                            chainAdvertiserStatus = chainStatus
                        )
                    }
                }
                isW4049Enabled -> {
                    val businessFormatData = businessFormatRepository.getBusiness(
                        viewModel.businessId, BusinessFormatMode.FULL)
                    val businessData = businessRepository.getOwnerStatus(viewModel.businessId)
                    val chainAdvertiserData = businessRepository.getChainAdvertiserStatus(viewModel.businessId)
                    com.dalrolio.android.zz0.s.F(businessFormatData, businessData, chainAdvertiserData) { business, isOwner, chainStatus ->
                        ComponentState(
                            business = business,
                            isOwner = isOwner,
                            warWidgetResponse = null,
                            chainAdvertiserStatus = chainStatus
                        )
                    }
                }
                isEntryPointExperimentEnabled -> {
                    val businessFormatData = businessFormatRepository.getBusiness(
                        viewModel.businessId, BusinessFormatMode.FULL)
                    val businessData = businessRepository.getOwnerStatus(viewModel.businessId)
                    val warWidgetData = bizPageRepository.getWarWidget(viewModel.businessId)
                    com.dalrolio.android.zz0.s.F(businessFormatData, businessData, warWidgetData) { business, isOwner, warWidgetResponse ->
                        ComponentState(
                            business = business,
                            isOwner = isOwner,
                            warWidgetResponse = warWidgetResponse,
                            chainAdvertiserStatus = null
                        )
                    }
                }
                else -> buildBusinessStateSource()
            }.also {
                // The error callback is empty, so a failed load leaves the fields at their
                // previous values.
                subscription = flowableSubscriber.subscribeSingle(it, { }) { componentState ->
                    currentBusiness = componentState.business
                    // Fields are assigned before shouldShowDivider runs, because it reads
                    // chainAdvertiserStatus and isOwnerBusiness.
                    isOwnerBusiness = componentState.isOwner
                    warWidget = componentState.warWidgetResponse
                    chainAdvertiserStatus = componentState.chainAdvertiserStatus

                    if (shouldShowDivider()) {
                        // The divider is created and added at most once; a later state where
                        // shouldShowDivider is false does not remove it.
                        if (!::pabloSectionDivider.isInitialized) {
                            pabloSectionDivider = PabloSectionDivider()
                            addComponent(pabloSectionDivider)
                        }
                    }

                    notifyDataChanged()
                    contributionsComponent.notifyDataChanged()
                }
            }
        }
    }

    /**
     * The base source: business in FULL format plus owner status, with the war widget and chain
     * status left null. init also uses it for the activity-result combination.
     */
    fun buildBusinessStateSource(): com.dalrolio.android.zz0.s<ComponentState> {
        val businessFormatData = businessFormatRepository.getBusiness(
            viewModel.businessId, BusinessFormatMode.FULL)
        val businessData = businessRepository.getOwnerStatus(viewModel.businessId)
        return com.dalrolio.android.zz0.s.E(businessFormatData, businessData) { business, isOwner ->
            ComponentState(
                business = business,
                isOwner = isOwner,
                warWidgetResponse = null,
                chainAdvertiserStatus = null
            )
        }
    }

    /**
     * Stores the type on the shared view model and passes the code to the type's setValue. Callers
     * pass either fixed numbers or codes returned by the routers.
     */
    fun setRequestType(requestType: ContributionRequestType, requestCode: Int) {
        viewModel.requestType = requestType
        requestType.setValue(requestCode)
    }

    /**
     * isChainAdvertiser is only recomputed when chain status is present; if it is null, the
     * previous value stays. Example: owner false, isAdvertiser true, isOptedOut false gives true;
     * with isOptedOut true it gives false.
     */
    fun shouldShowDivider(): Boolean {
        chainAdvertiserStatus?.run {
            isChainAdvertiser = isAdvertiser && !isOptedOut
        }
        return isOwnerBusiness || isChainAdvertiser
    }

    /**
     * For example, buildEventParams("button_bar") returns id mapped to viewModel.businessId and
     * source mapped to "button_bar".
     */
    fun buildEventParams(source: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>("id" to viewModel.businessId)
        map["source"] = source
        return map
    }

    /**
     * Each state carries a color resource and a drawable resource; isCheckedIn is false only for
     * NOT_CHECKED_IN.
     */
    enum class CheckInStatus(tintColor: Int, icon: Int) {
        NOT_CHECKED_IN(R.color.black_extra_light_interface, R.drawable.check_in_24x24),
        USER_CHECKED_IN(R.color.red_dark_interface, R.drawable.check_in_24x24),
        REGULAR_CHECKED_IN(R.color.blue_regular_interface, R.drawable.regular_24x24),
        TOP_USER_CHECKED_IN(R.color.yellow_dark_interface, R.drawable.duke_24x24);

        val tintColor: Int = tintColor
        val icon: Int = icon

        fun isCheckedIn(): Boolean {
            return this != NOT_CHECKED_IN
        }
    }

    /**
     * Same four states with different resources; USER_CHECKED_IN and REGULAR_CHECKED_IN share both
     * tint and icon, while TOP_USER_CHECKED_IN shares only the tint.
     */
    enum class PabloCheckInStatus(tintColor: Int, icon: Int) {
        NOT_CHECKED_IN(R.color.core_color_grayscale_black_light, R.drawable.check_in_v2_24x24),
        USER_CHECKED_IN(R.color.core_color_grayscale_black_dark, R.drawable.check_in_filled_v2_24x24),
        REGULAR_CHECKED_IN(R.color.core_color_grayscale_black_dark, R.drawable.check_in_filled_v2_24x24),
        TOP_USER_CHECKED_IN(R.color.core_color_grayscale_black_dark, R.drawable.duke_24x24);

        val tintColor: Int = tintColor
        val icon: Int = icon

        fun isCheckedIn(): Boolean {
            return this != NOT_CHECKED_IN
        }

        companion object
    }

    /**
     * One emission of the business-state source. Business and owner status are always set; the two
     * nullable fields are filled only by the experiment branches that load them.
     */
    class ComponentState(
        val business: Business,
        val isOwner: Boolean,
        val warWidgetResponse: WarWidgetResponse?,
        val chainAdvertiserStatus: GetBusinessBusinessIdChainAdvertiserStatusV1ResponseData?
    )
}

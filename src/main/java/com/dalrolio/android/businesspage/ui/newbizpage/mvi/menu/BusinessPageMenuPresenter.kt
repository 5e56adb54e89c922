/*
 * Handles the business page overflow menu. Each menu event reaches the handler marked with
 * @EventHandler for its class, through the EventBusRx passed to AutoMviPresenter. The handler
 * sends an analytics event and then either posts a BusinessPageMenuState for the view to act on,
 * or calls ContributionHelper or BizPageActions directly. The check-in, media, tip and review
 * handlers first test viewModel.hasSpamAlert and show the alert instead. Every handler reads
 * viewModel or business, so both lateinit properties must be set before any event is handled.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.menu

import com.dalrolio.android.bizactions.ContributionHelper
import com.dalrolio.android.bizactions.BizPageActions
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.support.PhotoUploadTracker as PhotoUploadState
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.connections.SaveBookmarkEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.bizpage.PhoneContactsAddAdapter
import com.dalrolio.android.bizpage.PhotoCarouselViewModel
import com.dalrolio.android.utils.ConnectionType
import com.dalrolio.android.utils.PhoneCallUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * Services from bizPageScope are fetched eagerly at construction, so that scope must already
 * provide them; the rest are injected lazily and resolved on first use.
 */
class BusinessPageMenuPresenter(
    bizPageScope: Scope,
    eventBusRx: EventBusRx,
) : AutoMviPresenter<BusinessPageMenuEvent, BusinessPageMenuState>(eventBusRx),
    KoinComponent {

    /**
     * Each of these is resolved only when its value is first read.
     */
    private val trackerLazy = inject<AnalyticsTracker>()
    private val photoUploadLazy = inject<PhotoUploadState>()
    private val loginStateLazy = inject<ConfigRepository>()
    private val eventBusLazy = inject<EventPublisher>()
    private val localeSettingsLazy = inject<LocaleSettings>()
    private val applicationSettingsLazy = inject<ApplicationSettings>()
    /**
     * Throws at construction if bizPageScope cannot supply a ContributionHelper.
     */
    private val contributionHelper = bizPageScope.get<ContributionHelper>()
    private val bizPageActions = bizPageScope.get<BizPageActions>()

    /**
     * Getters read through the lazies on each access.
     */
    val loginState: ConfigRepository get() = loginStateLazy.value
    val tracker: AnalyticsTracker get() = trackerLazy.value

    lateinit var viewModel: PhotoCarouselViewModel
    lateinit var business: BizPageModel

    @EventHandler(eventClass = BusinessPageMenuEvent.AddToCollectionsClicked::class)
    private fun onAddToCollectionsClicked(event: BusinessPageMenuEvent.AddToCollectionsClicked) {
        postState(BusinessPageMenuState.OpenAddToCollections(business, event.source))
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.ShareBizClicked::class)
    private fun onShareBizClicked() {
        postState(BusinessPageMenuState.ShareBusiness(business))
        tracker.sendIri(EventIri.BusinessToolbarShare)
        tracker.sendIri(EventIri.BusinessOpenShareSheet)
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.CheckInClicked::class)
    private fun onCheckInClicked() {
        // With a spam alert, neither tracking nor any login check happens.
        if (viewModel.hasSpamAlert) {
            showSpamAlert(SpamAlertContributionType.CHECK_IN)
        } else {
            // Sent before the login checks, so taps by logged-out users are counted too.
            tracker.sendIriWithParams(EventIri.BusinessCheckIn, business.iri, buildIriParams("menu"))
            // Three outcomes in order: logged out shows a prompt, logged in but unable to
            // contribute starts a login request, otherwise check-in starts.
            if (!loginState.isLoggedIn()) {
                contributionHelper.showCheckInLoginPrompt(business.name)
            } else if (!loginState.canContribute()) {
                // The request code here comes from startCheckInLogin rather than from a constant.
                viewModel.registerRequest(ContributionRequestType.CheckInLogin, contributionHelper.startCheckInLogin())
            } else {
                val contributionRequestType = ContributionRequestType.CheckIn
                val contribTrackingData = viewModel.contributionTracking
                // trackingId is null when viewModel.contributionTracking is null.
                contributionHelper.startCheckIn(business, contribTrackingData?.trackingId)
                viewModel.registerRequest(contributionRequestType, CHECK_IN_REQUEST_CODE)
            }
        }
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.AddMediaClicked::class)
    private fun onAddMediaClicked() {
        if (viewModel.hasSpamAlert) {
            showSpamAlert(SpamAlertContributionType.PHOTO_VIDEO)
        } else {
            val params = mapOf("business_id" to viewModel.businessId, "source" to "menu")
            // Set before OpenPhotoUpload is posted, so the shared tracker already holds BIZ_MENU
            // by then.
            photoUploadLazy.value.uploadSource = PhotoUploadSource.BIZ_MENU
            tracker.sendIriWithParams(EventIri.BusinessAddPhoto, params = params)

            // Two states are posted in order: open the upload screen, then dismiss the menu.
            postState(BusinessPageMenuState.OpenPhotoUpload(business.name, viewModel.businessId))
            postState(BusinessPageMenuState.Dismiss)
        }
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.AddTipClicked::class)
    private fun onAddTipClicked() {
        if (viewModel.hasSpamAlert) {
            showSpamAlert(SpamAlertContributionType.TIP)
        } else {
            // Uses the key "id", whereas the media handler uses "business_id".
            val params = mapOf("id" to viewModel.businessId, "source" to "menu")
            tracker.sendIriWithParams(EventIri.BusinessAddTip, params = params)
            // Logged out shows the tip login, logged in without contribute rights shows the
            // unavailable message, otherwise the add-tip screen opens.
            if (loginState.isLoggedIn()) {
                if (loginState.canContribute()) {
                    bizPageActions.openAddTip(viewModel.businessId)
                } else {
                    bizPageActions.showAddTipUnavailable()
                }
            } else {
                bizPageActions.showAddTipLogin()
            }
        }
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.WriteReviewClicked::class)
    private fun onWriteReviewClicked() {
        // Unlike check-in and tip, no login check is made here; startWriteReview is called
        // directly.
        if (viewModel.hasSpamAlert) {
            showSpamAlert(SpamAlertContributionType.REVIEW)
        } else {
            // The local copy shadows the lateinit property, so it is read once for the calls
            // below.
            val business = business
            val source = contributionHelper.buildReviewSource(business, "business/review/write/menu")
            // Passes null where the check-in handler passes business.iri.
            tracker.sendIriWithParams(EventIri.BusinessReviewWrite, null, buildIriParams(source))
            val contributionRequestType = ContributionRequestType.Review
            contributionHelper.startWriteReview(business.contributionEncid, business.id, source)
            viewModel.registerRequest(contributionRequestType, WRITE_REVIEW_REQUEST_CODE)
        }
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.SaveBizToContactsClicked::class)
    private fun onSaveBizToContactsClicked() {
        tracker.sendIriWithParam(EventIri.BusinessAddedToContacts, "business_id", viewModel.businessId)
        // The activity used comes from the fragment held by bizPageActions.
        PhoneContactsAddAdapter.addToContacts(bizPageActions.fragment.getActivity(), business)
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.CallBizClicked::class)
    private fun onCallBizClicked() {
        postState(BusinessPageMenuState.CallBusiness(business, PhoneCallUtils.CallSource.BUSINESS_PAGE, viewModel.requestId))
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.SaveBizClicked::class)
    private fun onSaveBizClicked(event: BusinessPageMenuEvent.SaveBizClicked) {
        // Tracked for every source before any branching.
        tracker.sendIriWithParams(EventIri.BusinessToggleBookmark, business.iri, buildIriParams(event.source))
        // The bookmark event is published only for this exact source string, and whatever the
        // login state.
        if (event.source == "business_overflow_menu") {
            eventBusLazy.value.publish(
                SaveBookmarkEvent(business.id, ConnectionType.SAVE.value, null)
            )
        }

        // When logged in with contribute rights, the collections screen opens. Without those
        // rights, the bookmark is toggled from business.isBookmarked(). When logged out, a
        // bookmark login request is registered.
        if (loginState.isLoggedIn()) {
            if (loginState.canContribute()) {
                postState(BusinessPageMenuState.OpenAddToCollections(business, event.source))
            } else {
                with(contributionHelper) {
                    if (business.isBookmarked()) {
                        removeBookmark()
                    } else {
                        addBookmark()
                    }
                }
            }
        } else {
            viewModel.registerRequest(ContributionRequestType.ContextualLoginBookmark, contributionHelper.startBookmarkLogin(business.name))
        }
    }

    @EventHandler(eventClass = BusinessPageMenuEvent.EditBizClicked::class)
    private fun onEditBizClicked() {
        tracker.sendIriWithParams(
            eventIri = EventIri.BusinessEditClicked,
            params = mapOf("id" to viewModel.businessId, "source" to "menu")
        )
        // An empty string is passed as the phone when no localized phone exists.
        bizPageActions.openEditBusiness(
            businessId = viewModel.businessId,
            bizPhone = business.getLocalizedPhone(localeSettingsLazy.value) ?: "",
            isFeatureEligible = viewModel.featureEligibility.isEligible,
            languageCode = applicationSettingsLazy.value.getLanguageSettings().languageCode
        )
    }

    /**
     * Builds the analytics params with "id" first, since a LinkedHashMap keeps insertion order.
     * For example, businessId "b1" with source "menu" gives {id=b1, source=menu}, and a null
     * source gives just {id=b1}.
     */
    fun buildIriParams(source: String?): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>("id" to viewModel.businessId).apply {
            if (source != null) {
                put("source", source)
            }
        }
    }

    /**
     * Posts the alert state with the business id, the business's spamAlert and the string value of
     * the given contribution type.
     */
    fun showSpamAlert(type: SpamAlertContributionType) {
        val businessId = viewModel.businessId
        val spamAlert = business.spamAlert
        val spamTypeString = type.value
        postState(BusinessPageMenuState.ShowSpamAlert(businessId, spamAlert, spamTypeString))
    }

    companion object {
        /**
         * Request codes that the check-in and review handlers register with viewModel alongside
         * the request type.
         */
        private const val CHECK_IN_REQUEST_CODE = 1021
        private const val WRITE_REVIEW_REQUEST_CODE = 1126
    }
}

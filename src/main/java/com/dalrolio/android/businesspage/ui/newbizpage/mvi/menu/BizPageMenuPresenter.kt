/*
 * Handles taps on the business page menu, with each event class bound to one private handler
 * through the AutoMviIntent annotation. Each handler reads the business and the view model from
 * the lateinit fields, logs an analytics event through the metrics manager, and then either emits
 * a BizPageMenuState for the view or hands off to the router or contribution navigator. The
 * review, tip, check-in and photo actions first check whether the viewer is flagged as spam, and
 * if so they only emit a spam alert state. Login and account confirmation decide which screen
 * several actions open, and some outcomes are recorded on the view model as contribution requests
 * with a request code.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.menu

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizconnections.ConnectionEventPublisher
import com.dalrolio.android.bizpagecore.BizContactsHelper
import com.dalrolio.android.bizpagecore.BizPageViewModel
import com.dalrolio.android.bizpagerouting.BizPageRouter
import com.dalrolio.android.bizpagerouting.ContributionNavigator
import com.dalrolio.android.connectionevents.ConnectionEvent
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.events.EventHandler as AutoMviIntent
import com.dalrolio.android.photoupload.PhotoUploadTracker
import com.dalrolio.android.sharing.ShareableBusiness
import com.dalrolio.android.utils.ConnectionType
import com.dalrolio.android.utils.PhoneCallUtils

import java.util.LinkedHashMap

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class BizPageMenuPresenter(
    bizPageScope: Scope,
    eventBusRx: EventBusRx,
) : AutoMviPresenter<BizPageMenuEvent, BizPageMenuState>(eventBusRx), KoinComponent {
    /**
     * Both fields must be assigned before any event handler runs, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var biz: Business
    lateinit var viewModel: BizPageViewModel

    /**
     * Each inject returns a Lazy that is resolved from the Koin context on the first read of the
     * delegated property below, not at construction.
     */
    private val iriLoggerLazy = inject<MetricsManager>()
    private val mediaUploadLazy = inject<PhotoUploadTracker>()
    private val loginStatusLazy = inject<LoginManager>()
    private val saveBizPublisherLazy = inject<ConnectionEventPublisher>()
    private val localeSettingsLazy = inject<LocaleSettings>()
    private val appSettingsLazy = inject<ApplicationSettings>()

    private val iriLogger by iriLoggerLazy
    private val mediaUpload by mediaUploadLazy
    private val loginStatus by loginStatusLazy
    private val saveBizPublisher by saveBizPublisherLazy
    private val localeSettings by localeSettingsLazy
    private val appSettings by appSettingsLazy
    /**
     * Unlike the lazy services above, these two are fetched eagerly from the business page scope
     * at construction, so that scope must already provide them.
     */
    private val bizPageHelper: BizPageRouter = bizPageScope.get()
    private val contributionNavigator: ContributionNavigator = bizPageScope.get()

    // region Write Review
    @AutoMviIntent(eventClass = BizPageMenuEvent.WriteReviewClicked::class)
    private fun onWriteReviewClicked() {
        val viewModel = viewModel

        // A viewer flagged as spam gets only the alert state, with no logging, navigation or
        // contribution request.
        if (viewModel.isViewerSpam) {
            showSpamAlert(SpamAlertContributionType.REVIEW)
        } else {
            val biz = biz
            val helper = bizPageHelper
            // The router builds the review source from the business and this path, and the same
            // value feeds both the log params and the write review launch.
            val source = helper.buildReviewSource(biz, "business/review/write/menu")
            iriLogger.logIri(EventIri.BusinessReviewWrite, null, buildEventParams(source))

            helper.launchWriteReview(biz.reviewInfo, biz.id, source)
            // Records the review as a contribution request with a fixed request code, after the
            // review screen has been launched.
            viewModel.requestContribution(ContributionRequestType.Review, 1126)
        }
    }
    // endregion

    // region Add Tip
    @AutoMviIntent(eventClass = BizPageMenuEvent.AddTipClicked::class)
    private fun onAddTipClicked() {
        val viewModel = viewModel

        if (viewModel.isViewerSpam) {
            showSpamAlert(SpamAlertContributionType.TIP)
        } else {
            val source = "menu"
            // Unlike buildEventParams, this map always contains the source key.
            val eventParams = mapOf(Pair("id", viewModel.businessId), Pair("source", source))
            iriLogger.logIri(EventIri.BusinessAddTip, null, eventParams)

            // There are three outcomes: logged out opens login, logged in but unconfirmed opens
            // account confirmation, and confirmed opens the add tip screen.
            if (loginStatus.isLoggedIn()) {
                if (loginStatus.isConfirmed()) {
                    contributionNavigator.showAddTip(viewModel.businessId)
                } else {
                    contributionNavigator.showConfirmAccount()
                }
            } else {
                contributionNavigator.showLogin()
            }
        }
    }
    // endregion

    // region Check-in
    @AutoMviIntent(eventClass = BizPageMenuEvent.CheckInClicked::class)
    private fun onCheckInClicked() {
        val viewModel = viewModel

        if (viewModel.isViewerSpam) {
            showSpamAlert(SpamAlertContributionType.CHECK_IN)
        } else {
            // Check-in logs with the business request id, while review and tip pass null for it.
            iriLogger.logIri(EventIri.BusinessCheckIn, biz.requestId, buildEventParams("menu"))

            if (loginStatus.isLoggedIn()) {
                if (loginStatus.isConfirmed()) {
                    // The banner is null when the view model has no fullVenueInfo.
                    bizPageHelper.launchCheckIn(biz, viewModel.fullVenueInfo?.banner)
                    viewModel.requestContribution(
                        ContributionRequestType.CheckIn,
                        1021
                    )
                } else {
                    // Here the request code is whatever launchCheckInLogin returns, not a fixed
                    // number.
                    viewModel.requestContribution(
                        ContributionRequestType.CheckInLogin,
                        bizPageHelper.launchCheckInLogin()
                    )
                }
            } else {
                // A logged-out user only gets the login launch, and no contribution request is
                // recorded, unlike the unconfirmed branch.
                bizPageHelper.launchLoginForCheckIn(biz.name)
            }
        }
    }
    // endregion

    // region Call Business
    @AutoMviIntent(eventClass = BizPageMenuEvent.CallBizClicked::class)
    private fun onCallBizClicked() {
        // Only emits state, and the view is left to place the call using the view model's phone
        // number.
        emitState(BizPageMenuState.CallBusiness(biz, PhoneCallUtils.CallSource.BUSINESS_PAGE, viewModel.phoneNumber))
    }
    // endregion

    // region Add Photo
    @AutoMviIntent(eventClass = BizPageMenuEvent.AddMediaClicked::class)
    private fun onAddMediaClicked() {
        val viewModel = viewModel

        if (viewModel.isViewerSpam) {
            showSpamAlert(SpamAlertContributionType.PHOTO_VIDEO)
        } else {
            val source = "menu"
            // Uses the key business_id, whereas the other menu events use id.
            val eventParams = mapOf(Pair("business_id", viewModel.businessId), Pair("source", source))
            // Sets the source on the shared upload tracker so a later upload is tagged as coming
            // from the business menu. Apart from logging, this handler starts nothing else.
            mediaUpload.photoUploadSource = PhotoUploadSource.BIZ_MENU
            iriLogger.logIri(EventIri.BusinessAddPhoto, null, eventParams)
        }
    }
    // endregion

    // region Save Biz to Contacts
    @AutoMviIntent(eventClass = BizPageMenuEvent.SaveBizToContactsClicked::class)
    private fun onSaveBizToContactsClicked() {
        iriLogger.logIriParam(EventIri.BusinessAddedToContacts, "business_id", viewModel.businessId)
        // Needs the activity of the navigator's fragment, so the fragment must be attached when
        // this runs.
        BizContactsHelper.addToContacts(contributionNavigator.fragment.activity, biz)
    }
    // endregion

    // region Share Biz
    @AutoMviIntent(eventClass = BizPageMenuEvent.ShareBizClicked::class)
    private fun onShareBizClicked() {
        // Tags the shareable business with the nav_bar source even though the event comes from
        // this menu.
        val sharingEntityServerModel = ShareableBusiness(biz, "nav_bar")
        emitState(BizPageMenuState.ShareBusiness(sharingEntityServerModel))
        iriLogger.logIri(EventIri.BusinessToolbarShare)
        iriLogger.logIri(EventIri.BusinessOpenShareSheet)
    }
    // endregion

    // region Save Biz
    @AutoMviIntent(eventClass = BizPageMenuEvent.SaveBizClicked::class)
    private fun onSaveBizClicked(event: BizPageMenuEvent.SaveBizClicked) {
        val source = event.source
        iriLogger.logIri(EventIri.BusinessToggleBookmark, biz.requestId, buildEventParams(source))

        // Only the overflow menu source publishes a save connection event, and because it runs
        // before the login checks it fires even for logged-out users.
        if (source == "business_overflow_menu") {
            saveBizPublisher.publish(ConnectionEvent(biz.id, ConnectionType.SAVE.value, null))
        }

        if (loginStatus.isLoggedIn()) {
            if (loginStatus.isConfirmed()) {
                // A confirmed user gets the collections picker state. An unconfirmed user instead
                // has the bookmark toggled directly from its current state.
                emitState(BizPageMenuState.AddToCollections(biz, source))
            } else {
                if (biz.isBookmarked()) {
                    bizPageHelper.removeBookmark()
                } else {
                    bizPageHelper.addBookmark()
                }
            }
        } else {
            // A logged-out user is sent to the bookmark login, and the code it returns is recorded
            // as a contextual login request.
            viewModel.requestContribution(ContributionRequestType.ContextualLoginBookmark, bizPageHelper.launchBookmarkLogin(biz.name))
        }
    }

    @AutoMviIntent(eventClass = BizPageMenuEvent.AddToCollectionsClicked::class)
    private fun onAddToCollectionsClicked(event: BizPageMenuEvent.AddToCollectionsClicked) {
        // Emits the collections state directly, with no logging and no login check.
        emitState(BizPageMenuState.AddToCollections(biz, event.source))
    }
    // endregion

    // region Edit Biz
    @AutoMviIntent(eventClass = BizPageMenuEvent.EditBizClicked::class)
    private fun onEditBizClicked() {
        iriLogger.logIri(EventIri.BusinessEditClicked, null, mapOf(Pair("id", viewModel.businessId), Pair("source", "menu")))
        // Falls back to an empty name when no localized name is available.
        val bizName = biz.getLocalizedName(localeSettings) ?: ""
        contributionNavigator.showEditBusiness(
            viewModel.businessId,
            bizName,
            appSettings.currentUser.id,
            viewModel.editInfo.isEnabled
        )
    }
    // endregion

    private fun buildEventParams(source: String?): LinkedHashMap<String, String> {
        // Returns an insertion-ordered map with id first, and source is added only when it is
        // non-null. For example, null gives {id=<businessId>} and "menu" gives {id=<businessId>,
        // source=menu}.
        return linkedMapOf(Pair("id", viewModel.businessId))
            .apply {
                source?.let { put("source", it) }
            }
    }

    private fun showSpamAlert(type: SpamAlertContributionType) {
        // Passes the string value of the contribution type together with the business's spam alert
        // data.
        emitState(BizPageMenuState.ShowSpamAlert(viewModel.businessId, biz.spamAlert, type.value))
    }
}

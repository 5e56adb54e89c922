/*
 * Drives the waitlist home screen as an MVI presenter: it fetches the diner's waitlist home data,
 * turns the active visit, reminders and past visits into screen components, and reacts to bus
 * events for clicks, manual refresh and returning activities. loadWaitlistHome is the one path
 * that rebuilds the screen, and every reload after a join, an activity result or a refresh goes
 * back through it. Components are created on the first response that needs them and kept in
 * lateinit fields. Later loads flip view model flags or repost lists instead of building new
 * components. The stored response and the past paging counters are shared with the click handlers,
 * which read them after a load has succeeded.
 */
package com.dalrolio.android.waitlist.waitlisthome

import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.WaitlistActionResponse
import com.dalrolio.android.apis.mobileapi.models.WaitlistHomeResponse
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.pablospacecomponent.PabloSpace
import com.dalrolio.android.bunsenevents.ImpressionRequest
import com.dalrolio.android.bunsenevents.WaitlistHomeImpression
import com.dalrolio.android.componentevents.AddComponentEvent
import com.dalrolio.android.componentevents.RemoveComponentEvent
import com.dalrolio.android.footer.FooterComponent
import com.dalrolio.android.footer.FooterSpacerComponent
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.inject
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.sectionheader.SectionHeaderComponent
import com.dalrolio.android.ui.util.reservations.WaitlistBunsenFeatures
import com.dalrolio.android.components.DividerComponent
import com.dalrolio.android.ui.bento.SpacerComponent
import com.dalrolio.android.uicomponents.WaitlistBusinessRow
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.waitlist.waitlisthome.WaitlistHomeBunsenCoordinator.Action
import com.dalrolio.android.waitlistapi.WaitlistApi
import com.dalrolio.android.waitlisthomeui.ErrorComponent
import com.dalrolio.android.waitlisthomeui.ErrorViewModel
import com.dalrolio.android.appdata.LocationService as LocationProvider
import com.dalrolio.android.waitlisthomeui.NoUpcomingComponent
import com.dalrolio.android.waitlisthomeui.NoUpcomingViewModel
import com.dalrolio.android.waitlisthomeui.PastFooterComponent
import com.dalrolio.android.waitlisthomeui.PastFooterViewModel
import com.dalrolio.android.waitlisthomeui.PresenterDependencies
import com.dalrolio.android.waitlisthomeui.UpcomingComponent
import com.dalrolio.android.waitlisthomeui.UpcomingViewModel
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

/**
 * A [WaitlistHomePresenter] for managing the diner's waitlist
 * statuses and history.
 */
class WaitlistHomePresenter(
    eventBusRx: EventBusRx,
    val sessionStore: PresenterDependencies,
    private val resources: ResourceProvider
) : AutoMviPresenter<WaitlistHomeState, WaitlistHomeAction>(eventBusRx),
    org.koin.core.component.KoinComponent {

    /**
     * Receives every analytics call in this presenter: home actions, reminder actions, and the
     * bunsen() logger used for impressions.
     */
    val bunsenCoordinator: WaitlistHomeBunsenCoordinator = WaitlistHomeBunsenCoordinator()
    /**
     * Last successful home response, set only in loadWaitlistHome's success branch; click handlers
     * and showUpcomingEmptyState read it directly, so they throw
     * UninitializedPropertyAccessException if they run before the first successful load.
     */
    lateinit var waitlistHomeResponse: WaitlistHomeResponse
    /**
     * Koin lazy injections: each dependency is resolved on its first .value access, and
     * SYNCHRONIZED makes that first resolution happen under a lock.
     */
    val waitlistApi = inject<WaitlistApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val waitlistRepository =
        inject<BizPageRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val schedulers = inject<SchedulerProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val locationProvider = inject<LocationProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Each component and view model below is built on the first response that needs it; afterwards
     * loadWaitlistHome tests isInitialized to choose between posting an update and creating the
     * component.
     */
    private lateinit var errorComponent: ErrorComponent
    private lateinit var noUpcomingComponent: NoUpcomingComponent
    private lateinit var noUpcomingViewModel: NoUpcomingViewModel
    private lateinit var pastListComponent: WaitlistListComponent
    private lateinit var pastFooterComponent: PastFooterComponent
    private lateinit var pastFooterViewModel: PastFooterViewModel
    private lateinit var reminderComponent: WaitlistListComponent
    private lateinit var upcomingComponent: UpcomingComponent
    private lateinit var upcomingViewModel: UpcomingViewModel

    /**
     * Row models for the past visit list and the reminder list; both are cleared and refilled on
     * each load, and the list components receive these rows, or a prefix of them, through
     * ShowList.
     */
    val pastBusinesses = arrayListOf<UpcomingViewModel>()
    val upcomingBusinesses = arrayListOf<UpcomingViewModel>()

    /**
     * Number of past pages currently expanded, in PAST_PAGE_SIZE steps; zero means either that no
     * list has been built yet or, after handleNextResultClicked reached the end, that every row is
     * shown.
     */
    private var pastPageIndex = 0
    /**
     * Size of pastBusinesses after the last load, used to work out how many rows the next page
     * adds.
     */
    private var pastCount = 0
    /**
     * True until the first successful response is handled; a failed load leaves it true, so the
     * next success is still treated as the first and appends the header, impression and footer.
     */
    var isFirstLoad = true
    /**
     * Records whether the upcoming section header has been posted, so a later load can insert it
     * at the top when the first load had nothing to show.
     */
    private var isUpcomingTitleShown = false
    /**
     * Kept as fixed instances so the same objects can be removed and re-added after a past section
     * that appears on a later load.
     */
    private val footerComponent = FooterComponent()
    private val footerSpacerComponent = FooterSpacerComponent()
    companion object {
        // Past visits are revealed in pages of this many rows.
        private const val PAST_PAGE_SIZE = 5
    }

    // Event bus handlers

    override fun onCreate(lifecycleEvent: LifecycleOwner) {
        // Starts the first load when the presenter is created; every component is built from its
        // response.
        loadWaitlistHome()
    }

    /**
     * Refreshes results when one of the waitlist related activities returns.
     *
     * @param event the EventBus event with results and related info
     */
    @EventHandler(eventClass = ActivityResultEvent.Result::class)
    private fun handleActivityResult(event: ActivityResultEvent.Result) {
        val resultCode = event.resultCode
        // Only these four result codes trigger a reload; any other result from a returning
        // activity is ignored.
        if ((resultCode == 1064)
            || (resultCode == 1068)
            || (resultCode == 1078)
            || (resultCode == 1119)) {
            loadWaitlistHome()
        }
    }

    @EventHandler(eventClass = WaitlistHomeState.SearchWaitlistClicked::class)
    private fun handleSearchWaitlistClicked() {
        bunsenCoordinator.logHomeAction(HomeActionType.SEARCH_WAITLIST)
        // Requires a loaded response for the educational modal's action URL.
        postState(WaitlistHomeAction.SearchWaitlist(waitlistHomeResponse.educationalModal.actionUrl))
    }

    @EventHandler(eventClass = WaitlistHomeState.NextResultClicked::class)
    private fun handleNextResultClicked() {
        // Example with 12 past visits: after the first load pastPageIndex is 1 and 5 rows show.
        // The first click gives position 10 and title 2 (12 % 5), shows 10 rows and raises the
        // index to 2; since 2 >= 12 / 5, the footer now offers 2 more. The next click gives
        // position 15, take returns all 12, and since 15 >= 12 the index resets and the footer is
        // removed.
        val position = PAST_PAGE_SIZE * (pastPageIndex + 1)
        val title = pastCount % PAST_PAGE_SIZE

        postState(WaitlistHomeAction.ShowList(pastListComponent, pastBusinesses.take(position)))
        pastPageIndex++
        pastFooterViewModel.nextPageCount = if (pastPageIndex >= pastCount / PAST_PAGE_SIZE) title else PAST_PAGE_SIZE
        // Once every past visit is shown the footer is removed and the index resets to zero,
        // which a reload reads as every row shown.
        if (position >= pastCount) {
            pastPageIndex = 0
            postStateChange(RemoveComponentEvent(pastFooterComponent))
        } else {
            // Rows remain, so the footer is redrawn with its new nextPageCount.
            postState(WaitlistHomeAction.PastFooterUpdate)
        }
    }

    @EventHandler(eventClass = WaitlistHomeState.BusinessPassportClicked::class)
    private fun handleBusinessPassportClicked(state: WaitlistHomeState.BusinessPassportClicked) {
        // Logs the action with the clicked row's business id before opening its business page.
        bunsenCoordinator.logHomeAction(HomeActionType.TO_BIZ_PAGE, state.businessId)
        postState(WaitlistHomeAction.OpenBusinessPage(state.businessId))
    }

    @EventHandler(eventClass = WaitlistHomeState.EducationalInterstitialClicked::class)
    private fun handleEducationalInterstitialClicked() {
        postState(
            WaitlistHomeAction.EducationalInterstitial(waitlistHomeResponse.educationalModal.actionUrl)
        )
    }

    @EventHandler(eventClass = WaitlistHomeState.CheckWaitlistStatusClicked::class)
    private fun handleCheckWaitlistStatusClicked(state: WaitlistHomeState.CheckWaitlistStatusClicked) {
        bunsenCoordinator.logHomeAction(HomeActionType.TO_PLACE_IN_LINE, state.businessId)
        // The click is logged even with no active visit; navigation happens only when the stored
        // response has an active visit with a non-null visit id.
        waitlistHomeResponse.activeVisit?.visitId?.let {
            postState(WaitlistHomeAction.PlaceInLine(it))
        }
    }

    @EventHandler(eventClass = WaitlistHomeState.EditReminderClicked::class)
    private fun handleEditReminderClicked(state: WaitlistHomeState.EditReminderClicked) {
        // Edit clicks log the reminder id while create clicks log the reminder time; both log a
        // reminder CTA click first.
        bunsenCoordinator.logReminderAction(state.businessId, Action.CTA_CLICK)
        bunsenCoordinator.logAction(HomeActionType.TO_EDIT_REMINDER, state.businessId, state.reminderId)
        // Passing the existing reminder time and true marks an edit, whereas the create handler
        // passes null and false.
        postState(
            WaitlistHomeAction.EditOrCreateReminder(
                state.businessId,
                state.reminderTime,
                true
            )
        )
    }

    @EventHandler(eventClass = WaitlistHomeState.CreatedReminderClicked::class)
    private fun handleCreatedReminderClicked(state: WaitlistHomeState.CreatedReminderClicked) {
        bunsenCoordinator.logReminderAction(state.businessId, Action.CTA_CLICK)
        bunsenCoordinator.logAction(HomeActionType.TO_CREATE_REMINDER, state.businessId, state.reminderTime)
        postState(
            WaitlistHomeAction.EditOrCreateReminder(
                state.businessId,
                reminderTimeMillis = null,
                false
            )
        )
    }

    @EventHandler(eventClass = WaitlistHomeState.ManualRefresh::class)
    private fun manualRefresh() {
        // Reloads the whole screen through the same path as the first load.
        loadWaitlistHome()
    }

    @EventHandler(eventClass = WaitlistHomeState.JoinWaitlistClicked::class)
    private fun handleJoinWaitlistClicked(state: WaitlistHomeState.JoinWaitlistClicked) {
        bunsenCoordinator.logAction(
            HomeActionType.TO_GET_IN_LINE,
            state.businessIdEncid,
            state.businessName
        )
        // An impression for the business is logged along with the action before the join request
        // goes out.
        bunsenCoordinator.bunsen().log(ImpressionRequest(
            state.businessIdEncid,
            WaitlistBunsenFeatures.WAITLIST_HOME.feature
        ))
        // The join is sent with no rsvp id, and the screen is not changed until the request
        // finishes.
        val joinRequest = waitlistApi.value.joinWaitlist(
            businessIdEncid = state.businessIdEncid,
            source = state.source,
            rsvpId = null
        )
            .n(schedulers.value.backgroundScheduler())
            .j(schedulers.value.resultScheduler())
        val observer = ConsumerSingleObserver<WaitlistActionResponse>(
            {
                // A successful join reloads the home data so the new visit can appear; the failure
                // lambda below does nothing, so a failed join leaves the screen as it was.
                loadWaitlistHome()
            },
            { }
        )
        joinRequest.a(observer)
        keepUntilCleared(observer)
    }

    fun loadWaitlistHome() {
        // Fetches home data for the user id read from the session store; the value is cast to
        // String, so it must be stored as one.
        val homeRequest = waitlistRepository.value
            .getWaitlistHome(sessionStore.valueStore.read("user_id") as String)
            .n(schedulers.value.backgroundScheduler())
            .j(schedulers.value.resultScheduler())
        val observer = ConsumerSingleObserver<WaitlistHomeResponse>(
            { response ->
                waitlistHomeResponse = response
                // A success after a failure takes the error view down; the field stays initialized
                // after removal.
                if (::errorComponent.isInitialized) {
                    postStateChange(RemoveComponentEvent(errorComponent))
                }

                if (waitlistHomeResponse.activeVisit == null &&
                    waitlistHomeResponse.reminders.isEmpty() &&
                    waitlistHomeResponse.pastVisits.isEmpty()
                ) {
                    // Nothing to show: hide the upcoming sections and show the empty state
                    if (::upcomingComponent.isInitialized) {
                        upcomingViewModel.isActive = false
                        postState(WaitlistHomeAction.UpcomingUpdate)
                    }
                    if (::reminderComponent.isInitialized) {
                        // Clearing the shared list and reposting it empties the reminder component
                        // without removing it.
                        upcomingBusinesses.clear()
                        postState(WaitlistHomeAction.ShowList(reminderComponent, upcomingBusinesses))
                    }
                    // No upcoming header is posted in this branch, so the empty state goes first,
                    // at 0.
                    showUpcomingEmptyState(0)
                } else {
                    // The upcoming header is appended on the first load, or inserted at 0 on a
                    // later load when the first load took the empty branch and never posted it.
                    if (isFirstLoad) {
                        showUpcomingTitle(resources.getString(R.string.upcoming))
                    } else if (!isUpcomingTitleShown) {
                        postState(WaitlistHomeAction.ShowComponent(0, buildSectionHeader(resources.getString(R.string.upcoming))))
                    }
                    isUpcomingTitleShown = true
                    // With only past visits, the empty state goes at 1, below the upcoming header;
                    // otherwise any existing empty state is hidden.
                    if (waitlistHomeResponse.activeVisit == null && waitlistHomeResponse.reminders.isEmpty()) {
                        showUpcomingEmptyState(1)
                    } else if (::noUpcomingComponent.isInitialized) {
                        noUpcomingViewModel.isVisible = false
                        postState(WaitlistHomeAction.NoUpcomingVisible)
                    }

                    // Add upcoming
                    val upcomingShown = waitlistHomeResponse.activeVisit?.let { passport ->
                        val info = waitlistHomeResponse.businesses[passport.businessId]
                        if (info != null) {
                            // The card is built once, at 1 below the header; later loads only set
                            // isActive back to true, so its passport, name and photo stay as first
                            // built.
                            if (!::upcomingComponent.isInitialized) {
                                val photo = waitlistHomeResponse.photos[info.photoId]
                                val location = locationProvider.value.location
                                upcomingViewModel =
                                    UpcomingViewModel(passport, info.name, photo, location, true)
                                upcomingComponent = UpcomingComponent(eventBus, upcomingViewModel)
                                postState(WaitlistHomeAction.ShowComponent(1, upcomingComponent))
                            } else {
                                upcomingViewModel.isActive = true
                                postState(WaitlistHomeAction.UpcomingUpdate)
                            }
                        } else null
                    }
                    if (upcomingShown == null && ::upcomingComponent.isInitialized) {
                        upcomingViewModel.isActive = false
                        postState(WaitlistHomeAction.UpcomingUpdate)
                    }

                    // Reminders section
                    if (waitlistHomeResponse.reminders.isNotEmpty()) {
                        upcomingBusinesses.clear()
                        // Reminders whose business is missing from the businesses map are skipped,
                        // so the list can be shorter than reminders.
                        for (passport in waitlistHomeResponse.reminders) {
                            val info = waitlistHomeResponse.businesses[passport.businessId]
                            if (info != null) {
                                val photo = waitlistHomeResponse.photos[info.photoId]
                                val location = locationProvider.value.location
                                upcomingBusinesses.add(
                                    UpcomingViewModel(passport, info.name, photo, location, false)
                                )
                            }
                        }
                        if (!::reminderComponent.isInitialized) {
                            val component = WaitlistListComponent(eventBus)
                            component.setItems(upcomingBusinesses)
                            component.setViewHolderClass(WaitlistBusinessRow.ViewHolder::class.java)
                            // The reminder list goes at 1 when there is no upcoming card,
                            // otherwise at 2 beneath it.
                            if (!::upcomingComponent.isInitialized) {
                                postState(WaitlistHomeAction.ShowComponent(1, component))
                            } else {
                                postState(WaitlistHomeAction.ShowComponent(2, component))
                            }
                            reminderComponent = component
                        } else {
                            postState(WaitlistHomeAction.ShowList(reminderComponent, upcomingBusinesses))
                        }
                    } else if (::reminderComponent.isInitialized) {
                        // The reminders have run out, so the existing list is emptied but kept.
                        upcomingBusinesses.clear()
                        postState(WaitlistHomeAction.ShowList(reminderComponent, upcomingBusinesses))
                    }
                }

                // Past visits, paged PAST_PAGE_SIZE at a time
                if (waitlistHomeResponse.pastVisits.isNotEmpty()) {
                    // Captured before the list is built, because re-adding the footer at the end
                    // depends on whether this load created the past section.
                    val isNewPastSection = !::pastListComponent.isInitialized
                    if (isNewPastSection) {
                        // The divider and section header are appended to the end of the list, so
                        // they are only added with the past list to avoid duplicates on refresh.
                        if (!isFirstLoad) {
                            // On later loads the page footer is already at the end, so it is
                            // removed here and re-added after the past section.
                            postStateChange(RemoveComponentEvent(footerComponent))
                            postStateChange(RemoveComponentEvent(footerSpacerComponent))
                        }
                        postStateChange(AddComponentEvent(DividerComponent()))
                        postStateChange(AddComponentEvent(buildSectionHeader(resources.getString(R.string.past))))
                    }
                    // Rows are rebuilt from scratch and visits with an unknown business are
                    // dropped, so pastCount can be smaller than pastVisits.
                    pastBusinesses.clear()
                    for (passport in waitlistHomeResponse.pastVisits) {
                        val info = waitlistHomeResponse.businesses[passport.businessId]
                        if (info != null) {
                            val photo = waitlistHomeResponse.photos[info.photoId]
                            val location = locationProvider.value.location
                            pastBusinesses.add(
                                UpcomingViewModel(passport, info.name, photo, location, false)
                            )
                        }
                    }
                    if (!::pastListComponent.isInitialized) {
                        val component = WaitlistListComponent(eventBus)
                        // Only the first page is shown at first, and pastPageIndex becomes 1 to
                        // match.
                        component.setItems(pastBusinesses.take(PAST_PAGE_SIZE))
                        component.setViewHolderClass(WaitlistBusinessRow.ViewHolder::class.java)
                        postStateChange(AddComponentEvent(component))
                        pastPageIndex++
                        pastListComponent = component
                    } else {
                        // Reuses the page depth the diner already expanded to, instead of
                        // collapsing back to the first page on every refresh. An index of zero
                        // means every row is shown.
                        postState(
                            WaitlistHomeAction.ShowList(
                                pastListComponent,
                                pastBusinesses.take(if (pastPageIndex == 0) pastBusinesses.size else pastPageIndex * PAST_PAGE_SIZE)
                            )
                        )
                    }
                    // Counted after filtering, so paging covers only rows that were built.
                    pastCount = pastBusinesses.size
                    // A footer is needed only beyond one page, i.e. 6 or more rows; with 12 rows
                    // and one page shown, 1 >= 12 / 5 is false, so the footer offers 5.
                    if (pastBusinesses.size > PAST_PAGE_SIZE) {
                        if (!::pastFooterComponent.isInitialized) {
                            val nextPageCount =
                                if (pastPageIndex >= pastCount / PAST_PAGE_SIZE) pastCount % PAST_PAGE_SIZE else PAST_PAGE_SIZE
                            val footerViewModel = PastFooterViewModel()
                            footerViewModel.nextPageCount = nextPageCount
                            pastFooterViewModel = footerViewModel
                            pastFooterComponent = PastFooterComponent(eventBus, footerViewModel)
                            // A zero-size spacer is appended just before the footer component.
                            postStateChange(AddComponentEvent(SpacerComponent(PabloSpace.ZERO, PabloSpace.ZERO)))
                            postStateChange(AddComponentEvent(pastFooterComponent))
                        } else {
                            // On a reload the page index kept from earlier paging decides the
                            // count, with the same formula handleNextResultClicked uses.
                            pastFooterViewModel.nextPageCount =
                                if (pastPageIndex >= pastCount / PAST_PAGE_SIZE) pastCount % PAST_PAGE_SIZE else PAST_PAGE_SIZE
                            postState(WaitlistHomeAction.PastFooterUpdate)
                        }
                    }
                    // Puts the page footer back after a past section created on a later load, so
                    // the footer stays last.
                    if (isNewPastSection && !isFirstLoad) {
                        postStateChange(AddComponentEvent(footerComponent))
                        postStateChange(AddComponentEvent(footerSpacerComponent))
                    }
                } else if (::pastListComponent.isInitialized) {
                    // Past visits have disappeared, so the list is emptied, paging state reset,
                    // and the footer removed if one was added.
                    pastBusinesses.clear()
                    pastCount = 0
                    pastPageIndex = 0
                    postState(WaitlistHomeAction.ShowList(pastListComponent, pastBusinesses))
                    if (::pastFooterComponent.isInitialized) {
                        postStateChange(RemoveComponentEvent(pastFooterComponent))
                    }
                }

                if (isFirstLoad) {
                    // The impression with the active, reminder and visit counts is logged once, on
                    // the first successful load.
                    bunsenCoordinator.bunsen().log(
                        WaitlistHomeImpression(
                            waitlistHomeResponse.activeCount,
                            waitlistHomeResponse.reminderCount,
                            waitlistHomeResponse.visitCount
                        )
                    )
                }
                if (isFirstLoad) {
                    // On the first load the footer is appended after everything else, including
                    // the past section.
                    postStateChange(AddComponentEvent(footerComponent))
                    postStateChange(AddComponentEvent(footerSpacerComponent))
                }
                // Cleared only on success, so later loads update the existing components instead
                // of appending headers again.
                isFirstLoad = false
            },
            { error ->
                if (!::errorComponent.isInitialized) {
                    errorComponent = ErrorComponent(eventBus, ErrorViewModel(error))
                    postStateChange(AddComponentEvent(errorComponent))
                }
            }
        )
        homeRequest.a(observer)
        keepUntilCleared(observer)
    }

    fun showUpcomingEmptyState(visibility: Int) {
        // The empty state is built once from the educational modal, and its title shows only when
        // past visits exist; later calls only set isVisible and ignore the visibility argument.
        if (!::noUpcomingComponent.isInitialized) {
            val educationalTitle = waitlistHomeResponse.educationalModal.title
            val educationalBody = waitlistHomeResponse.educationalModal.body
            val isTitleVisible = waitlistHomeResponse.pastVisits.isNotEmpty()
            noUpcomingViewModel = NoUpcomingViewModel(
                educationalTitle,
                educationalBody,
                isTitleVisible
            )
            noUpcomingComponent = NoUpcomingComponent(eventBus, noUpcomingViewModel)
            // The visibility value is forwarded as ShowComponent's first argument: 0 when nothing
            // is listed, 1 below the upcoming header when only past visits exist.
            postState(WaitlistHomeAction.ShowComponent(visibility, noUpcomingComponent))
        } else {
            noUpcomingViewModel.isVisible = true
            postState(WaitlistHomeAction.NoUpcomingVisible)
        }
    }

    fun showUpcomingTitle(title: String) {
        // Section titles are only added on the first load
        if (isFirstLoad) {
            // Same title and spacing as buildSectionHeader, but appended with AddComponentEvent
            // instead of inserted with ShowComponent.
            val builder = SectionHeaderComponent.Builder()
            builder.title(title)
            builder.topSpace(PabloSpace.TWENTY_FOUR)
            builder.bottomSpace(PabloSpace.SIXTEEN)
            val header = builder.build()
            postStateChange(AddComponentEvent(header))
        }
    }

    private fun buildSectionHeader(text: String) = SectionHeaderComponent.Builder().run {
        // Used for the upcoming header inserted on a later load and for the past section header.
        title(text)
        topSpace(PabloSpace.TWENTY_FOUR)
        bottomSpace(PabloSpace.SIXTEEN)
        build()
    }
}

/*
 * Runs the waitlist get-in-line screen as an MVI presenter. It fetches the business and then the
 * user's waitlist entry, and turns the entry into a stack of components: title, header, an
 * optional arrival-time picker, a party-size picker, optional seating preference and communal
 * seating, and user info. Handlers marked with @EventHandler react to taps by changing the shared
 * view models and posting them again. Each successful load schedules another one, and a login
 * triggers one too, so every build step creates its component only once and afterwards updates it
 * in place. The current entry, the selected indices, the load type and the lazily built view
 * models live in mutable fields, so the build steps must run in the order loadWaitlistEntry calls
 * them.
 */
package com.dalrolio.android.waitlist.getinline

import android.app.Activity
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.apis.mobileapi.models.PostWaitlistCreateVisitV1RequestData
import com.dalrolio.android.apis.mobileapi.models.WaitlistEntryInfoV2Response
import com.dalrolio.android.arrivaltime.selectArrivalTime
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.ComponentAction
import com.dalrolio.android.bentocomponents.SeparatorComponent
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.errortypes.errorTypeOf
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experimentation.ExperimentsProvider
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.getinlinecomponents.ArrivalTimeComponent
import com.dalrolio.android.getinlinecomponents.ArrivalTimeOption
import com.dalrolio.android.getinlinecomponents.ArrivalTimeViewModel
import com.dalrolio.android.getinlinecomponents.CommunalSeatingComponent
import com.dalrolio.android.getinlinecomponents.CommunalSeatingViewModel
import com.dalrolio.android.getinlinecomponents.GetInLineHeaderComponent
import com.dalrolio.android.getinlinecomponents.GetInLineHeaderViewModel
import com.dalrolio.android.getinlinecomponents.GetInLineTitleComponent
import com.dalrolio.android.getinlinecomponents.GetInLineTitleViewModel
import com.dalrolio.android.getinlinecomponents.GetInLineUserInfoComponent
import com.dalrolio.android.getinlinecomponents.GetInLineUserInfoViewModel
import com.dalrolio.android.getinlinecomponents.GetInLineViewModel
import com.dalrolio.android.getinlinecomponents.NoticeViewModel
import com.dalrolio.android.getinlinecomponents.PartyPickerComponent
import com.dalrolio.android.getinlinecomponents.PartyPickerViewModel
import com.dalrolio.android.getinlinecomponents.PartySizeOption
import com.dalrolio.android.getinlinecomponents.SeatingPreferenceComponent
import com.dalrolio.android.getinlinecomponents.SeatingPreferenceOption
import com.dalrolio.android.getinlinecomponents.SeatingPreferenceSelection
import com.dalrolio.android.getinlinecomponents.SeatingPreferenceViewModel
import com.dalrolio.android.getinlinecomponents.SectionHeaderViewModel
import com.dalrolio.android.getinlinecomponents.WaitTimeInfo
import com.dalrolio.android.getinlinecomponents.WaitlistNoticeComponent
import com.dalrolio.android.getinlinecomponents.WaitlistNoticeViewModel
import com.dalrolio.android.states.CommonViewState as LoadingState
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.enums.WaitlistOpportunitySource
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.waitlistrepo.WaitlistRepository
import com.dalrolio.android.waittime.arrivalTimeRangeAt
import com.dalrolio.android.waittime.waitTimeInfoFor
import com.dalrolio.android.waittime.waitTimeInfoOf
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.koin.core.component.inject

/**
 * As a KoinComponent it resolves its repositories, analytics, experiments and schedulers through
 * inject(); the saved-state holder and resource provider come in through the constructor. The
 * saved-state keys it reads are business_id, business_name, party_size, source, is_sticky_cta and
 * the two request ids.
 */
public class GetInLinePresenter(
    eventBusRx: EventBusRx,
    private val savedStateHolder: GetInLineViewModel,
    private val resourceProvider: ResourceProvider
) : AutoMviPresenter<GetInLineEvent, GetInLineViewState>(eventBusRx), org.koin.core.component.KoinComponent {

    /**
     * Koin resolves each injected property on first access.
     */
    private val businessRepository: BusinessRepository by inject()
    private val waitlistRepository: WaitlistRepository by inject()
    private val analytics: AnalyticsTracker by inject()
    private val experimentsProvider: ExperimentsProvider by inject()
    val schedulerProvider: SchedulerProvider by inject()

    /**
     * Taken from the last party-size option of each successful response; it stays -1 until the
     * first response arrives.
     */
    private var maxPartySize = -1
    /**
     * The saved "party_size" replaces this default, capped at maxPartySize. For example, a saved
     * 12 with a last option of 8 gives 8, and a missing key keeps 2.
     */
    private var partySize = 2
    /**
     * Built during construction, so reading experimentsProvider here resolves that injection at
     * once.
     */
    private val bunsenCoordinator = GetInLineBunsenCoordinator(experimentsProvider)

    /**
     * Replaced by each successful load. The party-size and arrival-time handlers read it, so if
     * they fire before the first response they throw UninitializedPropertyAccessException.
     */
    private lateinit var waitlistEntry: WaitlistEntryInfoV2Response

    /**
     * Says why the current load runs: INITIAL_LOAD allows the open analytics, and LOGIN merges
     * user info and is then reset to INITIAL_LOAD.
     */
    private lateinit var type: GetInLineType
    /**
     * Created only inside updateHeaderState. It holds the submit conditions, the request data and
     * the seating policy that the party-size and arrival-time choices feed.
     */
    private lateinit var getInLineUserPresenter: GetInLineUserInfoComponentPresenter
    lateinit var getInLineHeaderViewModel: GetInLineHeaderViewModel
    /**
     * These indices point into the response's party-size options, arrival-time ranges and seating
     * areas. They are kept across reloads, so a refresh keeps the user's choices.
     */
    private var selectedPartySizeIndex = 0
    private var selectedArrivalTimeIndex = 0
    private var selectedSeatingPreferenceIndex = 0
    /**
     * Records whether arrival-time selection was enabled when the picker was built. Together with
     * the entry's current flag it decides whether the picker gives way to a notice.
     */
    private var isEntryActive = false
    /**
     * The nullable component fields are non-null only while their component is on screen;
     * updateArrivalTimes clears them when it removes the picker.
     */
    private var waitlistNoticeComponent: WaitlistNoticeComponent? = null
    private var arrivalTimeComponent: ArrivalTimeComponent? = null
    private var arrivalTimeViewModel: ArrivalTimeViewModel? = null
    /**
     * Also marks that the first build is done: once it is initialized, the open analytics are
     * skipped and later reloads add no second title.
     */
    private lateinit var getInLineTitleComponent: GetInLineTitleComponent
    /**
     * Each of these view models is created from the first response that carries its data and then
     * changed in place; the isInitialized or null checks keep later loads from adding duplicate
     * components.
     */
    lateinit var partyPickerViewModel: PartyPickerViewModel
    private lateinit var seatingPreferenceViewModel: SeatingPreferenceViewModel
    private lateinit var getInLineUserInfoViewModel: GetInLineUserInfoViewModel
    private var communalSeatingViewModel: CommunalSeatingViewModel? = null

    @EventHandler(eventClass = GetInLineEvent.CloseClicked::class)
    @Suppress("UNUSED")
    private fun handleCloseClicked() {
        // No cleanup is done here; the posted state alone tells the view to close.
        postState(GetInLineViewState.Close)
    }

    @EventHandler(eventClass = GetInLineEvent.LoginSucceeded::class)
    @Suppress("UNUSED")
    private fun handleLoginResult() {
        // Same path as handleOnActivityResult: show loading, mark the load as LOGIN so the
        // response merges user info, then reload.
        postStateChange(LoadingState.ShowLoading)
        type = GetInLineType.LOGIN
        loadWaitlistEntry()
    }

    @EventHandler(eventClass = GetInLineEvent.OmwSelectionClicked::class)
    @Suppress("UNUSED")
    private fun handleOmwSelectionClicked(action: GetInLineEvent.OmwSelectionClicked) {
        // Ignored unless the experiment flag is on, which is also the only case where
        // updateArrivalTimes builds the picker.
        if (experimentsProvider.isEnabled(BooleanParam.WAITLIST_GIL_OMW_NATIVE_EXPERIENCE_ENABLED)) {
            // Stored first so that later reloads rebuild the picker and the header from this
            // choice.
            selectedArrivalTimeIndex = action.index
            waitlistEntry.arrivalTimeSelection?.let { data ->
                arrivalTimeViewModel?.let { viewModel ->
                    viewModel.selectArrivalTime(data, selectedArrivalTimeIndex)
                }
            }
            // When a range exists at the index, its availability becomes the arrival-time submit
            // condition and its wait time replaces the header's. When there is none, both stay as
            // they were, but the header is still posted again below.
            arrivalTimeRangeAt(waitlistEntry, selectedArrivalTimeIndex)?.let {
                getInLineUserPresenter.conditions.arrivalTime = it.isAvailable
                getInLineHeaderViewModel.update(waitTimeInfoOf(it))
            }
            arrivalTimeViewModel?.let {
                postStateChange(ComponentAction.UpdateViewModel(it))
            }
            postStateChange(ComponentAction.UpdateViewModel(getInLineHeaderViewModel))
        }
    }

    @EventHandler(eventClass = GetInLineEvent.OmwSelectionTooltipClicked::class)
    @Suppress("UNUSED")
    private fun handleOmwSelectionTooltipClicked() {
        if (experimentsProvider.isEnabled(BooleanParam.WAITLIST_GIL_OMW_NATIVE_EXPERIENCE_ENABLED)) {
            // Only the arrival-time section's tooltip flag changes. If the view model is null
            // because the picker was never built or was removed, nothing happens.
            arrivalTimeViewModel?.header?.isTooltipShown = true
            arrivalTimeViewModel?.let {
                postStateChange(ComponentAction.UpdateViewModel(it))
            }
        }
    }

    @EventHandler(eventClass = GetInLineEvent.ShowToolTipClicked::class)
    @Suppress("UNUSED")
    private fun handleShowToolTip() {
        // The flag is set on the shared header view model; posting the view model again is what
        // makes the view show the tooltip.
        getInLineHeaderViewModel.isTooltipShown = true
        postStateChange(ComponentAction.UpdateViewModel(getInLineHeaderViewModel))
    }

    @EventHandler(eventClass = GetInLineEvent.LoginClicked::class)
    @Suppress("UNUSED")
    private fun openLoginPage() {
        postState(GetInLineViewState.OpenLogin)
    }

    @EventHandler(eventClass = GetInLineEvent.PartySizeSelected::class)
    @Suppress("UNUSED")
    private fun partySizeSelected(action: GetInLineEvent.PartySizeSelected) {
        // The index must lie within the response's party-size options, since it is used below
        // without a check.
        selectedPartySizeIndex = action.index
        // The header's wait time depends on both selections. For example, arrival index 0 with
        // party index 3 asks waitTimeInfoFor for that pair.
        val vm = waitTimeInfoFor(waitlistEntry, selectedArrivalTimeIndex, selectedPartySizeIndex)
        getInLineHeaderViewModel.update(vm)
        val option = waitlistEntry.partySizeSelection.options[selectedPartySizeIndex]
        // The option's availability gates submit, and its seating policy goes to the user-info
        // presenter.
        getInLineUserPresenter.run {
            conditions.partySize = option.isAvailable
            selectedSeatingPolicy = option.seatingPolicy
        }
        partyPickerViewModel.run {
            // Every option is cleared first, so exactly one ends up selected.
            options.forEach { it.isSelected = false }
            options[selectedPartySizeIndex].isSelected = true
            notice.text = option.notice
            // The notice shows only when the option carries text; a null highlight flag counts as
            // not highlighted.
            notice.isVisible = notice.text != null
            notice.isHighlighted = option.isNoticeHighlighted ?: false
        }
        // Both view models go in one update, so the picker and the header change together.
        postStateChange(ComponentAction.UpdateViewModel(listOf(partyPickerViewModel, getInLineHeaderViewModel)))
    }

    @EventHandler(eventClass = GetInLineEvent.SeatingPreferenceSelected::class)
    @Suppress("UNUSED")
    private fun seatingPreferenceSelected(action: GetInLineEvent.SeatingPreferenceSelected) {
        selectedSeatingPreferenceIndex = action.index
        seatingPreferenceViewModel.run {
            // Follows the same one-active-option rule as the party picker, and also records the
            // chosen area's id in selection.selectedId.
            options.forEach { it.isActive = false }
            val option = options[selectedSeatingPreferenceIndex]
            option.isActive = true
            selection.selectedId = option.id
        }
        postStateChange(ComponentAction.UpdateViewModel(seatingPreferenceViewModel))
    }

    @EventHandler(eventClass = GetInLineEvent.SeatingPolicyConfirmed::class)
    @Suppress("UNUSED")
    private fun trackSeatingPolicy() {
        // Analytics only; the confirmation changes no state here.
        analytics.trackEvent(EventIri.WaitlistSeatingPolicyConfirm)
    }

    override fun onCreate(bundle: androidx.lifecycle.LifecycleOwner?) {
        // Loading stays up across both requests, and each success or error path hides it.
        postStateChange(LoadingState.ShowLoading)
        // INITIAL_LOAD lets the first entry response send the open analytics.
        type = GetInLineType.INITIAL_LOAD
        // Only the success of this fetch matters: success starts loadWaitlistEntry and the fetched
        // value is dropped.
        val businessRequest = businessRepository.getBusiness(
            savedStateHolder.savedStateHandle.get<String>("business_id"),
            BusinessFormatMode.FULL
        )
            .n(schedulerProvider.backgroundScheduler())
            .j(schedulerProvider.mainScheduler())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Any>({ loadWaitlistEntry() }, { error ->
            postStateChange(LoadingState.HideLoading)
            // A failed business fetch ends the flow here, and the entry is never requested.
            postState(GetInLineViewState.ShowError(errorTypeOf(error)))
        })
        businessRequest.a(observer)
        addTransientSubscription(observer)
    }

    @EventHandler(eventClass = ActivityResultEvent.Result::class)
    public fun handleOnActivityResult(activityResult: ActivityResultEvent.Result) {
        // Only request code 1082 together with RESULT_OK reloads the entry; any other result, a
        // cancelled one included, leaves the screen as it is.
        if (activityResult.requestCode == 1082 && activityResult.resultCode == Activity.RESULT_OK) {
            postStateChange(LoadingState.ShowLoading)
            type = GetInLineType.LOGIN
            loadWaitlistEntry()
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when the saved business id is missing. On
     * success the whole component stack is built or refreshed. The method is called from onCreate,
     * from both login paths and from its own scheduled reload, so every step below must be safe to
     * repeat.
     */
    fun loadWaitlistEntry() {
        val entryRequest = waitlistRepository.getWaitlistEntry(
            requireNotNull(savedStateHolder.savedStateHandle.get<String>("business_id"))
        )
            .n(schedulerProvider.backgroundScheduler())
            .j(schedulerProvider.mainScheduler())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<WaitlistEntryInfoV2Response>({ response ->
            waitlistEntry = response
            // The last option's size is taken as the maximum; last() throws on an empty list.
            maxPartySize = response.partySizeSelection.options.last().partySize

            val savedState = savedStateHolder.savedStateHandle
            savedState.get<Int>("party_size")?.let {
                partySize = min(it, maxPartySize)
            }

            // Runs once per screen: after the first build the title component exists, so scheduled
            // and login reloads skip the open analytics.
            if (type == GetInLineType.INITIAL_LOAD && !::getInLineTitleComponent.isInitialized) {
                val selectedPartySize = partySize
                // The wait time for analytics comes from the selected arrival range if there is
                // one. Otherwise it comes from the party option whose size equals partySize, and
                // single requires exactly one such option.
                val waitTimeInfo = arrivalTimeRangeAt(waitlistEntry, selectedArrivalTimeIndex)
                    ?.let { waitTimeInfoOf(it) }
                    ?: waitlistEntry.partySizeSelection.options.single { it.partySize == selectedPartySize }.run {
                        WaitTimeInfo(
                            hasWaitTime,
                            waitTimeLabel,
                            displayWaittimeString,
                            waitTimeSubtitle,
                            minWaitTime,
                            maxWaitTime
                        )
                    }

                // The view event records whether the response already holds a phone number.
                analytics.track(ViewIri.WaitlistGetInLine, null, getAnalyticsParams().apply {
                    put("has_phone_number", waitlistEntry.userInfo.phoneNumber != null)
                })

                // getAnalyticsParams returns a new map on each call, so these keys do not end up
                // in the view event above.
                val params = getAnalyticsParams().apply {
                    put("is_sticky_cta", savedState.get<Any>("is_sticky_cta"))
                    put("wait_time", waitTimeInfo.displayWaittimeString)
                }
                val source = savedState.get<Any>("source") as? WaitlistOpportunitySource
                // Only BIZ and SEARCH pass a request id; it goes both to the track call and under
                // its own key. Any other source sends null and adds no key.
                val requestId = when (source) {
                    WaitlistOpportunitySource.BIZ -> savedState.get<String>("business_request_id").also {
                        params["biz_request_id"] = it
                    }
                    WaitlistOpportunitySource.SEARCH -> savedState.get<String>("search_request_id").also {
                        params["search_request_id"] = it
                    }
                    else -> null
                }
                analytics.track(EventIri.WaitlistPlatformOpen, requestId, params)
                // A missing business id becomes an empty string, and missing min or max wait times
                // become 0.
                bunsenCoordinator.trackGetInLine(
                    businessId = (savedState.get<String>("business_id") ?: ""),
                    action = GetInLineBunsenCoordinator.GetInLineAction.OPEN,
                    partySize = partySize,
                    waitTimeMin = waitTimeInfo.minWaitTime ?: 0,
                    waitTimeMax = waitTimeInfo.maxWaitTime ?: 0
                )
            }

            // Hidden on every successful response, including scheduled reloads where loading was
            // never shown.
            postStateChange(LoadingState.HideLoading)

            // A non-empty error title shows a NO_WAIT_ERROR dialog but does not stop the build;
            // the components below are still posted.
            if (!waitlistEntry.errorTitle.isNullOrEmpty()) {
                postState(
                    GetInLineViewState.ShowErrorDialog(
                        GetInLineErrorType.NO_WAIT_ERROR,
                        waitlistEntry.errorTitle,
                        waitlistEntry.errorMessage
                    )
                )
            }

            postState(GetInLineViewState.SetTitle(waitlistEntry.title))
            // The title is added before the other components and stays the anchor that the notice
            // in updateArrivalTimes is placed after.
            if (!::getInLineTitleComponent.isInitialized) {
                getInLineTitleComponent = GetInLineTitleComponent(eventBus, GetInLineTitleViewModel)
                postStateChange(ComponentAction.AddComponent(getInLineTitleComponent))
            }

            // The order matters: updateHeaderState creates the header view model and
            // getInLineUserPresenter, which updateArrivalTimes and updatePartySizePicker read. The
            // arrival picker is also inserted after the header. Calling these out of order hits
            // uninitialized lateinit fields.
            updateHeaderState()
            updateArrivalTimes()
            updatePartySizePicker()

            // Built once, from the first response that has seating preferences; later responses do
            // not change the areas or the title shown.
            waitlistEntry.seatingPreference?.let { seatingPreferences ->
                if (!::seatingPreferenceViewModel.isInitialized) {
                    // The active option is the one at selectedSeatingPreferenceIndex, which is 0
                    // unless the user chose another one earlier.
                    val seatingPreferenceSelections = seatingPreferences.areas.mapIndexed { index, seatingArea ->
                        SeatingPreferenceOption(
                            seatingArea.id,
                            seatingArea.description,
                            seatingArea.label,
                            index,
                            index == selectedSeatingPreferenceIndex
                        )
                    }

                    seatingPreferenceViewModel = SeatingPreferenceViewModel(
                        SectionHeaderViewModel(label = seatingPreferences.title),
                        seatingPreferenceSelections,
                        SeatingPreferenceSelection()
                    )
                    postStateChange(
                        ComponentAction.AddComponent(
                            SeatingPreferenceComponent(eventBus, seatingPreferenceViewModel, resourceProvider)
                        )
                    )
                    // Tracked once, with the number of areas and whether communal seating is also
                    // offered.
                    bunsenCoordinator.trackPubsGiContextualChip(
                        seatingPreferences.areas.size,
                        waitlistEntry.communalSeating != null
                    )
                }
            }

            // Same once-only rule; a later response without communal seating leaves an existing
            // component in place.
            waitlistEntry.communalSeating?.let { communalSeating ->
                if (communalSeatingViewModel == null) {
                    val viewModel = CommunalSeatingViewModel(
                        title = communalSeating.title,
                        subtitle = communalSeating.subtitle
                    )
                    communalSeatingViewModel = viewModel
                    postStateChange(ComponentAction.AddComponent(CommunalSeatingComponent(eventBus, viewModel)))
                }
            }

            // Built from the first response's user info and opt-ins. Ordinary reloads never touch
            // it afterwards, so they do not overwrite what the user typed.
            if (!::getInLineUserInfoViewModel.isInitialized) {
                getInLineUserInfoViewModel = GetInLineUserInfoViewModel(
                    waitlistEntry.userInfo,
                    waitlistEntry.optIns,
                    true,
                    false
                )
                postStateChange(
                    ComponentAction.AddComponent(GetInLineUserInfoComponent(eventBus, getInLineUserInfoViewModel))
                )
            }

            // For example, a typed first name stays, while an empty email takes the value from the
            // new response.
            if (type == GetInLineType.LOGIN) {
                getInLineUserInfoViewModel.run {
                    // Only fill in the fields the user has not entered yet.
                    val newUserInfo = waitlistEntry.userInfo
                    if (userInfo.lastName.isNullOrBlank()) {
                        userInfo.lastName = newUserInfo.lastName
                    }
                    if (userInfo.email.isNullOrBlank()) {
                        userInfo.email = newUserInfo.email
                    }
                    if (userInfo.firstName.isNullOrBlank()) {
                        userInfo.firstName = newUserInfo.firstName
                    }
                    if (userInfo.phoneNumber.isNullOrBlank()) {
                        userInfo.phoneNumber = newUserInfo.phoneNumber
                    }
                    // Opt-ins are replaced as a whole, unlike the field-by-field merge above.
                    optIns = waitlistEntry.optIns
                }
                postStateChange(ComponentAction.UpdateViewModel(getInLineUserInfoViewModel))
                // Reset so that the next scheduled reload does not merge again.
                type = GetInLineType.INITIAL_LOAD
            }

            // Reloads the entry after 30 seconds.
            addTransientSubscription(
                com.dalrolio.android.aj1.a.k(30L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b)
                    .e { loadWaitlistEntry() }
                    .h()
            )
        }, { e ->
            analytics.track(EventIri.WaitlistGetInLineUnavailable, null, getAnalyticsParams().apply {
                // The failure event records which kind of load failed.
                put("type", type.name)
            })
            postStateChange(LoadingState.HideLoading)
            // A NO_LOCATION error posts NoLocation and then the generic ShowError as well.
            if (ErrorType.NO_LOCATION == errorTypeOf(e)) {
                postState(GetInLineViewState.NoLocation)
            }
            // No reload is scheduled on failure, so the repeating loads stop until another load is
            // triggered.
            postState(GetInLineViewState.ShowError(errorTypeOf(e)))
        })
        entryRequest.a(observer)
        addTransientSubscription(observer)
    }

    /**
     * The first call builds the header and, when needed, the user-info presenter; later calls only
     * refresh the header's wait time for the current selections.
     */
    private fun updateHeaderState() {
        if (!::getInLineHeaderViewModel.isInitialized) {
            val savedState = savedStateHolder.savedStateHandle
            // Created here because this branch runs on the first response, before any other step
            // needs the presenter.
            if (!::getInLineUserPresenter.isInitialized) {
                val businessId = savedState.get<String>("business_id") ?: ""
                val isOptedIn = waitlistEntry.optIns.isOptedIn
                val firstName = waitlistEntry.userInfo.firstName
                val source = savedState.get<WaitlistOpportunitySource>("source")
                getInLineUserPresenter = GetInLineUserInfoComponentPresenter(
                    eventBus,
                    businessId,
                    isOptedIn,
                    firstName,
                    waitlistEntry.seatingPolicies,
                    source
                )
            }
            // The subtitle is shown only when it is not blank.
            val waitTimeInfo = waitTimeInfoFor(waitlistEntry, selectedArrivalTimeIndex, selectedPartySizeIndex)
            val subtitle = waitTimeInfo.subtitle
            getInLineHeaderViewModel = GetInLineHeaderViewModel(
                savedState.get<String>("business_name"),
                waitTimeInfo.displayWaittimeString,
                false,
                subtitle,
                !subtitle.isBlank(),
                waitTimeInfo.hasWaitTime,
                waitTimeInfo.waitTimeLabel
            )
            // The header is followed by a separator, and both are added only once.
            postStateChange(
                ComponentAction.AddComponent(GetInLineHeaderComponent(eventBus, getInLineHeaderViewModel))
            )
            postStateChange(ComponentAction.AddComponent(SeparatorComponent()))
        } else {
            getInLineHeaderViewModel.update(
                waitTimeInfoFor(waitlistEntry, selectedArrivalTimeIndex, selectedPartySizeIndex)
            )
            postStateChange(ComponentAction.UpdateViewModel(getInLineHeaderViewModel))
        }
    }

    /**
     * When the experiment flag is off, the selection is removed from the stored entry, so handlers
     * that read waitlistEntry.arrivalTimeSelection find null.
     */
    private fun updateArrivalTimes() {
        if (experimentsProvider.isEnabled(BooleanParam.WAITLIST_GIL_OMW_NATIVE_EXPERIENCE_ENABLED)) {
            val arrivalTimeSelection = waitlistEntry.arrivalTimeSelection
            if (arrivalTimeSelection != null) {
                if (arrivalTimeComponent == null) {
                    // Captured only when the picker is built, recording whether selection was
                    // enabled at that moment.
                    isEntryActive = waitlistEntry.isArrivalTimeSelectionEnabled
                    // Each range becomes an option keyed by its position; the one at
                    // selectedArrivalTimeIndex starts selected.
                    val options = arrivalTimeSelection.ranges.mapIndexed { index, range ->
                        ArrivalTimeOption(
                            range.label,
                            index,
                            range.maxMinutes,
                            range.minMinutes,
                            index == selectedArrivalTimeIndex
                        )
                    }
                    val viewModel = ArrivalTimeViewModel(
                        options,
                        SectionHeaderViewModel(
                            label = arrivalTimeSelection.title,
                            hasTooltip = true,
                            tooltip = arrivalTimeSelection.tooltip
                        ),
                        NoticeViewModel()
                    )
                    arrivalTimeViewModel = viewModel
                    val component = ArrivalTimeComponent(eventBus, viewModel, resourceProvider)
                    arrivalTimeComponent = component
                    // Inserted right after the header's view model instead of appended at the end.
                    postStateChange(ComponentAction.AddComponentAfterViewModel(component, getInLineHeaderViewModel))
                } else {
                    // The picker already exists, so the current index is applied again to the new
                    // selection data and the view model is posted.
                    arrivalTimeViewModel?.let {
                        it.selectArrivalTime(arrivalTimeSelection, selectedArrivalTimeIndex)
                        postStateChange(ComponentAction.UpdateViewModel(it))
                    }
                }
            }

            // Arrival time selection was available before and is gone now: show the notice and drop the picker.
            if (isEntryActive && !waitlistEntry.isArrivalTimeSelectionEnabled) {
                // The notice is added once; while it exists, later loads in this state return here
                // without changes.
                if (waitlistNoticeComponent == null) {
                    val component = WaitlistNoticeComponent(
                        eventBus,
                        WaitlistNoticeViewModel(waitlistEntry.noticeText)
                    )
                    waitlistNoticeComponent = component
                    // Anchored after the title component, which loadWaitlistEntry creates before
                    // calling this method.
                    postStateChange(ComponentAction.AddComponentAfter(component, getInLineTitleComponent))
                    val conditions = getInLineUserPresenter.conditions
                    // Without a picker, the arrival-time condition is forced to met and the
                    // request becomes a plain WAITLIST visit with no arrival time. Submit is then
                    // checked again through the user-info presenter.
                    conditions.arrivalTime = true
                    val requestData = getInLineUserPresenter.requestData
                    requestData.arrivalTime = null
                    requestData.visitType = PostWaitlistCreateVisitV1RequestData.VisitTypeEnum.WAITLIST
                    getInLineUserPresenter.postState(GetInLineViewState.EnableSubmit(conditions.areMet()))
                    getInLineHeaderViewModel.update(
                        waitTimeInfoFor(waitlistEntry, selectedArrivalTimeIndex, selectedPartySizeIndex)
                    )
                    // The picker is removed and its references cleared, so a later response can
                    // build a new one.
                    arrivalTimeComponent?.let {
                        postStateChange(ComponentAction.RemoveComponent(it))
                    }
                    arrivalTimeComponent = null
                    arrivalTimeViewModel = null
                    postStateChange(ComponentAction.UpdateViewModel(getInLineHeaderViewModel))
                }
                // Returning skips the branch below that handles selection being enabled again.
                return
            }
            // Selection is enabled again, so any notice is removed and its reference cleared; it
            // can be added anew if selection is disabled later.
            if (isEntryActive && waitlistEntry.isArrivalTimeSelectionEnabled) {
                waitlistNoticeComponent?.let {
                    postStateChange(ComponentAction.RemoveComponent(it))
                }
                waitlistNoticeComponent = null
            }
        } else {
            waitlistEntry.arrivalTimeSelection = null
        }
    }

    /**
     * Builds the picker once; later responses do not change its options.
     */
    private fun updatePartySizePicker() {
        if (!::partyPickerViewModel.isInitialized) {
            val selectedPartySize = partySize
            val partySizeSelection = waitlistEntry.partySizeSelection
            // Stays 1 when no option matches partySize, and then no option is marked selected. For
            // example, with sizes 1, 2, 3, 4 and partySize 2, the match at index 1 is selected.
            var selectedIndex = 1
            val options = partySizeSelection.options.mapIndexed { index, option ->
                if (option.partySize == selectedPartySize) {
                    selectedIndex = index
                }
                PartySizeOption(option.label, option.partySize == selectedPartySize, option.partySize, index)
            }
            partyPickerViewModel = PartyPickerViewModel(
                SectionHeaderViewModel(label = partySizeSelection.title),
                options,
                NoticeViewModel(),
                selectedIndex
            )
            // Aligns the selected index, the submit condition and the seating policy with the
            // preselected option, as partySizeSelected does after a tap.
            val option = waitlistEntry.partySizeSelection.options[partyPickerViewModel.selectedIndex]
            selectedPartySizeIndex = partyPickerViewModel.selectedIndex
            getInLineUserPresenter.conditions.partySize = option.isAvailable
            getInLineUserPresenter.selectedSeatingPolicy = option.seatingPolicy
            postStateChange(
                ComponentAction.AddComponent(PartyPickerComponent(eventBus, partyPickerViewModel, resourceProvider))
            )
        }
    }

    /**
     * Returns a new LinkedHashMap on each call, holding biz_id and source from saved state, with
     * null values when a key is absent. Insertion order is kept, and callers add their own keys.
     */
    fun getAnalyticsParams(): LinkedHashMap<String, Any?> {
        val savedState = savedStateHolder.savedStateHandle
        return linkedMapOf(
            "biz_id" to savedState.get<Any>("business_id"),
            "source" to savedState.get<Any>("source")
        )
    }
}

/*
 * Drives a multi-page flow where the user picks preferences page by page, saves each page's
 * selections and then finishes or exits. Bus events reach the methods marked @EventHandler, which
 * move a 1-based page cursor and post ProgressUpdated, PageChanged and FooterUpdated states to the
 * view. pageIds and hasPrefBeenSavedBefore are 0-based, so every lookup subtracts one from the
 * cursor, and both must be filled before any handler or emitPageState runs. Saves first put the
 * footer into its saving state, then hand the result to consumer classes that carry on the flow;
 * failures go through handleError.
 */
package com.dalrolio.android.preferences.ui.core.addprefpage

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.callbacks.PresenterActionConsumer
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.disposables.DisposableTracker
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.ij1.s
import com.dalrolio.android.preferences.analytics.AddPreferencesIriPresenter
import com.dalrolio.android.preferences.analytics.PreferencesIriController
import com.dalrolio.android.preferences.model.app.PreferenceDisplayType
import com.dalrolio.android.preferences.ui.pagefooter.PreferencesFooterButtonState
import com.dalrolio.android.preferencesactivity.AddPreferencesActivityEvent
import com.dalrolio.android.preferencesactivity.AddPreferencesActivityState
import com.dalrolio.android.preferencesconfig.SaveDelays
import com.dalrolio.android.preferencesdata.PreferencesStore
import com.dalrolio.android.preferencesdomain.PreferencesRepository
import com.dalrolio.android.preferencesentry.AddPreferencesDataSource
import com.dalrolio.android.preferencesitems.PreferenceGroupItem
import com.dalrolio.android.preferencesitems.PreferenceItemMapper
import com.dalrolio.android.preferencesmodel.FinishModalConfig
import com.dalrolio.android.preferencesmodel.PreferenceGroup
import com.dalrolio.android.preferencespresenter.NextPageSavedConsumer
import com.dalrolio.android.preferencespresenter.PreferencesLoadFailedConsumer
import com.dalrolio.android.preferencespresenter.PreferencesLoadedConsumer
import com.dalrolio.android.preferencespresenter.SaveFailedConsumer
import com.dalrolio.android.preferencespresenter.SaveSucceededConsumer
import com.dalrolio.android.preferencespresenter.SavedThenRunConsumer
import com.dalrolio.android.settingsutil.OnboardingPreferences
import com.dalrolio.android.appdata.webrequests.YelpException
import androidx.lifecycle.LifecycleOwner

import kotlin.LazyThreadSafetyMode

class AddPreferencesPresenter(
    eventBus: EventBusRx,
    val dataSource: AddPreferencesDataSource,
) : AutoMviPresenter<AddPreferencesEvent, AddPreferencesState>(eventBus),
    org.koin.core.component.KoinComponent {

    /**
     * Each dependency is resolved from Koin on first access and then reused; SYNCHRONIZED lets
     * only one thread run the resolution.
     */
    val preferencesStore: PreferencesStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesStore::class, null, null)
    }
    val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(
            ApplicationSettings::class,
            null,
            null,
        )
    }
    val preferenceDependencies: PreferencesRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesRepository::class, null, null)
    }
    val iriController: PreferencesIriController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesIriController::class, null, null)
    }
    /**
     * 1-based cursor: page 1 is pageIds[0], and page totalPages is the last.
     */
    var currentPageIndex = 1
    var totalPages = 1
    val pageIds = ArrayList<String>()
    /**
     * One flag per page, indexed like pageIds. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hasPrefBeenSavedBefore: BooleanArray
    /**
     * Shared across every buildDisplayItems call, including nested ones, so at most one tile is
     * ever built with animation.
     */
    var isFirstGroupPending = true
    /**
     * When set, completeFlow writes its text, delay and limit into the application settings.
     */
    var finishModal: FinishModalConfig? = null
    var sessionId: String? = null
    var pageSource: String? = null
    /**
     * When false, the exit path restores the store after clearing it.
     */
    var preferencesSaved = false
    /**
     * Reached from outside through the companion's getIriHandler.
     */
    private val iriHandler = AddPreferencesIriPresenter(eventBus, dataSource)

    @EventHandler(eventClass = AddPreferencesActivityEvent.BackPressed::class)
    private fun onBackPressed() {
        iriController.logEvent(
            eventType = EventIri.GenericComponentItemTapped,
            componentId = pageIds[currentPageIndex - 1],
            componentType = "preference_category",
            viewId = "add_preferences",
            authSessionId = sessionId,
            componentProperties = mapOf("item_id" to "back_button"),
            eventProperties = null,
        )
        // On the first page there is nowhere to go back to, so the unsaved modal is shown instead.
        if (currentPageIndex == 1) {
            postState(AddPreferencesState.ShowUnsavedModal(pageIds[currentPageIndex - 1]))
        } else {
            saveThenRun(
                {
                    // Runs only after saveThenRun succeeds or finds nothing to save. Example:
                    // going back from page 3 of 4 gives ProgressUpdated(2, 4), PageChanged(3, 2,
                    // 4) and a footer for pageIds[1] that is not saving.
                    val newIndex = currentPageIndex - 1
                    currentPageIndex = newIndex
                    postState(AddPreferencesState.ProgressUpdated(newIndex, totalPages))
                    postState(AddPreferencesState.PageChanged(newIndex + 1, newIndex, totalPages))
                    emitPageState(newIndex, totalPages, false)
                },
                { error -> handleError(this, error) },
                SaveDelays.LEAVE_PAGE,
            )
        }
    }

    /**
     * Recursive. pageIndex is the position inside the list passed in, not the page number, so
     * nested lists start again at 0. A group gets either childItems or prefIds, and the other
     * stays null.
     */
    fun buildDisplayItems(pageItems: List<PreferenceGroup>): ArrayList<PreferenceGroupItem> {
        val result: ArrayList<PreferenceGroupItem> = ArrayList()
        for ((pageIndex, item) in pageItems.withIndex()) {
            val id = item.id
            val title = item.title
            val renderStyle = item.renderStyle
            val preferences = item.preferences
            val children = item.children
            val scrollDirection = item.scrollDirection

            var childItems: ArrayList<PreferenceGroupItem>? = null

            // A group either nests further groups or lists its own options.
            val prefIds = if (children == null) {
                // Only CHECKBOX and TILES become option items; any other style, or a null
                // preferences list, leaves prefIds null.
                when (renderStyle) {
                    PreferenceDisplayType.CHECKBOX -> preferences?.mapIndexed { itemIndex, preference ->
                        PreferenceItemMapper.toCheckboxItem(preference, title, itemIndex)
                    }

                    PreferenceDisplayType.TILES -> preferences?.mapIndexed { i, preference ->
                        // Only the second tile of the first group is highlighted, and only once.
                        val shouldAnimate = (i == 1 && pageIndex == 0 && isFirstGroupPending)

                        // shouldAnimate already implies the flag, so the flag is cleared on the
                        // first animated tile and stays false.
                        if (isFirstGroupPending && shouldAnimate) {
                            isFirstGroupPending = false
                        }

                        PreferenceItemMapper.toTileItem(
                            preference,
                            shouldAnimate,
                            title,
                            i,
                        )
                    }

                    else -> null
                }
            } else {
                childItems = buildDisplayItems(children)
                null
            }

            // Items arrive in order, so inserting at pageIndex always lands at the end of the
            // list.
            result.add(
                pageIndex,
                PreferenceGroupItem(
                    title,
                    scrollDirection,
                    id,
                    childItems,
                    prefIds,
                    renderStyle,
                    pageIndex,
                ),
            )
        }
        return result
    }

    /**
     * Sends only the current page's selections. If the page has none, the map is null and the
     * consumers get an empty list; duplicate aliases keep the last value.
     */
    fun savePreferences(loadingDelay: Long): s<*> {
        val pairs = preferencesStore.getSelectionsForPage(getCurrentPageId())
        val preferencesMap = pairs?.map { it.preference.alias to it.value }?.toMap()
        val preferences = pairs?.map { it.value } ?: emptyList()
        return preferencesStore.savePreferences(
            preferencesMap,
            sessionId,
            pageSource,
            loadingDelay,
            true,
        )
            .e(SaveSucceededConsumer(this, preferences))
            .f(SaveFailedConsumer(this, preferences))
    }

    // Saves the current page first when it has selections or was saved before, then runs onSaved.
    fun saveThenRun(
        onSaved: () -> Unit,
        onError: (Throwable) -> Unit,
        loadingDelay: Long,
    ) {
        // Values are compared to "true" case-sensitively. Example: ["true", "false", "true"]
        // counts 2, and "TRUE" counts 0.
        val preferencePairs = preferencesStore.getSelectionsForPage(getCurrentPageId())
        val newPreferencesCount = preferencePairs?.count { it.value.equals("true", false) } ?: 0

        // A page that was saved before is saved again even when none of its values is "true".
        if (hasPrefBeenSavedBefore[currentPageIndex - 1] || newPreferencesCount != 0) {
            // Footer shows the saving state until a consumer or handleError replaces it.
            emitPageState(currentPageIndex, totalPages, true)
            val single = savePreferences(loadingDelay)
            // The observer is built from SavedThenRunConsumer, which carries onSaved, and the
            // caller's onError. It is registered with DisposableTracker under this presenter.
            val observer = CallbackCompletableObserver(
                SavedThenRunConsumer(this, onSaved),
                Consumer<Throwable> { error -> onError(error) },
            )
            single.a(observer)
            DisposableTracker.track(this, observer)
        } else {
            // Nothing to save: onSaved runs at once, and the footer is left unchanged.
            onSaved.invoke()
        }
    }

    /**
     * owner is not used here. Loading starts, and its outcome goes to PreferencesLoadedConsumer or
     * PreferencesLoadFailedConsumer.
     */
    override fun subscribeToStates(owner: LifecycleOwner) {
        val source = preferencesStore.loadPreferences()
        val observer = ConsumerSingleObserver(PreferencesLoadedConsumer(this), PreferencesLoadFailedConsumer(this))
        source.a(observer)
        DisposableTracker.track(this, observer)
    }

    companion object {
        @JvmStatic
        fun getIriHandler(presenter: AddPreferencesPresenter): AddPreferencesIriPresenter = presenter.iriHandler

        @JvmStatic
        fun handleError(presenter: AddPreferencesPresenter, error: Throwable) {
            val exception = YelpException.from(error)
            presenter.postStateChange(AddPreferencesActivityState.ShowError(exception))
            presenter.emitPageState(
                presenter.currentPageIndex,
                presenter.totalPages,
                false,
            )
        }
    }

    @EventHandler(eventClass = AddPreferencesEvent.FooterButtonClicked::class)
    private fun onFooterButtonClick(
        state: AddPreferencesEvent.FooterButtonClicked,
    ) {
        // Every footer tap is first reported with the current page id and the button state, before
        // the button is handled.
        eventBus.post(
            AddPreferencesIriEvent.FooterButtonTapped(
                getCurrentPageId(),
                state.buttonState,
            ),
        )
        when (state.buttonState) {
            // NEXT always saves, even with no selections, unlike saveThenRun;
            // NextPageSavedConsumer takes over after the save.
            PreferencesFooterButtonState.NEXT -> {
                emitPageState(currentPageIndex, totalPages, true)
                val single = savePreferences(SaveDelays.ADVANCE_PAGE)
                val observer = CallbackCompletableObserver(
                    NextPageSavedConsumer(this@AddPreferencesPresenter),
                    Consumer<Throwable> { error -> handleError(this, error) },
                )
                single.a(observer)
                DisposableTracker.track(this, observer)
            }

            // SKIP moves forward without saving anything.
            PreferencesFooterButtonState.SKIP -> advancePage()

            PreferencesFooterButtonState.FINISH -> {
                // The check covers selections from all pages, while the save that follows sends
                // only the current page's selections.
                val preferencePairs = preferencesStore.getAllSelections()
                val selectedPreferences = preferencePairs?.filter {
                    it.value.equals(
                        "true",
                        false,
                    )
                } ?: emptyList()
                if (!selectedPreferences.isEmpty()) {
                    emitPageState(currentPageIndex, totalPages, true)
                    val single = savePreferences(SaveDelays.ADVANCE_PAGE)
                    val observer = CallbackCompletableObserver(
                        PresenterActionConsumer(this@AddPreferencesPresenter, 1),
                        Consumer<Throwable> { error -> handleError(this, error) },
                    )
                    single.a(observer)
                    DisposableTracker.track(this, observer)
                } else {
                    // Nothing is selected on any page: the no-selection modal is shown, and the
                    // footer stays in its idle state.
                    postState(AddPreferencesState.ShowNoSelectionModal(getCurrentPageId()))
                    emitPageState(
                        currentPageIndex,
                        totalPages,
                        false,
                    )
                }
            }

            // Taps while the footer shows the loading state are ignored.
            PreferencesFooterButtonState.LOADING -> Unit
        }
    }

    /**
     * Callers must keep the new index at or below totalPages, because emitPageState indexes
     * pageIds with it. Example: from page 1 of 3 this posts ProgressUpdated(2, 3) and
     * PageChanged(1, 2, 3).
     */
    fun advancePage() {
        val newIndex = currentPageIndex + 1
        currentPageIndex = newIndex
        postState(AddPreferencesState.ProgressUpdated(newIndex, totalPages))
        postState(AddPreferencesState.PageChanged(newIndex - 1, newIndex, totalPages))
        emitPageState(newIndex, totalPages, false)
    }

    @EventHandler(eventClass = AddPreferencesEvent.ToolbarClosePressed::class)
    private fun onToolbarClosePressed() {
        val componentId = pageIds[currentPageIndex - 1]
        iriController.logEvent(
            eventType = EventIri.GenericComponentItemTapped,
            componentId = componentId,
            componentType = "preference_category",
            viewId = "add_preferences",
            authSessionId = sessionId,
            componentProperties = mapOf("item_id" to "close_button"),
            eventProperties = null,
        )
        // Before the last page, closing asks for confirmation through the unsaved modal instead of
        // saving.
        if (currentPageIndex < totalPages) {
            postState(AddPreferencesState.ShowUnsavedModal(componentId))
        } else if (currentPageIndex != totalPages ||
            preferencesStore.getAllSelections()?.any { it.value.equals("true", false) } == true
        ) {
            // Reached past the last page, or on it when any page has a "true" value. The flow
            // completes even when the save fails, after the store is restored.
            saveThenRun(
                {
                    completeFlow()
                },
                { error ->
                    handleError(this, error)
                    preferencesStore.restore()
                    completeFlow()
                },
                SaveDelays.LEAVE_PAGE,
            )
        } else {
            // On the last page with nothing selected anywhere, the no-selection modal is shown and
            // nothing is saved.
            postState(AddPreferencesState.ShowNoSelectionModal(getCurrentPageId()))
        }
    }

    @EventHandler(eventClass = AddPreferencesEvent.UnsavedModalContinuePressed::class)
    private fun onUnsavedModalContinuePress() {
        // Only logs. The flow continues without any state change.
        iriController.logEvent(
            eventType = EventIri.GenericComponentItemTapped,
            componentId = "unfinished_preferences_modal",
            componentType = "preference_modal",
            viewId = "add_preferences",
            authSessionId = sessionId,
            componentProperties = mapOf("item_id" to "continue_button"),
            eventProperties = mapOf("current_page" to pageIds[currentPageIndex - 1]),
        )
    }

    @EventHandler(eventClass = AddPreferencesEvent.UnsavedModalDismissed::class)
    private fun onUnsavedModalDismissed() {
        // Only logs the dismissal; the page and the store are left as they are.
        iriController.logEvent(
            eventType = EventIri.GenericComponentDismissed,
            componentId = "unfinished_preferences_modal",
            componentType = "preference_modal",
            viewId = "add_preferences",
            authSessionId = sessionId,
            eventProperties = mapOf("current_page" to pageIds[currentPageIndex - 1]),
        )
    }

    @EventHandler(eventClass = AddPreferencesEvent.UnsavedModalExitPressed::class)
    private fun onUnsavedModalExitPress() {
        iriController.logEvent(
            eventType = EventIri.GenericComponentItemTapped,
            componentId = "unfinished_preferences_modal",
            componentType = "preference_modal",
            viewId = "add_preferences",
            authSessionId = sessionId,
            componentProperties = mapOf("item_id" to "exit_button"),
            eventProperties = mapOf("current_page" to pageIds[currentPageIndex - 1]),
        )
        // Saves the current page when saveThenRun's rule calls for it, then clears the store and
        // closes. The store is restored when no save has succeeded so far.
        saveThenRun(
            {
                preferencesStore.clear()
                if (!preferencesSaved) {
                    preferencesStore.restore()
                }
                postStateChange(AddPreferencesActivityState.Close)
            },
            { error ->
                preferencesStore.restore()
                handleError(this, error)
                preferencesStore.clear()
                if (!preferencesSaved) {
                    preferencesStore.restore()
                }
                postStateChange(AddPreferencesActivityState.Close)
            },
            SaveDelays.LEAVE_PAGE,
        )
    }

    /**
     * Clears the store and sets the profile tooltip flag. If a finish modal is configured, it
     * stores that modal's settings with the session id. Finish is posted last.
     */
    fun completeFlow() {
        preferencesStore.clear()
        OnboardingPreferences.setFlag(
            applicationSettings,
            "home_screen_show_profile_tooltip",
            true,
        )
        finishModal?.let {
            applicationSettings.edit()
                .putString("add_preferences_finish_modal_string", it.modalText)
                .putFloat("add_preferences_finish_delay", it.delay)
                .putInt("add_preferences_finish_param_limit", it.paramLimit)
                .putString("add_preferences_finish_session_id", sessionId)
                .apply()
        }
        postStateChange(AddPreferencesActivityState.Finish)
    }

    /**
     * isLastPage is currentIndex == totalPages. Example: (2, 2, false) posts the footer for
     * pageIds[1] with its saved-before flag, marked last and not saving.
     */
    fun emitPageState(currentIndex: Int, totalPages: Int, isSaving: Boolean) {
        postState(
            AddPreferencesState.FooterUpdated(
                pageIds[currentIndex - 1],
                hasPrefBeenSavedBefore[currentIndex - 1],
                currentIndex == totalPages,
                isSaving,
            ),
        )
    }

    /**
     * Throws IndexOutOfBoundsException if pageIds is empty or the cursor is past its end.
     */
    fun getCurrentPageId(): String = pageIds[currentPageIndex - 1]
}

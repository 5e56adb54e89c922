/*
 * Runs a multi-page preference survey, one top-level category per page. On create it loads the
 * user's search preferences through consumers that hold this presenter. Back, close, footer and
 * unsaved-dialog events then save the current page's answers, move between pages, and emit states
 * and effects. Every page lookup uses currentPageNum - 1 to index topLevelCategoryAliases and
 * hasPrefBeenSavedBefore, so both must be filled before any handler or updateFooter runs. The
 * companion functions are the shared exit, finish and error paths, also called by
 * SavePreferencesAction and SaveErrorConsumer.
 */
package com.dalrolio.android.preferences.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.addpreferences.AddPreferencesBackEvents
import com.dalrolio.android.addpreferences.AddPreferencesEffects
import com.dalrolio.android.addpreferences.AddPreferencesEvent
import com.dalrolio.android.addpreferences.AddPreferencesState
import com.dalrolio.android.addpreferences.PreferencesLoadErrorConsumer
import com.dalrolio.android.addpreferences.PreferencesLoadedConsumer
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.preferencedata.PreferencesDataRepository
import com.dalrolio.android.preferencemappers.toCheckListViewModel
import com.dalrolio.android.preferencemappers.toSingleSelectViewModel
import com.dalrolio.android.preferencemodels.ForwardingRefreshConfig
import com.dalrolio.android.preferencemodels.PreferenceCategoryV2AppModel
import com.dalrolio.android.preferences.model.app.PreferenceDisplayType
import com.dalrolio.android.preferencetimeouts.PreferenceTimeouts
import com.dalrolio.android.preferenceviews.PreferenceCategoryViewModel
import com.dalrolio.android.settingsutils.SettingsUtils
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddPreferencesPresenter(eventBus: EventBusRx) : AutoMviPresenter<AddPreferencesEvent, AddPreferencesState>(eventBus), KoinComponent {
    /**
     * Both dependencies are resolved lazily through Koin on first access.
     */
    private val dataRepo: PreferencesDataRepository by inject()
    private val applicationSettings: ApplicationSettings by inject()
    // 1-based; topLevelCategoryAliases and hasPrefBeenSavedBefore are indexed with currentPageNum - 1
    var currentPageNum: Int = 1
    /**
     * A page equal to this count counts as the last page for the footer and for close handling.
     */
    var totalNumPages: Int = 1
    /**
     * Passed unchanged, possibly null, to submitAnswers with every save.
     */
    var sessionId: String? = null
    var sourceFlow: String? = null
    /**
     * When non-null, finishFlow stores its message and delay in application settings.
     */
    var forwardingRefreshConfig: ForwardingRefreshConfig? = null
    /**
     * Holds one category alias per page and decides which category each save submits.
     */
    val topLevelCategoryAliases: ArrayList<String> = ArrayList()
    /**
     * Set true after any successful save. When it is still false, exitFlow discards repository
     * changes and a close on the last page finishes without saving.
     */
    var hasUserSavedAnyPref = false
    /**
     * Must be sized to the page count before any page is shown, or the first access throws.
     */
    lateinit var hasPrefBeenSavedBefore: BooleanArray
    /**
     * Cleared the first time mapCategories places the tooltip, so later mappings never repeat it.
     */
    var shouldTooltipBeSet = true

    companion object {
        /**
         * Clears the session and throws away unsaved changes only if no page was ever saved, then
         * emits ExitFlow.
         */
        fun exitFlow(presenter: AddPreferencesPresenter) {
            val dataRepo = presenter.dataRepo
            dataRepo.clearSession()
            if (!presenter.hasUserSavedAnyPref) {
                dataRepo.discardChanges()
            }
            presenter.presentEffect(AddPreferencesEffects.ExitFlow)
        }

        /**
         * Sets the home-screen tooltip flag and, if a forwarding config exists, stores its
         * finish-modal message and delay before emitting FinishFlow.
         */
        fun finishFlow(presenter: AddPreferencesPresenter) {
            presenter.dataRepo.clearSession()
            SettingsUtils.putBoolean(presenter.applicationSettings, "home_screen_show_profile_tooltip", true)
            presenter.forwardingRefreshConfig?.let { config ->
                presenter.applicationSettings.edit().putString("add_preferences_finish_modal_string", config.message).putFloat("add_preferences_finish_modal_delay", config.delay).apply()
            }
            presenter.presentEffect(AddPreferencesEffects.FinishFlow)
        }

        /**
         * Resets the footer's loading state on the current page so the user can retry after the
         * error is shown.
         */
        fun onPostSurveyQuestionAnswersError(presenter: AddPreferencesPresenter, throwable: Throwable) {
            presenter.presentEffect(AddPreferencesEffects.ShowError(YelpException.from(throwable), "There was a problem saving preferences"))
            presenter.updateFooter(page = presenter.currentPageNum, totalPages = presenter.totalNumPages, isLoading = false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        val consumer = PreferencesLoadedConsumer(presenter = this)
        val onError = PreferencesLoadErrorConsumer(presenter = this)
        // Handling of the loaded result and of load errors lives in the two consumer classes.
        addDisposable(dataRepo.getUserSearchPreferences().subscribe(consumer, onError))
    }

    @EventHandler(eventClass = AddPreferencesBackEvents.BackPressed::class)
    private fun onBackPressed() {
        // On the first page, back exits without saving anything.
        if (currentPageNum == 1) {
            presentState(AddPreferencesState.Exit)
        } else {
            // On later pages the current page is saved first, and the page number drops only when
            // that save succeeds. On error the user stays on the same page.
            savePreferencesOnCurrentPage(onSuccess = {
                currentPageNum--
                presentState(AddPreferencesState.PageChanged(currentPage = currentPageNum, totalPages = totalNumPages))
                presentState(AddPreferencesState.PageTransition(from = currentPageNum + 1, to = currentPageNum, totalPages = totalNumPages))
                updateFooter(page = currentPageNum, totalPages = totalNumPages, isLoading = false)
            }, onError = onError@{ throwable ->
                onPostSurveyQuestionAnswersError(this, throwable)
                return@onError
            }, timeout = PreferenceTimeouts.NAVIGATION_SAVE_TIMEOUT)
        }
    }

    @EventHandler(eventClass = AddPreferencesEvent.ToolbarClose::class)
    private fun onToolbarClosePressed() {
        // Closing before the last page emits Exit without saving.
        if (currentPageNum < totalNumPages) {
            presentState(AddPreferencesState.Exit)
        } else if (!hasUserSavedAnyPref && currentPageNum == totalNumPages) {
            presentState(AddPreferencesState.Finish)
        } else {
            // Otherwise the last page is saved. If that save fails, changes are discarded and the
            // flow still finishes.
            savePreferencesOnCurrentPage(onSuccess = {
                finishFlow(this)
                return@savePreferencesOnCurrentPage
            }, onError = onError@{ throwable ->
                onPostSurveyQuestionAnswersError(this, throwable)
                dataRepo.discardChanges()
                finishFlow(this)
                return@onError
            }, timeout = PreferenceTimeouts.NAVIGATION_SAVE_TIMEOUT)
        }
    }

    @EventHandler(eventClass = AddPreferencesEvent.FooterButtonClick::class)
    private fun onFooterButtonClick(futureState: AddPreferencesEvent.FooterButtonClick) {
        // The button states are matched by ordinal, and a state with no branch does nothing.
        when (futureState.buttonState.ordinal) {
            AddPreferencesEvent.FooterButtonClick.ButtonState.ENABLED_NEXT.ordinal -> advanceToNextPage()
            AddPreferencesEvent.FooterButtonClick.ButtonState.ENABLED_SUBMIT.ordinal -> {
                updateFooter(page = currentPageNum, totalPages = totalNumPages, isLoading = true)
                // On success the PAGE action marks the page saved and advances. On error the
                // footer leaves its loading state.
                addDisposable(postSurveyQuestionAnswers(PreferenceTimeouts.DEFAULT_SAVE_TIMEOUT).subscribe(SavePreferencesAction(Type.PAGE, presenter = this), SaveErrorConsumer(Type.PAGE, presenter = this)))
            }
            AddPreferencesEvent.FooterButtonClick.ButtonState.DISABLED_SUBMIT.ordinal -> {
                // Counts "true" values across all preferences, not just the current page's. With
                // zero, the flow finishes without submitting; otherwise the current page is
                // submitted and the flow finishes on success.
                val selectedCount = dataRepo.getAllPreferences()?.filter { it.value.equals("true") }?.size ?: 0
                if(selectedCount == 0)  {
                    presentState(AddPreferencesState.Finish)
                    updateFooter(page = currentPageNum, totalPages = totalNumPages, isLoading = false)
                } else {
                    updateFooter(page = currentPageNum, totalPages = totalNumPages, isLoading = true)
                    addDisposable(postSurveyQuestionAnswers(PreferenceTimeouts.DEFAULT_SAVE_TIMEOUT).subscribe(SavePreferencesAction(Type.FINAL_PAGE_NO_SELECTION, presenter = this), SaveErrorConsumer(Type.FINAL_PAGE_NO_SELECTION, presenter = this)))
                }
            }
        }
    }

    @EventHandler(eventClass = AddPreferencesEvent.UnsavedDialogConfirm::class)
    private fun onUnsavedDialogConfirm() {
        // The flow exits whether or not the save succeeds. On failure, changes are discarded
        // before the error is shown.
        savePreferencesOnCurrentPage(onSuccess = {
            exitFlow(this)
            return@savePreferencesOnCurrentPage
        }, onError = onError@{ throwable ->
            dataRepo.discardChanges()
            onPostSurveyQuestionAnswersError(this, throwable)
            exitFlow(this)
            return@onError
        }, timeout = PreferenceTimeouts.NAVIGATION_SAVE_TIMEOUT)
    }

    /**
     * Submits only if this page was saved before or has at least one "true" value; otherwise
     * onSuccess runs at once with no request. For example, an untouched, never-saved page 2
     * navigates immediately. A null timeout falls back to DEFAULT_SAVE_TIMEOUT.
     */
    fun savePreferencesOnCurrentPage(onSuccess: () -> Unit, onError: (Throwable) -> Unit, timeout: Long?) {
        val shouldSave = (dataRepo.getPreferencesForCategory(topLevelCategoryAliases[currentPageNum - 1])?.filter { it.value.equals("true") }?.size ?: 0) > 0
        if (hasPrefBeenSavedBefore[currentPageNum - 1] || shouldSave) {
            updateFooter(page = currentPageNum, totalPages = totalNumPages, isLoading = true)
            addDisposable(postSurveyQuestionAnswers(timeout ?: PreferenceTimeouts.DEFAULT_SAVE_TIMEOUT).subscribe(Action {
                hasUserSavedAnyPref = true
                // Pages are recorded before onSuccess runs, because the success callbacks change
                // currentPageNum.
                hasPrefBeenSavedBefore[currentPageNum - 1] = true
                onSuccess()
            }, Consumer { error -> onError(error) }))
        } else {
            onSuccess()
        }
    }

    fun postSurveyQuestionAnswers(timeout: Long): Completable {
        // Sends an alias→value map for the current page's category only, or null when the
        // repository returns no preferences for it. If aliases repeat, toMap keeps the last value.
        return dataRepo.submitAnswers(dataRepo.getPreferencesForCategory(topLevelCategoryAliases[currentPageNum - 1])?.map { it.preference.alias to it.value }?.toMap(), sessionId, sourceFlow, timeout)
    }

    fun advanceToNextPage() {
        // Captured before the increment so the transition reports the old page. Callers must only
        // call this when a next page exists, since updateFooter indexes the arrays with the new
        // page.
        val from = currentPageNum
        currentPageNum++
        presentState(AddPreferencesState.PageChanged(currentPage = currentPageNum, totalPages = totalNumPages))
        presentState(AddPreferencesState.PageTransition(from = from, to = currentPageNum, totalPages = totalNumPages))
        updateFooter(page = currentPageNum, totalPages = totalNumPages, isLoading = false)
    }

    /**
     * Expects a 1-based page no greater than the array sizes. isLastPage holds only when page
     * equals totalPages.
     */
    fun updateFooter(page: Int, totalPages: Int, isLoading: Boolean) = presentState(AddPreferencesState.FooterUpdate(topLevelCategoryAlias = topLevelCategoryAliases[page - 1], hasUserSavedBefore = hasPrefBeenSavedBefore[page - 1], isLastPage = page == totalPages, isLoading = isLoading))

    /**
     * sectionIndex counts positions within the list at each recursion level. A category with
     * subcategories gets null items and recursively mapped children, and display types other than
     * check list or single select also give null items.
     */
    fun mapCategories(categories: List<PreferenceCategoryV2AppModel>): List<PreferenceCategoryViewModel> = categories.mapIndexed { sectionIndex: Int, category ->
        val items = if (category.subcategories == null) {
            when (category.displayType) {
                // the tooltip goes on the second preference of the first category, only once
                PreferenceDisplayType.CHECK_LIST -> category.preferences?.mapIndexed { index: Int, item -> toCheckListViewModel(item, index == 1 && sectionIndex == 0 && shouldTooltipBeSet.apply { shouldTooltipBeSet = false }) }
                PreferenceDisplayType.SINGLE_SELECT -> category.preferences?.map { item -> toSingleSelectViewModel(item) }
                else -> null
            }
        } else {
            null
        }
        PreferenceCategoryViewModel(category.alias, category.title, category.subtitle, category.subcategories?.let { sections -> mapCategories(sections) }, items, category.displayType)
    }

    /**
     * Selects what the save callbacks do: PAGE marks the page saved and advances, and
     * FINAL_PAGE_NO_SELECTION finishes the flow.
     */
    enum class Type {
        PAGE, FINAL_PAGE_NO_SELECTION
    }
}

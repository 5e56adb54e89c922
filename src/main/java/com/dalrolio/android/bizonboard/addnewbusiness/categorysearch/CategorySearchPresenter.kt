/*
 * Drives the category-picking step of adding a new business, turning view events into view-state
 * posts and keeping the chosen categories in the shared form values. Setup must arrive first,
 * because it stores the form values that every other handler reads and subscribes the search
 * pipeline. Search requests pass through a subject, are debounced, turned into result lists and
 * handed back on the UI scheduler to handleSearchResults. handleSearchResults switches the results
 * area between the prompt, an empty-results component and a results list. Result clicks and pill
 * clicks edit the selection list in place, then repost the selected pills and the continue button
 * visibility.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.categorysearch

import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.actions.ClearSearchAction
import com.dalrolio.android.automvibento.actions.SearchResultsAction
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.businesssearch.BusinessSearchModel
import com.dalrolio.android.categories.CategoryDto
import com.dalrolio.android.categorysearchcomponents.CategorySearchEmptyComponent
import com.dalrolio.android.categorysearchcomponents.CategorySearchLoadingComponent
import com.dalrolio.android.categorysearchcomponents.CategorySearchResultsComponent
import com.dalrolio.android.categorysearchcomponents.CategorySearchState
import com.dalrolio.android.categorysearchcomponents.SelectedCategoriesComponent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.newbusiness.NbaFormValues
import com.dalrolio.android.newbusiness.NbaRepository
import com.dalrolio.android.rg1.h
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchrequests.CategorySearchRequest
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * This is our CategorySearch AutoMVI presenter, which manages all of the logic around what happens
 * when our category search view is displayed
 */
internal class CategorySearchPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<CategorySearchEvent, CategorySearchViewState>(eventBus),
    KoinComponent {

    /**
     * Assigned only in onSetup, so any handler that runs before Setup throws because the lateinit
     * is still unset. Its categorySelections list is the live selection that the click handlers
     * change in place.
     */
    lateinit var nbaFormValues: NbaFormValues

    val nbaRepository: NbaRepository by inject()
    private val schedulerProvider: SchedulerProvider by inject()
    private val analytics: AnalyticsTracker by inject()

    /**
     * The lazy delegate has no synchronization, and this component is posted only by reset when
     * the search pipeline fails.
     */
    private val categoryListState: BusinessSearchModel by lazy(LazyThreadSafetyMode.NONE) { BusinessSearchModel() }
    private val emptyState: CategorySearchEmptyComponent by lazy(LazyThreadSafetyMode.NONE) { CategorySearchEmptyComponent() }
    /**
     * Created eagerly and reused, and handleSearchResults replaces its categories with each
     * non-empty result list before posting it again.
     */
    private val selectedCategories: CategorySearchResultsComponent = CategorySearchResultsComponent(eventBus)
    private val searchState: CategorySearchLoadingComponent by lazy(LazyThreadSafetyMode.NONE) { CategorySearchLoadingComponent() }
    /**
     * Carries requests from onPerformSearch into the pipeline built in onSetup, and a
     * PublishSubject drops anything sent before that subscription exists.
     */
    private val searchSubject: PublishSubject<CategorySearchRequest> = PublishSubject.create()

    @EventHandler(eventClass = CategorySearchEvent.Setup::class)
    fun onSetup(state: CategorySearchEvent.Setup) {
        nbaFormValues = state.nbaFormValues
        // Set up the default states
        postStateChange(ClearSearchAction)
        // Show any previously selected categories
        publishSelection()
        // See if we should show the category continue btn
        updateContinueButton()
        // Debounce keeps only the last request after 500 ms of quiet, so requests at 0, 200 and
        // 400 ms give one search for the third at about 900 ms. Results are always passed on with
        // isError false, and an error goes to reset.
        autoDispose(
            searchSubject
                .debounce(500L, TimeUnit.MILLISECONDS, schedulerProvider.backgroundScheduler())
                .compose(CategorySearchState(this))
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe({ handleSearchResults(it, false) }, { reset() })
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        analytics.track(
            BizOnboardBizActions.ADD_BUSINESS_CATEGORY_VIEW
        )
    }

    @EventHandler(eventClass = CategorySearchEvent.PillClicked::class)
    private fun onPillClicked(event: CategorySearchEvent.PillClicked) {
        // This is the live list, so the removal changes the form values directly, and an unknown
        // id removes nothing.
        val categories = nbaFormValues.categorySelections
        categories.find { it.id == event.categoryId }?.let { categories.remove(it) }
        updateContinueButton()
        postStateChange(ClearSearchAction)
        // With no pills left, the prompt takes their place, and otherwise the remaining pills are
        // posted again.
        if (nbaFormValues.categorySelections.isEmpty()) {
            postState(CategorySearchViewState.PromptVisibility(true))
        } else {
            publishSelection()
        }
    }

    @EventHandler(eventClass = CategorySearchEvent.PerformSearch::class)
    private fun onPerformSearch(event: CategorySearchEvent.PerformSearch) {
        // Clear any input errors
        postState(CategorySearchViewState.ClearInputErrors)
        postStateChange(ClearSearchAction)
        // The loading component shows at once, before the 500 ms debounce delay ends.
        postStateChange(SearchResultsAction(searchState))
        // Queue a category search
        val categoryName = event.categoryName
        searchSubject.onNext(CategorySearchRequest(categoryName, nbaFormValues.countryCode))
    }

    @EventHandler(eventClass = CategorySearchEvent.ContinueToNextScreenClicked::class)
    private fun onContinueToNextScreenClicked(event: CategorySearchEvent.ContinueToNextScreenClicked) {
        // Clear any input errors
        postState(CategorySearchViewState.ClearInputErrors)
        // Verify user input does not contain emoji
        val hasEmoji = h.c(event.searchText)
        // At most one input error is posted, because REQUIRED_FIELD is skipped when this check is
        // true.
        if (hasEmoji) {
            postState(CategorySearchViewState.InputError(InputErrorType.NO_EMOJI))
        }
        // toList makes a new list, so later pill edits do not change finalCategories.
        val categories = nbaFormValues.categorySelections.toList()
        // A non-empty selection continues even when NO_EMOJI was just posted.
        if (categories.isEmpty()) {
            if (!hasEmoji) {
                postState(CategorySearchViewState.InputError(InputErrorType.REQUIRED_FIELD))
            }
            return
        }

        nbaFormValues.finalCategories = categories
        analytics.track(
            BizOnboardBizActions.ADD_BUSINESS_CATEGORY_CONTINUE_CLICK
        )
        postState(CategorySearchViewState.ContinueToNextScreen)
    }

    @EventHandler(eventClass = EventState::class)
    private fun onCategoryClick(event: EventState<CategoryDto>) {
        postStateChange(ClearSearchAction)
        // Modify our selected categories
        val categories = nbaFormValues.categorySelections
        val category: CategoryDto = event.item
        // A duplicate id adds nothing, but the pills are still reposted.
        if (categories.find { it.id == category.id } == null) {
            // A top-level item is refused while one of its children is selected. For example, with
            // a child whose parentAlias is "food" selected, clicking "food" leaves the list
            // unchanged.
            if (category.parentAlias == null) {
                // Safety check to see if the new category is a parent of another selected category
                val childCategory = categories.find {
                    it.parentAlias == category.alias
                }
                if (childCategory != null) {
                    // A child of this category is already selected, so it is not added
                    publishSelection()
                    postState(CategorySearchViewState.CategorySelected)
                    updateContinueButton()
                    return
                }
            }
            // See if we need to remove the parent category
            val parentAlias = category.parentAlias
            // Picking a child replaces its selected parent. With "food" selected, picking an item
            // whose parentAlias is "food" removes "food" and adds the child.
            categories.find { it.parentAlias == null && it.alias == parentAlias }
                ?.let { categories.remove(it) }
            // Add the newly selected category
            categories.add(category)
        }
        publishSelection()
        postState(CategorySearchViewState.CategorySelected)
        // Update the continue button
        updateContinueButton()
    }

    /**
     * Posts whether the user has selected at least one category
     */
    fun updateContinueButton() {
        // For example, no selections hide the button and one or more show it.
        val shouldShowLocationBtn = nbaFormValues.categorySelections.isNotEmpty()
        postState(CategorySearchViewState.LocationButtonVisibility(shouldShowLocationBtn))
    }

    // Show the selected categories
    fun publishSelection() {
        // A new component is built on every call and given the current selection list.
        val selectedState = SelectedCategoriesComponent(eventBus)
        selectedState.categories = nbaFormValues.categorySelections
        postStateChange(
            SearchResultsAction(
                selectedState
            )
        )
    }

    /**
     * This handles showing the correct states once we get search results
     */
    fun handleSearchResults(results: List<CategoryDto>?, isError: Boolean) =
        when {
            // Null results fall back to the prompt when nothing is selected, and otherwise to the
            // selected pills.
            results == null -> if (nbaFormValues.categorySelections.isEmpty()) {
                postStateChange(ClearSearchAction)
                postState(CategorySearchViewState.PromptVisibility(true))
                postState(CategorySearchViewState.ResultsVisibility(false))
            } else {
                postStateChange(ClearSearchAction)
                publishSelection()
            }
            // An empty list posts NoResults and puts the empty component in the results area.
            results.isEmpty() && !isError -> {
                postState(CategorySearchViewState.NoResults)
                postStateChange(ClearSearchAction)
                postState(CategorySearchViewState.PromptVisibility(false))
                postState(CategorySearchViewState.ResultsVisibility(true))
                postStateChange(SearchResultsAction(emptyState))
            }
            // Reached only for a non-empty list, because null and empty lists were handled above.
            !isError -> {
                selectedCategories.categories = results
                postStateChange(ClearSearchAction)
                postState(CategorySearchViewState.PromptVisibility(false))
                postState(CategorySearchViewState.ResultsVisibility(true))
                postStateChange(SearchResultsAction(selectedCategories))
            }
            else -> {
            }
        }

    /**
     * Resets the view to its default state
     */
    private fun reset() {
        // Hides both the prompt and the results, then posts categoryListState in the results area.
        postStateChange(ClearSearchAction)
        postState(CategorySearchViewState.PromptVisibility(false))
        postState(CategorySearchViewState.ResultsVisibility(false))
        postStateChange(SearchResultsAction(categoryListState))
    }
}

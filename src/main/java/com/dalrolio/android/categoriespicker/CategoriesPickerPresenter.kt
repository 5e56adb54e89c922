package com.dalrolio.android.categoriespicker

import com.dalrolio.android.apis.bizapp.models.CategorySuggestions
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.categories.Category
import com.dalrolio.android.categories.CategorySuggestion
import com.dalrolio.android.categorycomponents.CategorySuggestionsComponent
import com.dalrolio.android.categorycomponents.SelectedCategoryViewHolder
import com.dalrolio.android.serializable.Category as PickedCategory

/**
 * The new-business form's categories picker: what the owner types is looked up among the business
 * categories ([CategorySuggestionsRequest]); a category tapped joins those picked (the form's
 * [ViewModel], which the form reads back), a picked one can be removed; "continue" goes back to
 * the form.
 */
class CategoriesPickerPresenter : SelectedCategoryViewHolder.Presenter, CategorySuggestionsComponent.Presenter {
    private var view: CategoriesPickerView? = null
    private var viewModel: ViewModel? = null
    private var request: CategorySuggestionsRequest? = null
    private var viewCreated = false

    /** A new view: it shows the picked categories once attached. */
    fun onViewCreated() {
        viewCreated = true
    }

    fun attach(view: CategoriesPickerView, viewModel: ViewModel) {
        this.view = view
        this.viewModel = viewModel
        if (viewCreated) {
            viewCreated = false
            view.setSearchContainerVisible(true)
            view.showSelectedCategories(picked())
            if (viewModel.selectedCategories.isEmpty()) view.showKeyboard()
        }
    }

    fun onStop() {
        request = null
        view = null
    }

    fun onSearchQueryChanged(query: String) {
        val view = view ?: return
        val term = query.trim()
        if (term.isEmpty()) {
            request = null
            view.setLoading(false)
            view.showSelectionList()
            return
        }
        view.setLoading(true)
        request = CategorySuggestionsRequest(term, object : ApiRequest.Callback<CategorySuggestions> {
            override fun onSuccess(finished: ApiRequest<*, *, *>, result: CategorySuggestions) {
                if (finished !== request) return
                request = null
                val pickedAliases = picked().map { it.alias }.toSet()
                this@CategoriesPickerPresenter.view?.run {
                    setLoading(false)
                    showSearchResults(result.suggestions
                        .map { Category(it.category.title, it.category.alias ?: it.category.id, it.category.parentTitle,
                            it.titleMatch, it.parentTitleMatch == true) }
                        .filter { it.alias !in pickedAliases })
                }
            }

            override fun onError(failed: ApiRequest<*, *, *>, e: YelpException) {
                if (failed !== request) return
                request = null
                this@CategoriesPickerPresenter.view?.run {
                    setLoading(false)
                    showError()
                }
            }
        }).also { it.execute() }
    }

    fun onSearchFieldClicked() {
        view?.showKeyboard()
    }

    override fun onSuggestionClicked(suggestion: CategorySuggestion) {
        val viewModel = viewModel ?: return
        viewModel.selectedCategories.add(PickedCategory(suggestion.category.name, suggestion.category.alias, 0))
        view?.run {
            clearSearchText()
            hideKeyboard()
            showSelectedCategories(picked())
        }
    }

    override fun onRemoveCategoryClicked(category: Category) {
        viewModel?.selectedCategories?.removeAll { it.categoryFilter == category.alias }
        view?.showSelectedCategories(picked())
    }

    fun onContinueClicked() {
        view?.run {
            hideKeyboard()
            navigateBack()
        }
    }

    private fun picked(): List<Category> =
        viewModel?.selectedCategories.orEmpty().map { Category(it.name, it.categoryFilter) }
}

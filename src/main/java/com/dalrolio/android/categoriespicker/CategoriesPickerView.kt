package com.dalrolio.android.categoriespicker

import com.dalrolio.android.categories.Category

/** The new-business form's categories picker, as its presenter drives it. */
interface CategoriesPickerView {
    fun showSelectionList()
    fun showSelectedCategories(categories: List<Category>)
    fun showKeyboard()
    fun hideKeyboard()
    fun showSearchResults(searchResults: List<Category>)
    fun clearSearchText()
    fun showError()
    fun setSearchContainerVisible(shouldBeVisible: Boolean)
    fun setLoading(isLoading: Boolean)
    fun navigateBack()
}

/*
 * Lets the owner search for business categories and pick several, acting as the passive view that
 * a categories-picker presenter drives. Views are bound in onCreateView, then adapters and
 * listeners are wired in onViewCreated, and the presenter is attached with the activity-scoped
 * ViewModel in onStart and notified again in onStop. The presenter answers text changes, clicks
 * and back navigation by calling the view methods here, which swap between the suggestion list and
 * the selection list and manage keyboard, loading and error states. The chosen categories and the
 * form-expanded flag survive recreation through the ViewModel's saveState and restoreState on the
 * instance-state bundle.
 */
package com.dalrolio.android.bizonboard.nba.ui

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.backpress.BackPressHandler
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.bizonboard.widgets.ValidatedEditTextContainer
import com.dalrolio.android.categories.Category
import com.dalrolio.android.categories.CategorySuggestion
import com.dalrolio.android.categoriespicker.CategoriesPickerPresenter
import com.dalrolio.android.categoriespicker.CategoriesPickerView
import com.dalrolio.android.categorycomponents.CategorySuggestionsComponent
import com.dalrolio.android.categorycomponents.SelectedCategoryViewHolder
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.components.ListComponent
import com.dalrolio.android.styleguide.widgets.BurstSpinner
import com.dalrolio.android.styleguide.widgets.Button
import com.dalrolio.android.ui.util.KeyboardUtils as KeyboardUtil
import com.dalrolio.android.bizutils.SpannableHelper as SpannableUtil
import kotlin.LazyThreadSafetyMode

class CategoriesPickerFragment : Fragment(), CategoriesPickerView, BackPressHandler {

    /**
     * Scoped to the activity, so every fragment that asks the same provider for this class shares
     * one instance and its selected categories.
     */
    private val viewModel: ViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ViewModel::class.java)
    }

    /**
     * Resolved from the global Koin context without synchronization; the property initializers
     * just below read it, so it is created while the fragment itself is being constructed.
     */
    private val presenter: CategoriesPickerPresenter by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.core.context.GlobalContext.get().get(CategoriesPickerPresenter::class, null, null)
    }

    private val suggestionAdapter = CategorySuggestionsComponent(presenter)
    private val selectionAdapter: ListComponent<SelectedCategoryViewHolder.Presenter, Category> =
        ListComponent(presenter, SelectedCategoryViewHolder::class.java, 1)
    /**
     * These lateinit views are set in onCreateView; any presenter callback that reaches them
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var suggestionController: ComponentController
    private lateinit var selectionController: ComponentController
    private lateinit var suggestionRecyclerView: RecyclerView
    private lateinit var selectionRecyclerView: RecyclerView
    private lateinit var categoriesEditText: EditText
    private lateinit var continueButton: Button
    private lateinit var categoriesSearchContainer: ValidatedEditTextContainer
    private lateinit var loadingBurst: BurstSpinner

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.biz_onboard_fragment_categories_picker, container, false)

        // find the other views on the fragment
        suggestionRecyclerView = view.findViewById(R.id.suggestionRecyclerView)
        selectionRecyclerView = view.findViewById(R.id.selectionRecyclerView)
        categoriesEditText = view.findViewById(R.id.categoriesEditText)
        continueButton = view.findViewById(R.id.continueButton)
        categoriesSearchContainer = view.findViewById(R.id.categoriesSearchContainer)
        loadingBurst = view.findViewById(R.id.loadingBurst)

        // return the fragment's view
        return view
    }

    /**
     * Writes the form-expanded flag and the selected categories into the bundle that restoreState
     * later reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        viewModel.saveState(outState)
    }

    /**
     * Runs only when there is saved state, and before super, so the ViewModel is refilled before
     * view state finishes restoring; restoreState clears the current selection first, so the
     * bundle's categories replace it rather than being merged.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            viewModel.restoreState(it)
        }

        super.onViewStateRestored(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start, after onViewCreated has bound the views the presenter's
        // callbacks touch.
        presenter.attach(this, viewModel)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // instantiate our component controllers
        suggestionController = ComponentController(suggestionRecyclerView)
        selectionController = ComponentController(selectionRecyclerView)

        // register our adapters with recycler views
        suggestionController.addComponentGroup(suggestionAdapter)
        selectionController.addComponent(selectionAdapter)

        // Each change of the search text is forwarded to the presenter as a plain string; a null
        // query is ignored.
        categoriesEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // no-op
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no-op
            }

            override fun onTextChanged(query: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (query != null) {
                    presenter.onSearchQueryChanged(query.toString())
                }
            }
        })
        categoriesEditText.setOnClickListener { presenter.onSearchFieldClicked() }
        suggestionRecyclerView.addOnScrollListener(ScrollStateListener())
        continueButton.setOnClickListener { presenter.onContinueClicked() }

        // Called last, so the listeners and adapters are ready before the presenter first pushes
        // state to the view.
        presenter.onViewCreated()
    }

    /**
     * Returns true to consume the press; returning false leaves it to the next handler, which can
     * leave the screen.
     */
    override fun onBackPressed(): Boolean {
        // if the search results are visible, and there is a selection, we want to close the results
        // dialog
        if ((suggestionRecyclerView.visibility == View.VISIBLE) && (selectionRecyclerView.childCount != 0)) {
            setSuggestionsVisible(false)
            return true
        }
        return false
    }

    override fun showSelectionList() {
        setSuggestionsVisible(false)
    }

    override fun showSelectedCategories(categories: List<Category>) {
        setSuggestionsVisible(false)
        selectionAdapter.setData(categories)
    }

    override fun showKeyboard() {
        KeyboardUtil.showKeyboard(categoriesEditText)
    }

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(categoriesEditText)
    }

    /**
     * Each result becomes a spannable label "parent > name", with a part highlighted when its flag
     * is set; for a parent Food and a highlighted name Pizza it is plain "Food > " followed by
     * highlighted "Pizza", and its list index is kept as the suggestion's position.
     */
    override fun showSearchResults(searchResults: List<Category>) {
        setSuggestionsVisible(true)
        val suggestions = searchResults.mapIndexed { index, category ->
            val boldKeywordHierarchy = SpannableStringBuilder()
            category.parentName?.let { parentName ->
                if (category.parentNameHighlighted) {
                    SpannableUtil.appendHighlighted(
                            boldKeywordHierarchy,
                            context,
                            parentName,
                            R.color.black_regular_interface
                    )
                } else {
                    boldKeywordHierarchy.append(parentName)
                }
                boldKeywordHierarchy.append(" > ")
            }
            if (category.nameHighlighted) {
                SpannableUtil.appendHighlighted(
                        boldKeywordHierarchy,
                        context,
                        category.name,
                        R.color.black_regular_interface
                )
            } else {
                boldKeywordHierarchy.append(category.name)
            }
            CategorySuggestion(index, category, boldKeywordHierarchy)
        }
        val suggestionsComponent = suggestionAdapter.suggestionsComponent
        // The data is replaced even when empty, before the group's children are swapped.
        suggestionsComponent.setData(suggestions)
        // show the empty state instead of the suggestions when nothing matches
        if (suggestions.isEmpty()) {
            // The contains checks make each add or remove happen at most once, so repeated results
            // of the same emptiness leave the group unchanged.
            if (suggestionAdapter.containsComponent(suggestionAdapter.suggestionsComponent)) {
                suggestionAdapter.removeComponent(suggestionAdapter.suggestionsComponent)
            }
            if (!suggestionAdapter.containsComponent(suggestionAdapter.emptyStateComponent)) {
                suggestionAdapter.addComponent(suggestionAdapter.emptyStateComponent)
            }
        } else {
            if (!suggestionAdapter.containsComponent(suggestionAdapter.suggestionsComponent)) {
                suggestionAdapter.addComponent(suggestionAdapter.suggestionsComponent)
            }
            if (suggestionAdapter.containsComponent(suggestionAdapter.emptyStateComponent)) {
                suggestionAdapter.removeComponent(suggestionAdapter.emptyStateComponent)
            }
        }
    }

    override fun clearSearchText() {
        // Setting empty text also fires the TextWatcher above, so the presenter receives an empty
        // query.
        categoriesEditText.setText(null)
    }

    override fun showError() {
        // Shown on the search container; setLoading clears it again on the next loading change.
        categoriesSearchContainer.setError(getString(R.string.biz_onboard_something_went_wrong))
    }

    override fun setSearchContainerVisible(shouldBeVisible: Boolean) {
        if (shouldBeVisible) {
            categoriesSearchContainer.visibility = View.VISIBLE
            // Focus moves to the search field whenever the container is shown, so typing goes
            // there directly.
            categoriesEditText.requestFocus()
        } else {
            categoriesSearchContainer.visibility = View.GONE
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Any earlier error is cleared both when loading starts and when it ends.
        categoriesSearchContainer.setError(null)
        if (isLoading) {
            loadingBurst.visibility = View.VISIBLE
            loadingBurst.start()
        } else {
            loadingBurst.visibility = View.GONE
            loadingBurst.stop()
        }
    }

    /**
     * Keeps the two lists mutually exclusive; GONE also takes the hidden list out of layout.
     */
    private fun setSuggestionsVisible(shouldBeVisible: Boolean) {
        if (shouldBeVisible) {
            selectionRecyclerView.visibility = View.GONE
            suggestionRecyclerView.visibility = View.VISIBLE
        } else {
            selectionRecyclerView.visibility = View.VISIBLE
            suggestionRecyclerView.visibility = View.GONE
        }
    }

    override fun navigateBack() {
        // Pops this destination off the navigation back stack.
        findNavController().popBackStack()
    }

    /**
     * Hides the keyboard when the user starts dragging the suggestions list.
     */
    class ScrollStateListener : RecyclerView.OnScrollListener() {

        /**
         * The keyboard is hidden only when a drag starts, not while the list flings or settles.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtil.hideKeyboard(recyclerView)
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}

/*
 * Shows search filters as a bottom sheet driven by an MVI presenter. Tapping the close icon emits
 * CloseClick through the view helper, and when a CloseState arrives, closeBottomSheet dismisses
 * the dialog. Once the view exists, a caption controller bound to the recycler view is filled with
 * example components. The dialog opens fully expanded.
 */
package com.dalrolio.android.search.ui.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrolio.android.R
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.mviview.FragmentInjector as Injector
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.searchfilters.ExampleComponents
import com.dalrolio.android.searchfilters.SearchFiltersModel
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment

internal class SearchFiltersBottomSheetFragment : AutoMviBottomSheetFragment<SearchFiltersIntent, SearchFiltersState>(null) {

    private val recyclerView: RecyclerView by bindView(R.id.search_filters_recycler_view)

    init {
        // Tapping the close icon sends a CloseClick intent.
        viewHelper.eventClickView<View>(R.id.search_filters_close_icon, SearchFiltersIntent.CloseClick)
    }

    /**
     * Assigned in onViewCreated, so reading it before then throws because it is lateinit.
     */
    lateinit var componentController: CaptionComponentViewController

    @OnState(stateClass = SearchFiltersState.CloseState::class)
    private fun closeBottomSheet() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.search_filters_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built only after the layout is inflated, since recyclerView is bound to a view id in
        // that layout.
        componentController = CaptionComponentViewController(recyclerView)

        (0..19).forEach {
            // The range 0..19 is inclusive, so twenty components are added, labelled Example
            // Component 0! through Example Component 19!.
            ExampleComponents.add("Example Component $it!", componentController)

        }

    }
    override fun createPresenter(): MviPresenter<SearchFiltersIntent> {
        // The presenter gets the fragment's event bus and a SearchFiltersModel that the injector
        // supplies for this fragment.
        return SearchFiltersPresenter(eventBus, Injector.get(this, SearchFiltersModel::class))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast expects the superclass to build a BottomSheetDialog, and any other dialog type
        // throws ClassCastException here.
        val bottomSheetDialog = dialog as BottomSheetDialog
        dialog.setOnShowListener {
            // Show the sheet fully expanded.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}

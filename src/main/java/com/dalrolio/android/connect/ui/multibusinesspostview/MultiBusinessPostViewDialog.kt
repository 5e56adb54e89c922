/*
 * Shows a bottom sheet dialog that pages through businesses in a ViewPager, with pages built by
 * MultiBusinessPostPagerAdapter from values in the fragment arguments. State handlers drive the
 * paging: Close dismisses the dialog, ShowNext moves forward or dismisses after the last page, and
 * ShowPrevious steps back. When the dialog is shown, the sheet is expanded and its callback is
 * replaced. Hosts can hook in through onPostView and onDetachCallback.
 */
package com.dalrolio.android.connect.ui.multibusinesspostview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrolio.android.R
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.connect.ui.businesspostdetailspage.SingleBusinessPostViewFragment
import com.dalrolio.android.model.connect.SingleBusinessStory
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import kotlin.LazyThreadSafetyMode

class MultiBusinessPostViewDialog : AutoMviBottomSheetFragment<MultiBusinessPostViewEvent, MultiBusinessPostViewState>() {

    /**
     * Each argument is read once, on first access, without locking. requireArguments throws if the
     * fragment has no argument bundle.
     */
    private val singleBusinessStories: ArrayList<SingleBusinessStory>? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelableArrayList<SingleBusinessStory>("single_business_stories")
    }

    private val businessIds: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        // A missing array gives an empty list rather than null.
        requireArguments().getStringArray("business_ids")?.asList() ?: emptyList()
    }

    private val startingBusinessIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
        // This key holds the index of the starting page, which defaults to 0.
        requireArguments().getInt("starting_business_id", 0)
    }

    private val startingPostIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt("starting_post_index", 0)
    }

    private val source: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("source", "")
    }

    /**
     * No-op by default; hosts assign their own handler.
     */
    var onPostView: (businessId: String, storyId: String) -> Unit = { _, _ -> }

    override fun createPresenter(): MultiBusinessPostViewPresenter {
        return MultiBusinessPostViewPresenter(eventBus)
    }

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet_WhiteSystemNav_Rounded
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.multi_business_post_view_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy argument values are first read here. The dialog acts as the adapter's event
        // listener and shares its event bus.
        viewPager.adapter =
            MultiBusinessPostPagerAdapter(
                childFragmentManager,
                eventListener = this@MultiBusinessPostViewDialog,
                eventBusRx = eventBus,
                businessIds = businessIds,
                singleBusinessStories = singleBusinessStories,
                startingPostIndex = startingPostIndex,
                source = source
            )

        // The start page is set before the listener is added, so this initial jump is not reported
        // to it.
        viewPager.currentItem = startingBusinessIndex
        viewPager.addOnPageChangeListener(ViewPagerPageChangeListener(this))
    }

    private val viewPager: ViewPager by bindView(R.id.multi_business_post_view_pager)

    var currentSingleBusinessPostView: SingleBusinessPostViewFragment? = null

    @OnState(stateClass = MultiPostViewResult.Close::class)
    private fun dismissDialog() {
        dismiss()
    }

    @OnState(stateClass = MultiPostViewResult.ShowNext::class)
    private fun moveToNextBusiness() {
        val nextIndex = viewPager.currentItem + 1
        // With 3 pages on index 2, nextIndex is 3, which equals count, so the dialog closes. If
        // the adapter is null, the check fails and the pager moves instead.
        if (nextIndex == viewPager.adapter?.count) {
            dismissDialog()
        } else {
            // Passing false switches pages without a smooth scroll.
            viewPager.setCurrentItem(viewPager.currentItem + 1, false)
        }
    }

    @OnState(stateClass = MultiPostViewResult.ShowPrevious::class)
    private fun moveToPreviousBusiness() {
        // ViewPager clamps the index, so on page 0 this stays on page 0.
        viewPager.setCurrentItem(viewPager.currentItem - 1, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view is looked up only once the dialog is shown, after its layout exists.
        dialog.setOnShowListener {
            // Expand the bottom sheet and replace its callback
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                expand(behavior)
                // The callback replaces the one set by the behaviour until now.
                behavior.setBottomSheetCallback(BottomSheetDragDownCallback(behavior))

            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var onDetachCallback: () -> Unit = {}

    override fun onDetach() {
        super.onDetach()
        // The host callback runs after the base detach.
        onDetachCallback.invoke()
    }
    companion object {

        private fun expand(behavior: BottomSheetBehavior<*>) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}

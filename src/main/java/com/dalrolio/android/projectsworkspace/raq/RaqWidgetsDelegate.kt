/*
 * Inflates the request-quotes FAB into the parent and ties it to a list given by id. Taps and
 * scroll deltas go out as events. States then change the FAB and set the list's bottom padding so
 * the FAB does not cover the last items. A QuotesRequestedEvent state opens the select-service
 * fragment through the launcher lambda, carrying the entry point.
 */
package com.dalrolio.android.projectsworkspace.raq

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviViewDelegate
import com.dalrolio.android.cookbook.CookbookFloatingActionButton
import com.dalrolio.android.mvibase.Presenter
import com.dalrolio.android.states.StateHandler
import kotlin.Lazy
import com.dalrolio.android.pagination.recyclerview.addOnScrollListenerLifecycleAware
import com.dalrolio.android.raqcontract.LandingTopEvent
import com.dalrolio.android.raqcontract.ProjectListScrolledEvent
import com.dalrolio.android.raqcontract.QuotesRequestedEvent
import com.dalrolio.android.raqcontract.RaqFabClickedEvent
import com.dalrolio.android.raqcontract.ScrollDownEvent
import com.dalrolio.android.raqcontract.ScrollUpEvent
import com.dalrolio.android.raqcontract.ShowRaqFabEvent
import com.dalrolio.android.serviceslib.shared.MviViewHelper

class RaqWidgetsDelegate(
    parent: ViewGroup,
    lifecycle: Lifecycle,
    eventBus: EventBusRx,
    val fragmentLauncher: (Fragment, String) -> Unit,
    recyclerViewId: Int
) : AutoMviViewDelegate<Any, Any?>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_raq_fab, parent, true),
    lifecycle,
    MviViewHelper(eventBus)
) {

    /**
     * The FAB and the list are bound lazily, so they are looked up on first use rather than at
     * construction.
     */
    private val fabLazy: Lazy<CookbookFloatingActionButton> = helper.bindView(R.id.fab_request_quotes)

    /**
     * Bottom padding, in dp, given to the list when the FAB is hidden. At 0 the hidden state
     * leaves no extra space.
     */
    @JvmField
    var extraBottomPadding: Int = 0
    private val recyclerLazy: Lazy<RecyclerView> = helper.bindView(recyclerViewId)
    val fab: CookbookFloatingActionButton
        get() = fabLazy.value

    override fun onCreate(owner: LifecycleOwner) {
        fab.setOnClickListener { helper.postEvent(RaqFabClickedEvent) }
        // Posts each vertical scroll delta dy as an event: positive toward the list's end,
        // negative toward its start.
        val scrollUpListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                helper.postEvent(ProjectListScrolledEvent(dy))
            }
        }
        recyclerLazy.value.addOnScrollListenerLifecycleAware(scrollUpListener, lifecycle)
    }

    @StateHandler(stateClass = ScrollUpEvent::class)
    fun onRaqFabExtended() {
        fab.s(fab.v)
    }

    @StateHandler(stateClass = LandingTopEvent::class)
    fun onRaqFabHidden() {
        fab.s(fab.x)
        // extraBottomPadding is read as dp: a value of 8 at density 2.0 gives 16 px, truncated by
        // toInt.
        val paddingInDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, extraBottomPadding.toFloat(), recyclerLazy.value.getContext().getResources().getDisplayMetrics()
        ).toInt()
        val recyclerView = recyclerLazy.value
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, paddingInDp)
    }

    @StateHandler(stateClass = ShowRaqFabEvent::class)
    fun onRaqFabShown() {
        // Runs only while the FAB is not shown, so repeated ShowRaqFabEvent states add no further
        // pre-draw listeners.
        if (!fab.isShown()) {
            fab.s(fab.w)
            val extendedFabButton = fab
            // Once the FAB is measured, pad the list so its last item is not covered by the FAB.
            OneShotPreDrawListener.add(
                extendedFabButton, Runnable {
                val mlp = extendedFabButton.getLayoutParams() as? MarginLayoutParams
                val mlp1 = extendedFabButton.getLayoutParams() as? MarginLayoutParams
                // Padding is the measured height plus the top and bottom margins, in pixels: a 56
                // px FAB with 16 px margins gives 88 px. Layout params without margins count as 0.
                val totalPadding = extendedFabButton.getMeasuredHeight() + ((mlp?.topMargin ?: 0) + (mlp1?.bottomMargin ?: 0))
                val recyclerView = recyclerLazy.value
                recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, totalPadding)
            }
            )
        }
    }

    @StateHandler(stateClass = ScrollDownEvent::class)
    fun onRaqFabShrinked() {
        fab.s(fab.u)
    }

    override fun createPresenter(): Presenter<Any> = RaqWidgetsPresenter(helper.eventBus)

    @StateHandler(stateClass = QuotesRequestedEvent::class)
    fun requestQuotes(state: QuotesRequestedEvent) {
        // The entry point travels as a parcelable under KEY_ENTRY_POINT. The fragment is launched
        // under the same raq_tag that the empty-state button uses.
        val fragment: Fragment = RaqSelectServiceFragment()
        fragment.arguments = Bundle().apply { putParcelable("KEY_ENTRY_POINT", state.entryPoint) }
        fragmentLauncher(fragment, "raq_tag")
    }

}

/*
 * Shows a horizontal carousel by handing one content item to a CaptionComponentViewController that
 * drives an inner RecyclerView. Paginated adds a snap helper and a dot indicator list, and Plain
 * adds nothing. createView inflates the subclass's layoutId, then calls setupViews. The holder
 * then goes through bindView, with attachView and detachView around the time it is shown.
 * detachView saves the scroll position and laid-out height into the bound view model, and
 * attachView restores them, so a recycled holder reopens where that element left off. A
 * child-attach listener measures each child and, when one is taller than the list, disables the
 * measurement cache and requests a fresh layout.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.chaoscarousel.CarouselViewModel
import com.dalrolio.android.chaoscarousel.IndicatorAdapter
import com.dalrolio.android.chaosstyle.applyLayoutStyle
import com.dalrolio.android.chaosstyle.applyViewStyle
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.componentbase.ChaosComponentViewHolder
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator
import com.dalrolio.android.ui.widgets.recyclerview.snaphelper.CarouselSnapHelper

/**
 * The private constructor lets only the nested Paginated and Plain classes extend this class.
 */
abstract class ChaosCarouselComponentViewHolder private constructor() :
    ChaosComponentViewHolder<CarouselPresenter, CarouselViewModel>() {
    protected lateinit var root: View
    protected lateinit var recyclerView: RecyclerView
    private lateinit var viewController: CaptionComponentViewController

    /**
     * Holds the element from the latest bind. It is null until the first bind, and then the save
     * and restore steps in attach and detach do nothing.
     */
    private var currentElement: CarouselViewModel? = null
    private var dividerDecorator: DividerDecorator? = null

    protected abstract val layoutId: Int
    protected abstract fun setupViews()

    final override fun createView(parent: ViewGroup): View {
        root = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        viewController = CaptionComponentViewController(
            root.findViewById<RecyclerView>(R.id.carousel_recycler_view).also {
                // Nested scrolling is turned off so this horizontal list does not take part in an
                // enclosing parent's nested scrolling.
                it.isNestedScrollingEnabled = false
                recyclerView = it
            },
            RecyclerView.HORIZONTAL
        )
        // setupViews runs after root and recyclerView are assigned, so subclasses can use both
        // there.
        setupViews()
        return root
    }

    override fun attachView() {
        recyclerView.addOnChildAttachStateChangeListener(scrollListener)
        viewController.connect()
        // Saved scroll state is restored only when the layout manager is a LinearLayoutManager;
        // otherwise it is ignored.
        currentElement?.scrollState?.also {
            (recyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(
                it
            )
        }
        // A saved height is written into the list's layout params, so the list reopens at its last
        // laid-out height.
        currentElement?.height?.also {
            recyclerView.layoutParams = recyclerView.layoutParams.apply { height = it }
        }
    }

    override fun detachView() {
        recyclerView.removeOnChildAttachStateChangeListener(scrollListener)
        viewController.disconnect()
        // With no children, the stored scroll state is cleared instead of being saved.
        if (recyclerView.childCount < 1) {
            currentElement?.scrollState = null
        } else {
            (recyclerView.layoutManager as? LinearLayoutManager)?.also { layoutManager ->
                currentElement?.scrollState = layoutManager.onSaveInstanceState()
            }
        }
        // A height of 0 means the list was never laid out, so it is stored as null and attachView
        // will not pin the list to zero. For example, 240 is kept, while 0 becomes null.
        currentElement?.height = recyclerView.height.let { if (it > 0) it else null }
    }

    override fun bindView(presenter: CarouselPresenter, element: CarouselViewModel) {
        currentElement = element
        element.layoutListener?.onLayout(listOf(recyclerView))

        // This code keeps a single content item in the controller. An existing item that differs
        // from element.content is swapped for it, an equal one is left alone, and an empty
        // controller simply gets the content added.
        if (viewController.count > 0) {
            if (viewController.items[0] != element.content) {
                viewController.remove(viewController.items[0])
                viewController.addItem(element.content)
            }
        } else {
            viewController.addItem(element.content)
        }

        // Every decoration is removed, not just the one this holder added, so rebinding never
        // stacks dividers.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        // The decorator is built on every bind, so dividerSize follows the current element's style.
        val decorator = DividerDecorator(
            context = recyclerView.context,
            orientation = DividerDecorator.Orientation.HORIZONTAL,
            dividerWidthPx = element.style.config.dividerSize
        )
        recyclerView.addItemDecoration(decorator)
        dividerDecorator = decorator

        root.apply {
            applyViewStyle(this, element.style.viewStyle)
            applyLayoutStyle(this, element.style.layoutStyle)
        }
    }

    private val scrollListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // make sure the real height of the layout is known
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // The cache is re-enabled here because an earlier oversized child may have turned it
            // off below.
            if (layoutManager?.isMeasurementCacheEnabled == false) {
                layoutManager.isMeasurementCacheEnabled = true
            }
            // A size of 0 with UNSPECIFIED places no limit on the child, so measuring with it
            // gives the child's natural height.
            val sep = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(sep, sep)
            // When the list already has a height and a child needs more, the measurement cache is
            // turned off and a layout is posted for after the current pass. For example, a 300 px
            // child in a 200 px list triggers this.
            if (recyclerView.height > 0 && view.measuredHeight > recyclerView.height) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.also { layoutManager ->
                    layoutManager.isMeasurementCacheEnabled = false
                }
                recyclerView.post { recyclerView.requestLayout() }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // do nothing
        }
    }

    class Paginated : ChaosCarouselComponentViewHolder() {
        override val layoutId = R.layout.view_chaos_carousel_component_paginated
        private lateinit var indicatorAdapter: IndicatorAdapter
        private lateinit var indicatorRecyclerView: RecyclerView

        override fun bindView(presenter: CarouselPresenter, element: CarouselViewModel) {
            super.bindView(presenter, element)
            // The indicator's item count is set to the number of pages, and its selection is then
            // synced to the carousel's position.
            indicatorAdapter.itemCount = element.content.pages.items.size
            indicatorAdapter.updateSelection(recyclerView)

            val indicatorConfig = element.style.config.indicator
            // The indicator shows only for PageIndicator.Shown with visible true; any other config
            // hides it.
            indicatorRecyclerView.isVisible =
                indicatorConfig is PageIndicator.Shown && indicatorConfig.visible
        }

        override fun attachView() {
            super.attachView()
            // The scroll listener is added on attach and removed on detach, so it is registered
            // only while the view is attached.
            recyclerView.addOnScrollListener(indicatorScrollListener)
        }

        override fun detachView() {
            super.detachView()
            recyclerView.removeOnScrollListener(indicatorScrollListener)
        }

        override fun setupViews() {
            // The snap helper is attached once here, in setupViews, rather than on every bind.
            var snapHelper = CarouselSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)

            root.findViewById<RecyclerView>(R.id.carousel_dots_indicator_recycler_view).apply {
                layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                indicatorAdapter = IndicatorAdapter()
                adapter = indicatorAdapter
                indicatorRecyclerView = this
            }
        }

        private val indicatorScrollListener = object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Selection is updated only when scrolling stops, not on each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    indicatorAdapter.updateSelection(recyclerView)
                }
            }
        }
    }

    class Plain : ChaosCarouselComponentViewHolder() {
        override val layoutId = R.layout.view_chaos_carousel_component_plain
        override fun setupViews() {
        }
    }
}

/*
 * Binds a vertical stack element into a bordered card that holds two nested lists, one showing the
 * top component and one showing the bottom component. createView inflates the layout, caches its
 * views, builds one controller per list with item prefetch and nested scrolling turned off, and
 * routes clicks on the root and the container to a shared clickAction. bind must run after
 * createView. It swaps each list's component, sizes the root, the border layout and the card from
 * the presenter's width and height modes, and applies appearance, border, elevation and padding.
 * saveState and restoreState carry each list's scroll position through the bound element,
 * alongside the controllers' own state.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.verticalstack

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dalrolio.android.R
import com.dalrolio.android.chaoslayout.shouldFillHorizontally
import com.dalrolio.android.chaosmodels.ChaosVerticalStackElement
import com.dalrolio.android.chaosviews.applyBorderAppearance
import com.dalrolio.android.chaosviews.applyBorderLayoutCoordinates
import com.dalrolio.android.chaosviews.applyChaosAppearance
import com.dalrolio.android.chaosviews.applyElevation
import com.dalrolio.android.chaosviews.applyPadding
import com.dalrolio.android.chaosviews.configureForBackgroundType
import com.dalrolio.android.chaosviews.fillViewHorizontally
import com.dalrolio.android.chaosviews.resolveColor
import com.dalrolio.android.chaosviews.toPx
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.componentbase.ChaosComponentViewHolder as ComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment

class ChaosVerticalStackComponentViewHolder : ComponentViewHolder<Any, Any>() {

    lateinit var view: View
    lateinit var borderedContainer: ConstraintLayout
    lateinit var borderedContainerCardView: MaterialCardView
    lateinit var borderLayout: LinearLayout

    lateinit var topRecyclerView: RecyclerView
    lateinit var topComponentController: CaptionComponentViewController

    lateinit var bottomRecyclerView: RecyclerView
    lateinit var bottomComponentController: CaptionComponentViewController

    /**
     * Holds the last bound element so saveState and restoreState can store scroll positions on it;
     * while it is null (before the first bind), those scroll-state writes and reads do nothing.
     */
    var element: ChaosVerticalStackElement? = null
    /**
     * Replaced on every bind from the model's onClick; both click listeners read it at click time,
     * so rebinding changes the action without registering listeners again.
     */
    var clickAction: (() -> Unit)? = null

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_chaos_bordered_container_component, parent, false)
        this.view = view
        borderedContainer = view.findViewById(R.id.bordered_container)
        borderedContainerCardView = view.findViewById(R.id.container_card_view)
        borderLayout = view.findViewById(R.id.border_layout)

        topRecyclerView = view.findViewById(R.id.top_content_component_recycler_view)
        topComponentController = CaptionComponentViewController(topRecyclerView, 1).apply {
            layoutManager.isItemPrefetchEnabled = false
            topRecyclerView.isNestedScrollingEnabled = false
        }

        bottomRecyclerView = view.findViewById(R.id.bottom_content_component_recycler_view)
        bottomComponentController = CaptionComponentViewController(bottomRecyclerView, 1).apply {
            layoutManager.isItemPrefetchEnabled = false
            bottomRecyclerView.isNestedScrollingEnabled = false
        }

        view.context.resources.getDimensionPixelSize(R.dimen.ref_sizing_50x)
        view.context.resources.getDimensionPixelSize(R.dimen.legacy_cookbook_size_4)
        view.context.resources.getDimensionPixelSize(R.dimen.legacy_cookbook_size_8)

        // The container and the root both invoke the same action, and bind sets both clickable or
        // both not clickable.
        borderedContainer.setOnClickListener {
            clickAction?.invoke()
        }

        view.setOnClickListener {
            clickAction?.invoke()
        }

        return view
    }

    override fun bind(presenter: Any, element: Any) {
        // These casts throw if the holder is bound with any other presenter or element type.
        presenter as ChaosVerticalStackPresenter
        element as ChaosVerticalStackElement

        this.element = element

        // The registry is optional; when it is present, both nested lists are registered on every
        // bind.
        element.recyclerViewRegistry?.register(listOf(topRecyclerView, bottomRecyclerView))

        val bottomComponent = element.bottomComponent
        // Only the bottom component's child item count decides this flag, which controls the
        // bottom list's visibility and the border layout's height.
        val hasBottomContent = bottomComponent.childComponents.items.isNotEmpty()

        bindRecyclerView(
            recyclerView = topRecyclerView,
            controller = topComponentController,
            content = element.topComponent,
            horizontalAlignment = element.model.horizontalAlignment,
        )

        bindRecyclerView(
            recyclerView = bottomRecyclerView,
            controller = bottomComponentController,
            content = element.bottomComponent,
            horizontalAlignment = element.model.horizontalAlignment,
        )

        // The bottom list is still bound when it is empty and is only hidden, so it takes no
        // space.
        bottomRecyclerView.visibility = if (hasBottomContent) View.VISIBLE else View.GONE

        // The same width mode drives both whether the root fills horizontally and the card width
        // below.
        val alignment = presenter.widthMode()
        view.fillViewHorizontally(
            horizontallyFillable = alignment == ChaosVerticalStackPresenter.WidthMode.FillWidth
        )

        view.updateLayoutParams {
            height = if (presenter.isWrapContentHeight()) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        clickAction = element.model.onClick

        val appearance = element.model.appearance
        appearance.applyChaosAppearance(borderLayout.context, borderLayout)

        borderLayout.updateLayoutParams {
            // The border layout also fills its parent whenever bottom content exists, even if the
            // presenter does not ask for match-parent height; for example, a wrap-height stack
            // with one bottom item still gets MATCH_PARENT here.
            height = if (presenter.isMatchParentHeight() || hasBottomContent) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // The card fills horizontally only when its border coordinates call for it, and the
        // coordinates themselves are then applied to the card.
        borderedContainerCardView.fillViewHorizontally(
            horizontallyFillable = shouldFillHorizontally(element.model.borderLayoutCoordinates)
        )
        borderedContainerCardView.applyBorderLayoutCoordinates(element.model.borderLayoutCoordinates)

        // The typed update assumes the card's parent is a ConstraintLayout, since verticalBias is
        // set on those params.
        borderedContainerCardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = if (presenter.isMatchParentHeight()) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // For ScreenWidth the card is the display width minus the margin converted by toPx: a
            // 1080 px screen with a margin that converts to 32 px gives 1048, and a null margin
            // gives the full 1080. Any mode not listed falls through to MATCH_PARENT.
            width = when (alignment) {
                is ChaosVerticalStackPresenter.WidthMode.ScreenWidth -> {
                    val screenWidth = borderLayout.context.resources.displayMetrics.widthPixels
                    val padding = alignment.margin?.let { borderLayout.context.toPx(it) } ?: 0
                    screenWidth - padding
                }
                is ChaosVerticalStackPresenter.WidthMode.FixedWidth -> borderLayout.context.toPx(alignment.width)
                is ChaosVerticalStackPresenter.WidthMode.WrapWidth -> ViewGroup.LayoutParams.WRAP_CONTENT

                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }
            // A wrap-content stack pins the card to the top of the container; otherwise the card
            // is centered vertically.
            verticalBias = if (presenter.isWrapContentHeight()) {
                0.0f
            } else {
                0.5f
            }
        }

        // The card is told whether a background type is set and given the resolved background
        // color from the same appearance.
        borderedContainerCardView.configureForBackgroundType(
            element.model.backgroundType != null,
            resolveColor(appearance.backgroundColor, borderedContainerCardView.context),
        )
        appearance.applyBorderAppearance(borderedContainerCardView)
        borderedContainerCardView.applyElevation(element.model.elevation)
        borderLayout.applyPadding(element.model.padding)

        // Both views accept clicks only when the model supplies an action.
        val isContentActionable = clickAction != null
        view.isClickable = isContentActionable
        borderedContainer.isClickable = isContentActionable
    }

    override fun saveState() {
        // Keep the scroll positions of the nested lists on the element.
        if (topRecyclerView.childCount < 1) {
            element?.topScrollState = null
        } else {
            (topRecyclerView.layoutManager as? LinearLayoutManager)?.let {
                element?.topScrollState = it.onSaveInstanceState()
            }
        }

        if (bottomRecyclerView.childCount < 1) {
            element?.bottomScrollState = null
        } else {
            (bottomRecyclerView.layoutManager as? LinearLayoutManager)?.let {
                element?.bottomScrollState = it.onSaveInstanceState()
            }
        }

        // The controllers save their own state after the scroll positions are recorded.
        topComponentController.saveState()
        bottomComponentController.saveState()
    }

    override fun restoreState() {
        // The controllers restore first, and the saved scroll positions are applied afterwards on
        // top of that state.
        topComponentController.restoreState()
        bottomComponentController.restoreState()

        element?.topScrollState?.let {
            (topRecyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(it)
        }

        element?.bottomScrollState?.let {
            (bottomRecyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(it)
        }
    }

    private companion object {
        /**
         * Keeps the given component at index 0 of the controller. When the slot already holds an
         * equal component, nothing is removed or re-added. When it holds a different component,
         * that one is replaced. Only index 0 is touched.
         */
        fun bindRecyclerView(
            recyclerView: RecyclerView,
            controller: CaptionComponentViewController,
            content: Component,
            horizontalAlignment: HorizontalAlignment,
        ) {
            if (controller.componentCount() > 0) {
                if (controller.rootGroup.getComponent(0) != content) {
                    controller.removeComponentAt(0)
                    controller.addComponent(content)
                }
            } else {
                controller.addComponent(content)
            }

            (recyclerView.layoutParams as? LinearLayout.LayoutParams).apply {
                // LEFT maps to LEFT or START and RIGHT maps to RIGHT or END; every other alignment
                // centers the list in the border layout.
                val gravity = when (horizontalAlignment) {
                    HorizontalAlignment.LEFT -> Gravity.LEFT or Gravity.START
                    HorizontalAlignment.RIGHT -> Gravity.RIGHT or Gravity.END
                    else -> Gravity.CENTER
                }

                this?.gravity = gravity
            }.also {
                // Assigning the params back makes the list request a new layout, so the changed
                // gravity takes effect.
                recyclerView.layoutParams = it
            }
        }
    }
}

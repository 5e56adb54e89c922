/*
 * Binds a horizontal stack element to an inflated card, frame and ConstraintLayout. onCreateView
 * must run before bind, because it sets the lateinit views, the controller and the click listener.
 * On each bind, the previous children are cleared and the element's children are added in order.
 * Spacer and separator positions are recorded on the controller's layout helper, and the card and
 * frame are styled from the model. Finally, a ConstraintSet cloned from the container is filled
 * with vertical alignment, a weighted horizontal chain and a bias, then applied back to the
 * container.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.horizontalstack

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.card.MaterialCardView
import com.dalrolio.android.R
import com.dalrolio.android.chaosbackground.ChaosBackgroundUtil
import com.dalrolio.android.chaoselements.ChaosHorizontalStackElement
import com.dalrolio.android.chaosseparator.ChaosSeparatorComponent
import com.dalrolio.android.chaosspacer.ChaosSpacerComponent
import com.dalrolio.android.chaosstyle.ChaosColorResolver
import com.dalrolio.android.chaosstyle.ChaosStyleBinder
import com.dalrolio.android.componentbase.ChaosComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.separator.ChaosSeparatorAxis

class ChaosHorizontalStackComponentViewHolder : ChaosComponentViewHolder<Unit, ChaosHorizontalStackElement>() {

    private lateinit var view: View
    private lateinit var borderedContainerCardView: MaterialCardView
    private lateinit var borderFrameLayout: FrameLayout
    private lateinit var componentController: ComponentController
    /**
     * Null until the first bind. After that it is true only when bind found a horizontal separator
     * without a label, and it feeds whether the card border is enabled.
     */
    private var hasSeparators: Boolean? = null
    /**
     * Read by the listener installed once in onCreateView, so each bind can swap the action
     * without setting a new listener.
     */
    private var clickAction: (() -> Unit)? = null

    override fun onCreateView(parent: ViewGroup): View {
        view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_chaos_horizontal_stack_component, parent, false)

        borderedContainerCardView = view.findViewById(R.id.container_card_view)
        borderFrameLayout = view.findViewById(R.id.border_frame_layout)
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.horizontal_stack_container)
        componentController = ComponentController(constraintLayout)
        view.context.resources.getDimensionPixelSize(R.dimen.legacy_cookbook_size_4)
        view.context.resources.getDimensionPixelSize(R.dimen.legacy_cookbook_size_8)
        view.setOnClickListener { clickAction?.invoke() }

        return view
    }

    override fun bind(presenter: Unit, element: ChaosHorizontalStackElement) {
        // child space component indices
        val childIndices: MutableList<Int> = ArrayList()
        // Clearing first keeps a rebind of a reused holder from appending the new children after
        // the previous element's children.
        if (componentController.componentGroup.componentList.items.size > 0) {
            componentController.componentGroup.clear()
        }
        val childComponents = element.childComponents
        var separatorIndex: Int? = null
        // Children are added in element order, and later code reads layoutHelper.viewIds by these
        // same indices.
        for (index in 0 until childComponents.componentList.items.size) {
            val child = childComponents.get(index)
            componentController.addComponent(child)

            when (child) {
                is ChaosSpacerComponent -> {
                    childIndices.add(index)
                }
                is ChaosSeparatorComponent -> {
                    childIndices.add(index)

                    // Only the first separator that is horizontal and unlabeled becomes
                    // separatorIndex. Separators with another axis or a label are still recorded
                    // in childIndices and do not stop the search. For example, [text, vertical
                    // separator, unlabeled horizontal separator, unlabeled horizontal separator]
                    // gives childIndices [1, 2, 3] and separatorIndex 2.
                    if (separatorIndex == null) {
                        val model = child.model
                        val hasAdditonalContent: Boolean =
                            model.axis !== ChaosSeparatorAxis.HORIZONTAL ||
                                model.label != null

                        if (!hasAdditonalContent) {
                            // This will be the separatorIndex
                            separatorIndex = index
                        }
                    }
                }
                else -> {}
            }
        }

        hasSeparators = separatorIndex != null
        val layoutHelper = componentController.layoutHelper
        layoutHelper.separatorIndex = separatorIndex
        layoutHelper.childIndices.clear()
        layoutHelper.childIndices.addAll(childIndices)

        // apply border style
        val context: Context = borderFrameLayout.context
        val horizontalStackModel: ChaosHorizontalStackModel = element.model
        val borderStyle = horizontalStackModel.borderStyle
        ChaosStyleBinder.applyBorderStyle(borderStyle, context, borderFrameLayout)

        // The card border is turned on when the background is visible or when a qualifying
        // separator was found.
        ChaosStyleBinder.setBorderEnabled(
            borderedContainerCardView,
            ChaosBackgroundUtil.isBackgroundVisible(horizontalStackModel.background) ||
                hasSeparators == true
        )
        // apply background
        ChaosStyleBinder.applyBackground(borderedContainerCardView, horizontalStackModel.background)

        // apply border color
        val hasBorderColor = horizontalStackModel.borderColor != null
        ChaosStyleBinder.applyBorderColor(
            borderedContainerCardView,
            hasBorderColor,
            ChaosColorResolver.resolve(borderStyle.color, borderedContainerCardView.context)
        )

        // apply border width
        ChaosStyleBinder.applyBorderWidth(borderStyle, borderedContainerCardView)

        // corner radius
        ChaosStyleBinder.applyCornerRadius(borderedContainerCardView, horizontalStackModel.cornerRadius)

        // apply elevation
        ChaosStyleBinder.applyElevation(borderFrameLayout, horizontalStackModel.elevation)

        // apply alignment
        val horizontalAlignment = horizontalStackModel.horizontalAlignment
        val verticalAlignment = horizontalStackModel.verticalAlignment
        val viewIds = layoutHelper.viewIds
        val chainViewIds = layoutHelper.chainViewIds
        // view ids of the spacer and separator children
        chainViewIds.addAll(layoutHelper.childIndices.map { index -> viewIds[index] })
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutHelper.container)
        // When there are no children, no connections are added and the cloned set is applied as it
        // was.
        if (viewIds.isNotEmpty()) {
            val chainViewIdSet = chainViewIds.toSet()

            // content views follow the vertical alignment
            (viewIds - chainViewIdSet).forEach { topViewId ->
                when (verticalAlignment) {
                    ChaosHorizontalStackModel.VerticalAlignment.TOP ->
                        constraintSet.connect(
                            topViewId,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                        )
                    ChaosHorizontalStackModel.VerticalAlignment.BOTTOM ->
                        constraintSet.connect(
                            topViewId,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                        )
                    ChaosHorizontalStackModel.VerticalAlignment.CENTER -> {
                        constraintSet.connect(
                            topViewId,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                        )
                        constraintSet.connect(
                            topViewId,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                        )
                    }
                }
            }

            // spacers and separators span the full height
            chainViewIdSet.forEach { chainViewId ->
                constraintSet.connect(
                    chainViewId,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    chainViewId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }

            // A single child gets no chain. Pinning both its start and end to the parent lets the
            // bias set further down place it left, right or centered.
            if (viewIds.size < 2) {
                constraintSet.connect(viewIds.first(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(viewIds.first(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                // Every weight starts at 0. A child gets 1 if it is the chosen separator, or,
                // under FILL_EQUALLY, if it is neither a spacer nor a separator. For example,
                // FILL_EQUALLY with [text, spacer, text] gives [1, 0, 1], and LEFT with [text,
                // separator, text] gives [0, 1, 0].
                val rawWeights: FloatArray = viewIds.map { 0F }.toFloatArray()
                val weights: FloatArray = rawWeights.mapIndexed { index, v ->
                    if (layoutHelper.separatorIndex != null && index == layoutHelper.separatorIndex ||
                        horizontalAlignment === HorizontalAlignment.FILL_EQUALLY &&
                        !layoutHelper.childIndices.contains(index)
                    ) {
                        1f
                    } else {
                        v
                    }
                }.toFloatArray()

                // only the separator gets a constrained width
                viewIds.forEachIndexed { index, topViewId ->
                    if (layoutHelper.separatorIndex != null && index == layoutHelper.separatorIndex) {
                        // A width of 0 in a ConstraintSet means match-constraint, so the separator
                        // takes the space its weight allots in the chain. Every other view is
                        // recorded as unconstrained on the helper.
                        constraintSet.constrainWidth(topViewId, 0)
                        layoutHelper.constrainedWidth(topViewId, true)
                    } else {
                        layoutHelper.constrainedWidth(topViewId, false)
                    }
                }

                // With no separator, LEFT marks the last view and RIGHT marks the first view as
                // width-constrained on the helper. With a separator, the marking from the loop
                // above stands. CENTER and FILL change nothing here.
                when (horizontalAlignment) {
                    HorizontalAlignment.LEFT -> {
                        if (layoutHelper.separatorIndex == null) {
                            viewIds.lastOrNull()?.let { viewId ->
                                layoutHelper.constrainedWidth(viewId, true)
                            }
                        }
                    }
                    HorizontalAlignment.RIGHT -> {
                        if (layoutHelper.separatorIndex == null) {
                            viewIds.firstOrNull()
                                ?.let { viewId ->
                                    layoutHelper.constrainedWidth(viewId, true)
                                }
                        }
                    }
                    HorizontalAlignment.CENTER -> {}
                    // Content views get match-constraint width and weight 1, so with CHAIN_SPREAD
                    // they share the free width equally, while spacers and separators keep weight
                    // 0.
                    HorizontalAlignment.FILL_EQUALLY -> {
                        viewIds.filter { id -> !chainViewIdSet.contains(id) }
                            .forEach { vid ->
                                constraintSet.constrainWidth(vid, 0)
                                layoutHelper.constrainedWidth(vid, true)
                                constraintSet.setHorizontalWeight(
                                    vid,
                                    1F
                                )
                            }
                    }
                    HorizontalAlignment.FILL -> {}
                }

                // The chain runs from the parent's left to its right over all views in child
                // order, using the weights above. FILL_EQUALLY spreads the views, and every other
                // alignment packs them together.
                constraintSet.createHorizontalChain(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    viewIds.toIntArray(),
                    weights,
                    if (horizontalAlignment === HorizontalAlignment.FILL_EQUALLY) {
                        ConstraintSet.CHAIN_SPREAD
                    } else {
                        ConstraintSet.CHAIN_PACKED
                    }
                )
            }

            // In a packed chain, or for a single pinned view, the bias on the first view positions
            // the whole group: 0 at the left, 1 at the right and 0.5 in the center. FILL and
            // FILL_EQUALLY fall through to 0.
            val horizontalBias = when (horizontalAlignment) {
                HorizontalAlignment.LEFT -> 0F
                HorizontalAlignment.RIGHT -> 1F
                HorizontalAlignment.CENTER -> 0.5F
                else -> 0F // FILL does not need to align
            }

            viewIds.first().let { viewId ->
                constraintSet.setHorizontalBias(viewId, horizontalBias)
            }
        }

        // None of the connections, widths, weights or bias take effect on the container until the
        // built set is applied here.
        constraintSet.applyTo(layoutHelper.container)

        clickAction = horizontalStackModel.clickAction
        // The view is clickable only while the bound model carries an action.
        view.isClickable = clickAction != null || false
    }
}

/*
 * Shows a card with a border layout inside it, styled from a BorderedContainerViewModel, on top of
 * a parent holder that is given a layout id and a recycler view id. createView first lets the
 * parent inflate the view, then finds the card and border layout and attaches one click listener
 * to the card. bindView must run after createView, because it writes to those lateinit views. Each
 * bind restyles both views from the current view model, so rebinding a recycled holder overwrites
 * the previous element's border, background, shadow and clickability.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.borderedcontainer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Px
import com.google.android.material.card.MaterialCardView
import com.dalrolio.android.R
import com.dalrolio.android.bento.components.NestedOuterComponentViewHolder
import com.dalrolio.android.chaosborderedcontainer.BorderedContainerViewModel
import com.dalrolio.android.chaosstyle.applyBorder
import com.dalrolio.android.chaosstyle.applyCardBorder
import com.dalrolio.android.chaosstyle.applyCardShadow
import com.dalrolio.android.chaosstyle.applyLayoutStyle
import com.dalrolio.android.chaosstyle.applyViewStyle
import com.dalrolio.android.chaosstyle.resolve
import com.dalrolio.android.componentelements.ComponentElement

/** Nestable bordered container. */
class ChaosBorderedContainerComponentViewHolder :
    NestedOuterComponentViewHolder<Unit, BorderedContainerViewModel>() {

    private lateinit var borderLayout: LinearLayout
    private lateinit var borderedContainerCardView: MaterialCardView
    private var actionHandler: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.view_chaos_bordered_container_component

    override fun getRecyclerViewId(): Int = R.id.top_content_component_recycler_view

    override fun createView(parent: ViewGroup): View {
        val view = super.createView(parent)
        borderedContainerCardView = view.findViewById<MaterialCardView>(R.id.container_card_view).apply {
            // The listener reads actionHandler when the card is tapped, so it is registered only
            // once and always runs the action stored by the latest bind.
            setOnClickListener { actionHandler?.invoke() }
        }
        borderLayout = view.findViewById(R.id.border_layout)

        @Px val allowedMinHeight: Int = view.context.resources.getDimensionPixelSize(R.dimen.ref_sizing_50x)
        @Px val allowedMinWidth: Int = view.context.resources.getDimensionPixelSize(R.dimen.legacy_cookbook_size_4)
        @Px val maxPadding: Int = view.context.resources.getDimensionPixelSize(R.dimen.legacy_cookbook_size_8)

        return view
    }

    override fun bindView(presenter: Unit, element: ComponentElement<Unit, BorderedContainerViewModel>) {
        super.bindView(presenter, element)
        val viewModel = element.viewModel
        // The action is stored in a field rather than captured by a new listener, so rebinding
        // never needs to replace the click listener.
        actionHandler = viewModel.action
        val context: Context = borderLayout.context
        val border = viewModel.borderStyle
        applyBorder(border, context, borderLayout)
        applyLayoutStyle(borderLayout, viewModel.borderBackground)

        // The shadow takes the border's colour, resolved against the border layout's context.
        val shadowColor = resolve(border.color, context)
        // Only whether cardShadow is non-null matters here, and none of its contents are read.
        val shouldHaveShadow = viewModel.cardShadow != null
        applyCardShadow(borderedContainerCardView,
            shouldHaveShadow, shadowColor)
        applyCardBorder(border, borderedContainerCardView)
        applyViewStyle(borderedContainerCardView, viewModel.cardStyle)
        // A null action makes the card non-clickable, so taps are not handled for elements without
        // an action.
        borderedContainerCardView.isClickable = viewModel.action != null
    }
}

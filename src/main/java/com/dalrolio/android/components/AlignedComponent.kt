package com.dalrolio.android.components

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment

/**
 * A row filled with the colour [colorProvider] gives, as wide as [alignment] says (across the
 * screen for the fill alignments) and as high as the list it sits in.
 */
class AlignedComponent(
    val colorProvider: ColorProvider,
    val alignment: HorizontalAlignment,
) : Component() {
    override fun getCount(): Int = 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = AlignedComponentViewHolder::class.java

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any = this
}

/** Paints an [AlignedComponent]'s colour. */
class AlignedComponentViewHolder : ComponentViewHolder<AlignedComponent, AlignedComponent>() {
    private lateinit var fill: View

    override fun createView(parent: ViewGroup): View {
        val row = FrameLayout(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        fill = View(parent.context)
        row.addView(fill)
        return row
    }

    override fun bind(presenter: AlignedComponent, data: AlignedComponent) {
        val fills = data.alignment == HorizontalAlignment.FILL || data.alignment == HorizontalAlignment.FILL_EQUALLY
        fill.layoutParams = FrameLayout.LayoutParams(
            if (fills) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            when (data.alignment) {
                HorizontalAlignment.CENTER -> android.view.Gravity.CENTER_HORIZONTAL
                HorizontalAlignment.RIGHT -> android.view.Gravity.END
                else -> android.view.Gravity.START
            },
        )
        fill.setBackgroundColor(data.colorProvider.color.resolve(fill.context))
    }
}

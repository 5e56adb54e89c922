package com.dalrolio.android.chaoscomponents

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1

/** A text component: its text, alignment and the actions a tap runs. */
class ChaosTextViewModel(
    componentId: String,
    val model: ChaosTextV1,
    actionMapper: (List<ChaosAction>) -> () -> Unit,
) : ChaosComponentViewModel(
    componentId,
    ChaosComponentType.TEXT_V1.value,
    model.margin?.toMargin(),
    model.onView?.let { actionMapper(ChaosActionConverter.toActions(it)) },
) {
    val onClick: (() -> Unit)? = model.onClick?.let { actionMapper(ChaosActionConverter.toActions(it)) }

    /** The gravity of the text's own alignment (left, center, right). */
    val textGravity: Int
        get() = when (model.textAlignment) {
            "center" -> Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.END
            else -> Gravity.START
        }

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosTextComponentViewHolder::class.java
}

/** Shows a text component as a text view. */
class ChaosTextComponentViewHolder : ComponentViewHolder<ChaosTextViewModel, ChaosTextViewModel>() {
    private lateinit var textView: TextView

    override fun createView(parent: ViewGroup): View {
        textView = TextView(parent.context)
        textView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return textView
    }

    override fun bind(presenter: ChaosTextViewModel, data: ChaosTextViewModel) {
        textView.text = data.model.text
        textView.gravity = gravityOf(data.horizontalAlignment, data.textGravity)
        applyMargin(textView, data.margin)
        val onClick = data.onClick
        if (onClick != null) {
            textView.setOnClickListener { onClick() }
        } else {
            textView.setOnClickListener(null)
            textView.isClickable = false
        }
    }
}

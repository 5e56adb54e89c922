package com.dalrolio.android.chaoscomponents

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosbuttons.ChaosButtonComponentModel
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.button.ChaosButtonV1

/** A button component: its model as [ChaosButtonV1.toButtonModel] makes it. */
class ChaosButtonViewModel private constructor(
    componentId: String,
    val button: ChaosButtonComponentModel,
) : ChaosComponentViewModel(componentId, ChaosComponentType.BUTTON_V1.value, button.margin, button.onView) {

    constructor(componentId: String, model: ChaosButtonV1, actionMapper: (List<ChaosAction>) -> () -> Unit) :
        this(componentId, model.toButtonModel(actionMapper))

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosButtonComponentViewHolder::class.java
}

/** Shows a button component as the design system's button; a press runs its actions. */
class ChaosButtonComponentViewHolder : ComponentViewHolder<ChaosButtonViewModel, ChaosButtonViewModel>() {
    private lateinit var frame: FrameLayout
    private lateinit var button: CookbookButton

    override fun createView(parent: ViewGroup): View {
        frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button = CookbookButton(parent.context)
        frame.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return frame
    }

    override fun bind(presenter: ChaosButtonViewModel, data: ChaosButtonViewModel) {
        val model = data.button.model
        button.setButtonText(model.text)
        button.isEnabled = !model.isDisabled
        (button.layoutParams as FrameLayout.LayoutParams).gravity =
            gravityOf(data.horizontalAlignment, android.view.Gravity.START)
        applyMargin(frame, data.margin)
        button.setOnClickListener { model.onButtonPress() }
    }
}

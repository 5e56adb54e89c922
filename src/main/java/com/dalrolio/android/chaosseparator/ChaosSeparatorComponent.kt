package com.dalrolio.android.chaosseparator

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosstyle.resolve
import com.dalrolio.android.chaosviews.toPx
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.separator.ChaosSeparatorAxis
import org.json.JSONObject

/** A separator: a line along its axis, of its colour token, with an optional label over it. */
class ChaosSeparatorModel(val axis: ChaosSeparatorAxis, val label: String?, val color: ColorToken?)

/** A separator component; in a horizontal stack a plain horizontal one fills the room between the others. */
class ChaosSeparatorComponent(componentId: String, val model: ChaosSeparatorModel) :
    ChaosComponentViewModel(componentId, ChaosComponentType.SEPARATOR_V1.value, null, null) {

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosSeparatorViewHolder::class.java

    companion object {
        /** The separator of [value]: its `axis` ("horizontal", the default, or "vertical"), `label` and `color`. */
        fun read(componentId: String, value: String): ChaosSeparatorComponent {
            val json = JSONObject(value)
            return ChaosSeparatorComponent(
                componentId,
                ChaosSeparatorModel(
                    ChaosSeparatorAxis.values().firstOrNull { it.rawValue == json.optString("axis") } ?: ChaosSeparatorAxis.HORIZONTAL,
                    json.optString("label").takeIf { it.isNotEmpty() },
                    json.optString("color").takeIf { it.isNotEmpty() }?.let { ColorToken.fromRawValue(it) },
                ),
            )
        }
    }
}

/** Shows a separator: its line, and its label centred over it. */
class ChaosSeparatorViewHolder : ComponentViewHolder<ChaosSeparatorComponent, ChaosSeparatorComponent>() {
    private lateinit var line: View
    private lateinit var label: TextView

    override fun createView(parent: ViewGroup): View {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        line = View(parent.context)
        frame.addView(line)
        label = TextView(parent.context)
        frame.addView(label, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return frame
    }

    override fun bind(presenter: ChaosSeparatorComponent, data: ChaosSeparatorComponent) {
        val thickness = line.context.toPx(1)
        line.layoutParams = if (data.model.axis == ChaosSeparatorAxis.HORIZONTAL) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness, Gravity.CENTER_VERTICAL)
        } else {
            FrameLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL)
        }
        line.setBackgroundColor(resolve(data.model.color ?: ColorToken.GRAY_LIGHT, line.context))
        label.text = data.model.label
        label.visibility = if (data.model.label == null) View.GONE else View.VISIBLE
    }
}

package com.dalrolio.android.chaoselements

import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosmodels.ChaosContainerJson
import com.dalrolio.android.chaosmodels.ChaosStackContent
import com.dalrolio.android.chaosstyle.ChaosBorderStyle
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.horizontalstack.ChaosHorizontalStackComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.horizontalstack.ChaosHorizontalStackModel
import com.squareup.moshi.Moshi

/** A horizontal stack: the components it names side by side in one row, inside its border. */
class ChaosHorizontalStackElement(
    componentId: String,
    val model: ChaosHorizontalStackModel,
    private val children: ChaosStackContent,
    onView: (() -> Unit)?,
) : ChaosComponentViewModel(componentId, ChaosComponentType.HORIZONTAL_STACK_V2.value, null, onView) {

    val childComponents: ChaosStackContent get() = children.childComponents

    override fun getPresenter(position: Int): Any = Unit

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        ChaosHorizontalStackComponentViewHolder::class.java

    companion object {
        /**
         * The stack of [value]: the ids of its `components`, its `horizontalAlignment`,
         * `verticalAlignment` ("top", "center", the default, or "bottom"), `backgroundColor` and
         * `borderColor` (colour tokens), `borderWidth`, `cornerRadius` and `elevation` (dp), its
         * `onView` and `onClick` actions.
         */
        fun read(
            componentId: String,
            value: String,
            moshi: Moshi,
            actionMapper: (List<ChaosAction>) -> () -> Unit,
            components: Map<String, ChaosComponentViewModel>,
        ): ChaosHorizontalStackElement {
            val json = ChaosContainerJson(value, moshi, actionMapper)
            val borderColor = json.color("borderColor")
            return ChaosHorizontalStackElement(
                componentId,
                ChaosHorizontalStackModel(
                    ChaosBorderStyle(borderColor, json.dp("borderWidth"), json.dp("cornerRadius")),
                    json.color("backgroundColor"),
                    borderColor,
                    json.dp("cornerRadius"),
                    json.dp("elevation"),
                    json.text("horizontalAlignment")?.let { HorizontalAlignment.fromRawValue(it) } ?: HorizontalAlignment.LEFT,
                    ChaosHorizontalStackModel.VerticalAlignment.values()
                        .firstOrNull { it.name.equals(json.text("verticalAlignment"), ignoreCase = true) }
                        ?: ChaosHorizontalStackModel.VerticalAlignment.CENTER,
                    json.actions("onClick"),
                ),
                ChaosStackContent(json.ids("components"), components),
                json.actions("onView"),
            )
        }
    }
}

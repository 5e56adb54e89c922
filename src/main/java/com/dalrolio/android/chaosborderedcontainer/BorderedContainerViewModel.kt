package com.dalrolio.android.chaosborderedcontainer

import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosmodels.ChaosContainerJson
import com.dalrolio.android.chaosmodels.ChaosStackContent
import com.dalrolio.android.chaosstyle.ChaosBorderStyle
import com.dalrolio.android.chaosstyle.ChaosLayoutStyle
import com.dalrolio.android.chaosstyle.ChaosViewStyle
import com.dalrolio.android.componentelements.ComponentElement
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.borderedcontainer.ChaosBorderedContainerComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.squareup.moshi.Moshi

/** A bordered container's look: its border, the background inside it, its shadow and margin, and its tap. */
class BorderedContainerViewModel(
    val action: (() -> Unit)?,
    val borderStyle: ChaosBorderStyle,
    val borderBackground: ChaosLayoutStyle,
    val cardShadow: ColorToken?,
    val cardStyle: ChaosViewStyle,
)

/** A bordered container: the components it names, one under the other, inside its border. */
class ChaosBorderedContainerComponent(
    componentId: String,
    private val viewModel: BorderedContainerViewModel,
    private val content: ChaosStackContent,
    onView: (() -> Unit)?,
) : ChaosComponentViewModel(componentId, ChaosComponentType.BORDERED_CONTAINER_V1.value, null, onView) {

    override fun getPresenter(position: Int): Any = Unit

    override fun getItem(position: Int): Any = ComponentElement<Unit, BorderedContainerViewModel>(viewModel, content.childComponents)

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        ChaosBorderedContainerComponentViewHolder::class.java

    companion object {
        /**
         * The container of [value]: the ids of its `components`, its `borderColor`,
         * `backgroundColor` and `cardShadow` (colour tokens: a shadow of that colour), its
         * `borderWidth` and `cornerRadius` (dp), `padding`, `margin`, `onView` and `onClick` actions.
         */
        fun read(
            componentId: String,
            value: String,
            moshi: Moshi,
            actionMapper: (List<ChaosAction>) -> () -> Unit,
            components: Map<String, ChaosComponentViewModel>,
        ): ChaosBorderedContainerComponent {
            val json = ChaosContainerJson(value, moshi, actionMapper)
            return ChaosBorderedContainerComponent(
                componentId,
                BorderedContainerViewModel(
                    json.actions("onClick"),
                    ChaosBorderStyle(json.color("borderColor"), json.dp("borderWidth"), json.dp("cornerRadius")),
                    ChaosLayoutStyle(json.color("backgroundColor"), json.margin("padding")),
                    json.color("cardShadow"),
                    ChaosViewStyle(json.margin("margin")),
                ),
                ChaosStackContent(json.ids("components"), components),
                json.actions("onView"),
            )
        }
    }
}

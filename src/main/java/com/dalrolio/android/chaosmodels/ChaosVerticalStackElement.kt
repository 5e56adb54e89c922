package com.dalrolio.android.chaosmodels

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaoslayout.BorderLayoutCoordinates
import com.dalrolio.android.chaosviews.ChaosAppearance
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin
import com.dalrolio.android.featurelib.chaos.ui.components.verticalstack.ChaosVerticalStackComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.verticalstack.ChaosVerticalStackPresenter
import com.squareup.moshi.Moshi

/** What a vertical stack looks like and does when tapped. */
class ChaosVerticalStackModel(
    val horizontalAlignment: HorizontalAlignment,
    val onClick: (() -> Unit)?,
    val appearance: ChaosAppearance,
    val borderLayoutCoordinates: BorderLayoutCoordinates,
    val backgroundType: String?,
    val elevation: Int?,
    val padding: ChaosMargin?,
)

/** Takes the nested lists of a container shown on a screen. */
interface RecyclerViewRegistry {
    fun register(recyclerViews: List<RecyclerView>)
}

/**
 * The components of one list of a stack, in order: the screen's components of the ids the stack
 * names, looked up once the screen's components are all made (as the stack is bound).
 */
class ChaosStackContent(
    private val ids: List<String>,
    private val components: Map<String, ChaosComponentViewModel>,
) : ComponentGroup() {
    private var children: List<ChaosComponentViewModel>? = null

    val items: List<ChaosComponentViewModel>
        get() = children ?: ids.mapNotNull { components[it] }.also { found ->
            children = found
            found.forEach { addComponent(it) }
        }

    val childComponents: ChaosStackContent get() = apply { items }

    val componentList: ChaosStackContent get() = childComponents

    fun get(index: Int): ChaosComponentViewModel = items[index]
}

/**
 * A vertical stack: the components it names shown one under the other in its top list, those of
 * its bottom list under them, in a bordered card a tap on which runs its onClick actions.
 */
class ChaosVerticalStackElement(
    componentId: String,
    val model: ChaosVerticalStackModel,
    private val presenter: ChaosVerticalStackPresenter,
    private val top: ChaosStackContent,
    private val bottom: ChaosStackContent,
    onView: (() -> Unit)?,
    val recyclerViewRegistry: RecyclerViewRegistry? = null,
) : ChaosComponentViewModel(componentId, ChaosComponentType.VERTICAL_STACK_V1.value, null, onView) {

    val topComponent: ChaosStackContent get() = top.childComponents
    val bottomComponent: ChaosStackContent get() = bottom.childComponents

    var topScrollState: Parcelable? = null
    var bottomScrollState: Parcelable? = null

    override fun getPresenter(position: Int): Any = presenter

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        ChaosVerticalStackComponentViewHolder::class.java

    companion object {
        /**
         * The stack of [value]: the ids of its `components` and `bottomComponents`, its
         * `horizontalAlignment`, `width` ("fill", the default, "wrap", "screen" or a width in dp),
         * `height` ("wrap", the default, or "fill"), `margin`, `padding`, `backgroundColor`,
         * `borderColor` (colour tokens), `borderWidth`, `cornerRadius`, `elevation` (dp),
         * `backgroundType`, `onView` and `onClick` actions.
         */
        fun read(
            componentId: String,
            value: String,
            moshi: Moshi,
            actionMapper: (List<ChaosAction>) -> () -> Unit,
            components: Map<String, ChaosComponentViewModel>,
        ): ChaosVerticalStackElement {
            val json = ChaosContainerJson(value, moshi, actionMapper)
            val margin = json.margin("margin")
            val width = json.json.opt("width")
            val widthMode = when {
                width is Number -> ChaosVerticalStackPresenter.WidthMode.FixedWidth(width.toInt())
                width == "wrap" -> ChaosVerticalStackPresenter.WidthMode.WrapWidth
                width == "screen" -> ChaosVerticalStackPresenter.WidthMode.ScreenWidth(margin?.let { it.leading + it.trailing })
                else -> ChaosVerticalStackPresenter.WidthMode.FillWidth
            }
            val model = ChaosVerticalStackModel(
                HorizontalAlignment.fromRawValue(json.json.optString("horizontalAlignment")) ?: HorizontalAlignment.LEFT,
                json.actions("onClick"),
                ChaosAppearance(
                    json.color("backgroundColor"),
                    json.color("borderColor"),
                    json.dp("borderWidth"),
                    json.dp("cornerRadius"),
                ),
                BorderLayoutCoordinates(margin, widthMode == ChaosVerticalStackPresenter.WidthMode.FillWidth),
                json.text("backgroundType"),
                json.dp("elevation"),
                json.margin("padding"),
            )
            return ChaosVerticalStackElement(
                componentId,
                model,
                ChaosVerticalStackPresenter(widthMode, json.text("height") == "fill"),
                ChaosStackContent(json.ids("components"), components),
                ChaosStackContent(json.ids("bottomComponents"), components),
                json.actions("onView"),
            )
        }
    }
}

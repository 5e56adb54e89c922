package com.dalrolio.android.chaoscomponents

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosrepository.ChaosComponentReader
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIcon
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1
import com.squareup.moshi.Moshi

/** An icon component: the icon [ChaosIconV1.toChaosIcon] makes, a tap running its actions. */
class ChaosIconViewModel(componentId: String, val icon: ChaosIcon) :
    ChaosComponentViewModel(componentId, ChaosComponentType.ICON_V1.value, null, null) {

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosIconComponentViewHolder::class.java
}

/** Shows an icon component. */
class ChaosIconComponentViewHolder : ComponentViewHolder<ChaosIconViewModel, ChaosIconViewModel>() {
    private lateinit var frame: FrameLayout
    private lateinit var image: ImageView

    override fun createView(parent: ViewGroup): View {
        frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image = ImageView(parent.context)
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return frame
    }

    override fun bind(presenter: ChaosIconViewModel, data: ChaosIconViewModel) {
        (image.layoutParams as FrameLayout.LayoutParams).gravity = gravityOf(data.horizontalAlignment, android.view.Gravity.START)
        bindIcon(image, data.icon)
    }
}

/**
 * Shows [icon] in [view] (gone when null): the drawable of the icon's name, which also names the
 * view for accessibility, tinted with its colour token; a tap runs its actions.
 */
internal fun bindIcon(view: ImageView, icon: ChaosIcon?) {
    val context = view.context
    view.visibility = if (icon == null) View.GONE else View.VISIBLE
    view.contentDescription = icon?.name
    val drawable = icon?.let { context.resources.getIdentifier(it.name, "drawable", context.packageName) } ?: 0
    if (drawable != 0) view.setImageResource(drawable) else view.setImageDrawable(null)
    view.imageTintList = icon?.color?.let { ColorToken.fromRawValue(it) }?.let { ColorStateList.valueOf(context.getColor(it.colorResId)) }
    view.setOnClickListener(icon?.onClick?.let { onClick -> View.OnClickListener { onClick() } })
    view.isClickable = icon?.onClick != null
}

/** Reads the icon components. */
class ChaosIconReader(private val moshi: Moshi = Moshi.Builder().build()) : ChaosComponentReader {
    override val componentType: String = ChaosComponentType.ICON_V1.value

    override fun read(
        componentId: String,
        value: String,
        actionMapper: (List<ChaosAction>) -> () -> Unit,
        eventBus: EventBusRx,
    ): ChaosComponentViewModel =
        ChaosIconViewModel(componentId, moshi.adapter(ChaosIconV1::class.java).fromJson(value)!!.toChaosIcon(actionMapper))
}

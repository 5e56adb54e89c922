package com.dalrolio.android.chaoscomponents

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosbadge.ChaosBadgeViewModel
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaosproperties.ChaosPropertyManager
import com.dalrolio.android.chaosrepository.ChaosComponentReader
import com.dalrolio.android.chaosstyles.ChaosColor
import com.dalrolio.android.chaosstyles.ChaosTypography
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.badge.ChaosBadgeV1
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** A badge component: the model [ChaosBadgeV1.toViewModel] makes; its onView runs when first shown. */
class ChaosBadgeComponentViewModel(componentId: String, val badge: ChaosBadgeViewModel, override val properties: ChaosPropertyManager?) :
    ChaosComponentViewModel(componentId, ChaosComponentType.BADGE_V1.value, badge.margin, badge.onView) {

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosBadgeComponentViewHolder::class.java
}

/** Shows a badge: its text (the dynamic text's value when its property holds one) on its colors. */
class ChaosBadgeComponentViewHolder : ComponentViewHolder<ChaosBadgeComponentViewModel, ChaosBadgeComponentViewModel>() {
    private lateinit var frame: FrameLayout
    private lateinit var textView: TextView
    private var disposeText: (() -> Unit)? = null

    override fun createView(parent: ViewGroup): View {
        frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView = TextView(parent.context)
        frame.addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return frame
    }

    override fun bind(presenter: ChaosBadgeComponentViewModel, data: ChaosBadgeComponentViewModel) {
        val content = data.badge.data
        val context = textView.context
        textView.text = content.text
        disposeText?.invoke()
        disposeText = data.badge.dynamicTextProperty?.subscribe { textView.text = it }?.let { subscription -> { subscription.dispose() } }
        (content.textStyle as? ChaosTypography.Token)?.let { textView.setTextAppearance(it.token.styleResId) }
        (content.color as? ChaosColor.Token)?.let { textView.setTextColor(context.getColor(it.token.colorResId)) }
        val background = GradientDrawable()
        (content.backgroundColor as? ChaosColor.Token)?.let { background.setColor(context.getColor(it.token.colorResId)) }
        (content.borderColor as? ChaosColor.Token)?.let { background.setStroke(1, context.getColor(it.token.colorResId)) }
        textView.background = background
        (textView.layoutParams as FrameLayout.LayoutParams).gravity =
            gravityOf(data.horizontalAlignment, android.view.Gravity.START)
        applyMargin(frame, data.margin)
    }
}

/** Reads the badge components; a badge's dynamic text reads the client's or the view's properties. */
class ChaosBadgeReader(
    private val clientStore: ChaosPropertyStore,
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
) : ChaosComponentReader {
    override val componentType: String = ChaosComponentType.BADGE_V1.value

    override fun read(
        componentId: String,
        value: String,
        actionMapper: (List<ChaosAction>) -> () -> Unit,
        eventBus: EventBusRx,
    ): ChaosComponentViewModel = ChaosPropertyManager(clientStore, clientStore).let { properties ->
        ChaosBadgeComponentViewModel(componentId, moshi.adapter(ChaosBadgeV1::class.java).fromJson(value)!!.toViewModel(properties, actionMapper), properties)
    }
}

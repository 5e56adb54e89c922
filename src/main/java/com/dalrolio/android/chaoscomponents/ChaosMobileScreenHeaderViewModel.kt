package com.dalrolio.android.chaoscomponents

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosbadge.ChaosBadgeViewModel
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaosproperties.ChaosPropertyManager
import com.dalrolio.android.chaosrepository.ChaosComponentReader
import com.dalrolio.android.chaosstyles.ChaosColor
import com.dalrolio.android.chaostoolbar.ToolbarViewModel
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.header.ChaosMobileScreenHeaderV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosBadgedIconV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIcon
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** A text of the header: what it shows and what a tap runs. */
data class ChaosHeaderText(val text: String, val onClick: (() -> Unit)?)

/** A left or right item of the header: its icon and the badge over it. */
data class ChaosHeaderItem(val icon: ChaosIcon, val badge: ChaosBadgeViewModel?)

/**
 * A screen's header: its title and subtitle, the items left and right of them, the icon and badge
 * after the title, its background colour and what a tap on it runs. In a layout's toolbar it is
 * the screen's toolbar; elsewhere a row of the screen. Its onView (with its texts' and badges')
 * runs when first shown.
 */
class ChaosMobileScreenHeaderViewModel private constructor(
    componentId: String,
    val background: ChaosColor?,
    val title: ChaosHeaderText,
    val subtitle: ChaosHeaderText?,
    val itemLeft: ChaosHeaderItem?,
    val itemRight: ChaosHeaderItem?,
    val titleTrailingIcon: ChaosIcon?,
    val titleTrailingBadge: ChaosBadgeViewModel?,
    val onClick: (() -> Unit)?,
    onView: (() -> Unit)?,
    override val properties: ChaosPropertyManager?,
) : ChaosComponentViewModel(componentId, ChaosComponentType.MOBILE_SCREEN_HEADER_V1.value, null, onView), ToolbarViewModel {

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosMobileScreenHeaderViewHolder::class.java

    companion object {
        fun from(
            componentId: String,
            model: ChaosMobileScreenHeaderV1,
            propertyManager: ChaosPropertyManager,
            actionMapper: (List<ChaosAction>) -> () -> Unit,
        ): ChaosMobileScreenHeaderViewModel {
            fun actions(list: List<com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1>?) =
                list?.let { actionMapper(ChaosActionConverter.toActions(it)) }
            fun text(text: ChaosTextV1) = ChaosHeaderText(text.text, actions(text.onClick))
            fun item(item: ChaosBadgedIconV1) =
                ChaosHeaderItem(item.icon.toChaosIcon(actionMapper), item.badge?.toViewModel(propertyManager, actionMapper))
            val itemLeft = model.itemLeft?.let { item(it) }
            val itemRight = model.itemRight?.let { item(it) }
            val titleBadge = model.titleTrailingBadge?.toViewModel(propertyManager, actionMapper)
            val onView = listOfNotNull(
                actions(model.onView), actions(model.title.onView), actions(model.subtitle?.onView),
                itemLeft?.badge?.onView, itemRight?.badge?.onView, titleBadge?.onView,
            )
            return ChaosMobileScreenHeaderViewModel(
                componentId,
                model.backgroundColor?.let { raw -> ColorToken.fromRawValueWithDefaultFallback(raw)?.let { ChaosColor.Token(it) } },
                text(model.title),
                model.subtitle?.let { text(it) },
                itemLeft,
                itemRight,
                model.titleTrailingIcon?.toChaosIcon(actionMapper),
                titleBadge,
                actions(model.onClick),
                if (onView.isEmpty()) null else ({ onView.forEach { it() } }),
                propertyManager,
            )
        }
    }
}

/**
 * Shows a header: the left item, the title (with its trailing icon and badge) over the subtitle,
 * then the right item.
 */
class ChaosMobileScreenHeaderViewHolder : ComponentViewHolder<ChaosMobileScreenHeaderViewModel, ChaosMobileScreenHeaderViewModel>() {
    private lateinit var root: LinearLayout
    private lateinit var left: ImageButton
    private lateinit var leftBadge: TextView
    private lateinit var title: TextView
    private lateinit var titleIcon: ImageView
    private lateinit var titleBadge: TextView
    private lateinit var subtitle: TextView
    private lateinit var right: ImageButton
    private lateinit var rightBadge: TextView
    private val badgeTexts = HashMap<TextView, io.reactivex.rxjava3.disposables.Disposable>()

    override fun createView(parent: ViewGroup): View {
        val context = parent.context
        root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        left = ImageButton(context)
        root.addView(left)
        leftBadge = TextView(context)
        root.addView(leftBadge)
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val titleRow = LinearLayout(context)
        titleRow.orientation = LinearLayout.HORIZONTAL
        titleRow.gravity = Gravity.CENTER_VERTICAL
        texts.addView(titleRow)
        title = TextView(context)
        titleRow.addView(title)
        titleIcon = ImageView(context)
        titleRow.addView(titleIcon)
        titleBadge = TextView(context)
        titleRow.addView(titleBadge)
        subtitle = TextView(context)
        texts.addView(subtitle)
        right = ImageButton(context)
        root.addView(right)
        rightBadge = TextView(context)
        root.addView(rightBadge)
        return root
    }

    override fun bind(presenter: ChaosMobileScreenHeaderViewModel, data: ChaosMobileScreenHeaderViewModel) {
        val context = root.context
        (data.background as? ChaosColor.Token)?.let { root.setBackgroundColor(context.getColor(it.token.colorResId)) }
        root.setOnClickListener(data.onClick?.let { onClick -> View.OnClickListener { onClick() } })
        root.isClickable = data.onClick != null
        bindText(title, data.title)
        bindText(subtitle, data.subtitle)
        bindIcon(titleIcon, data.titleTrailingIcon)
        bindBadge(titleBadge, data.titleTrailingBadge)
        bindIcon(left, data.itemLeft?.icon)
        bindBadge(leftBadge, data.itemLeft?.badge)
        bindIcon(right, data.itemRight?.icon)
        bindBadge(rightBadge, data.itemRight?.badge)
    }

    private fun bindText(view: TextView, text: ChaosHeaderText?) {
        view.visibility = if (text == null) View.GONE else View.VISIBLE
        view.text = text?.text
        view.setOnClickListener(text?.onClick?.let { onClick -> View.OnClickListener { onClick() } })
        view.isClickable = text?.onClick != null
    }

    private fun bindBadge(view: TextView, badge: ChaosBadgeViewModel?) {
        view.visibility = if (badge == null) View.GONE else View.VISIBLE
        view.text = badge?.data?.text
        badgeTexts.remove(view)?.dispose()
        badge?.dynamicTextProperty?.subscribe { view.text = it }?.let { badgeTexts[view] = it }
        (badge?.data?.color as? ChaosColor.Token)?.let { view.setTextColor(view.context.getColor(it.token.colorResId)) }
        (badge?.data?.backgroundColor as? ChaosColor.Token)?.let { view.setBackgroundColor(view.context.getColor(it.token.colorResId)) }
    }
}

/** Reads the screen header components; their badges' dynamic texts read the client's or the view's properties. */
class ChaosMobileScreenHeaderReader(
    private val clientStore: ChaosPropertyStore,
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
) : ChaosComponentReader {
    override val componentType: String = ChaosComponentType.MOBILE_SCREEN_HEADER_V1.value

    override fun read(
        componentId: String,
        value: String,
        actionMapper: (List<ChaosAction>) -> () -> Unit,
        eventBus: EventBusRx,
    ): ChaosComponentViewModel = ChaosMobileScreenHeaderViewModel.from(
        componentId,
        moshi.adapter(ChaosMobileScreenHeaderV1::class.java).fromJson(value)!!,
        ChaosPropertyManager(clientStore, clientStore),
        actionMapper,
    )
}

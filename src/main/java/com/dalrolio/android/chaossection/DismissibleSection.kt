package com.dalrolio.android.chaossection

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaoscore.SupplementaryDataProvider
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.dismissiblesection.ChaosDismissibleSectionV1

/** A component a dismissible section can hold: [dismiss], when it has one, runs as it is dismissed. */
interface DismissibleComponent {
    val dismiss: (() -> Unit)?
}

/** The components of a dismissible section, at most [maxComponentsDisplayed] shown, under [header] and over [footer]. */
class DismissibleSection(
    val components: List<DismissibleComponent>,
    val maxComponentsDisplayed: Int,
    val header: ChaosComponentViewModel?,
    val footer: ChaosComponentViewModel?,
)

/**
 * A dismissible section on a screen: its header, the first of its components not dismissed (each
 * with a dismiss button when it can be dismissed: the next one takes its place), its footer; nothing
 * once all are dismissed. The components are looked up as it is first shown.
 */
class ChaosDismissibleSectionComponent(
    componentId: String,
    private val model: ChaosDismissibleSectionV1,
    private val components: SupplementaryDataProvider,
) : ChaosComponentViewModel(componentId, ChaosComponentType.DISMISSIBLE_SECTION_V1.value, null, null) {

    private val section: DismissibleSection by lazy { model.resolve(components) }
    private val dismissed = HashSet<DismissibleComponent>()

    private val rows: List<ChaosComponentViewModel>
        get() {
            val shown = section.components.filter { it !in dismissed }.take(section.maxComponentsDisplayed)
            return if (shown.isEmpty()) emptyList() else
                listOfNotNull(section.header) + shown.map { it as ChaosComponentViewModel } + listOfNotNull(section.footer)
        }

    fun dismiss(component: DismissibleComponent) {
        dismissed.add(component)
        component.dismiss?.invoke()
        notifyDataChanged()
    }

    override fun getCount(): Int = rows.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = rows[position].let {
        if (it is DismissibleComponent) DismissibleRowViewHolder::class.java else it.getHolderType(0)
    }

    override fun getPresenter(position: Int): Any = rows[position].let { if (it is DismissibleComponent) this else it.getPresenter(0) }

    override fun getItem(position: Int): Any = rows[position].let { if (it is DismissibleComponent) it else it.getItem(0) }

    override fun onItemVisible(position: Int) {
        rows.getOrNull(position)?.onItemVisible(0)
    }
}

/** A dismissible component of a section: its own view, with a dismiss button over its corner. */
class DismissibleRowViewHolder : ComponentViewHolder<ChaosDismissibleSectionComponent, ChaosComponentViewModel>() {
    private lateinit var frame: FrameLayout
    private lateinit var dismissButton: ImageButton
    private var content: ComponentViewHolder<Any?, Any?>? = null

    override fun createView(parent: ViewGroup): View {
        frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dismissButton = ImageButton(parent.context)
        dismissButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        dismissButton.contentDescription = parent.context.getString(R.string.chaos_dismiss)
        return frame
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(presenter: ChaosDismissibleSectionComponent, data: ChaosComponentViewModel) {
        val holderType = data.getHolderType(0)
        val holder = content?.takeIf { it.javaClass == holderType } ?: (holderType.newInstance() as ComponentViewHolder<Any?, Any?>).also {
            frame.removeAllViews()
            frame.addView(it.createView(frame))
            frame.addView(dismissButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
            content = it
        }
        holder.bind(data.getPresenter(0), data.getItem(0))
        val component = data as DismissibleComponent
        dismissButton.visibility = if (component.dismiss != null) View.VISIBLE else View.GONE
        dismissButton.setOnClickListener { presenter.dismiss(component) }
    }
}

package com.dalrolio.android.chaoscomponents

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.chaossection.DismissibleComponent
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.alert.ChaosAlertV1

/**
 * An alert component: its primary message, its secondary (HTML) message and its buttons, each
 * press running the button's actions; [ChaosAlertV1.onView] runs when the alert is first shown.
 */
class ChaosAlertViewModel(
    componentId: String,
    val model: ChaosAlertV1,
    actionMapper: (List<ChaosAction>) -> () -> Unit,
) : ChaosComponentViewModel(
    componentId,
    ChaosComponentType.ALERT_V1.value,
    null,
    model.onView?.let { actionMapper(ChaosActionConverter.toActions(it)) },
), DismissibleComponent {
    /** A dismissible alert's onDismiss actions; a section shows its dismiss button. */
    override val dismiss: (() -> Unit)? = if (!model.data.isDismissible) null else
        model.data.onDismiss?.let { actionMapper(ChaosActionConverter.toActions(it)) } ?: {}
    val onPrimaryButtonClick: (() -> Unit)? =
        model.data.onPrimaryButtonClick?.let { actionMapper(ChaosActionConverter.toActions(it)) }
    val onSecondaryButtonClick: (() -> Unit)? =
        model.data.onSecondaryButtonClick?.let { actionMapper(ChaosActionConverter.toActions(it)) }

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = ChaosAlertComponentViewHolder::class.java
}

/** Shows an alert component: its messages, then its buttons (a button without text is hidden). */
class ChaosAlertComponentViewHolder : ComponentViewHolder<ChaosAlertViewModel, ChaosAlertViewModel>() {
    private lateinit var primaryMessage: TextView
    private lateinit var secondaryMessage: TextView
    private lateinit var primaryButton: CookbookButton
    private lateinit var secondaryButton: CookbookButton

    override fun createView(parent: ViewGroup): View {
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        primaryMessage = TextView(parent.context)
        secondaryMessage = TextView(parent.context)
        primaryButton = CookbookButton(parent.context)
        secondaryButton = CookbookButton(parent.context)
        listOf(primaryMessage, secondaryMessage, primaryButton, secondaryButton).forEach {
            layout.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return layout
    }

    override fun bind(presenter: ChaosAlertViewModel, data: ChaosAlertViewModel) {
        val alert = data.model.data
        show(primaryMessage, alert.primaryMessageText)
        show(secondaryMessage, alert.secondaryMessageHtmlText?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) })
        bindButton(primaryButton, alert.primaryButtonText, data.onPrimaryButtonClick)
        bindButton(secondaryButton, alert.secondaryButtonText, data.onSecondaryButtonClick)
    }

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindButton(button: CookbookButton, text: String?, onClick: (() -> Unit)?) {
        button.setButtonText(text)
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.setOnClickListener { onClick?.invoke() }
    }
}

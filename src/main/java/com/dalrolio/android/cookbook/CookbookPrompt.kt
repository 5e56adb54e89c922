package com.dalrolio.android.cookbook

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrolio.android.R
import kotlin.math.roundToInt

/**
 * The design system's prompt: a dialog with a title, a message and one or more answer buttons. A
 * button runs its action and closes the prompt. The screens describe it through [Builder], under the
 * names each of them uses.
 */
class CookbookPrompt : DialogFragment() {

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var buttons: List<Builder.Buttons.Button> = emptyList()
    private var dismissedOnTouchOutside = true
    private var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = (16 * context.resources.displayMetrics.density).roundToInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        title?.let {
            val titleView = TextView(context)
            titleView.text = it
            titleView.textSize = 18f
            root.addView(titleView)
        }
        message?.let {
            val messageView = TextView(context)
            messageView.text = it
            messageView.setPadding(0, padding / 2, 0, 0)
            root.addView(messageView)
        }
        val buttonRow = LinearLayout(context)
        buttonRow.orientation = LinearLayout.VERTICAL
        buttonRow.gravity = Gravity.CENTER_HORIZONTAL
        buttonRow.setPadding(0, padding, 0, 0)
        for (button in buttons) {
            val view = Button(context, null, 0, button.style)
            view.text = button.text
            view.setOnClickListener {
                button.action?.invoke()
                dismissAllowingStateLoss()
            }
            buttonRow.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = padding / 2 })
        }
        root.addView(buttonRow)
        val dialog = Dialog(context)
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(dismissedOnTouchOutside && isCancelable)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    class Builder {
        /** The title and message. */
        class Content(val title: Title?, val body: Body? = null) {
            class Title(val text: CharSequence)
            class Body(val text: CharSequence)
        }

        /** A message alone. */
        class Body(val text: Text) {
            class Text(val text: CharSequence)
        }

        /** The title and message, as some screens name them. */
        class TextModel(val title: Title?, val message: Message? = null) {
            class Title(val text: CharSequence)
            class Message(val text: CharSequence)
        }

        class Buttons(vararg val buttons: Button) {
            /** An answer: its label, what it does besides closing the prompt, and its button style. */
            open class Button @JvmOverloads constructor(
                val text: CharSequence,
                val action: (() -> Unit)? = null,
                val style: Int = R.style.Cookbook_Button_Secondary
            )
        }

        class ButtonModel(vararg val buttons: Button) {
            class Button @JvmOverloads constructor(
                text: CharSequence,
                action: (() -> Unit)? = null,
                style: Int = R.style.Cookbook_Button_Secondary
            ) : Buttons.Button(text, action, style)
        }

        var content: Content? = null
        var body: Body? = null
        var buttons: Buttons? = null
        var isCancelable = true
        var isDismissible: Boolean
            get() = isCancelable
            set(value) {
                isCancelable = value
            }
        var isCanceledOnTouchOutside = true
        var onDismissListener: (() -> Unit)? = null

        var cookbookPromptTextField: TextModel?
            get() = null
            set(value) {
                content = value?.let { Content(it.title?.let { t -> Content.Title(t.text) }, it.message?.let { m -> Content.Body(m.text) }) }
            }
        var cookbookPromptButtonModel: ButtonModel?
            get() = null
            set(value) {
                buttons = value?.let { Buttons(*it.buttons) }
            }
        var cookbookPromptDismissedWhenTouchedOutside: Boolean
            get() = isCanceledOnTouchOutside
            set(value) {
                isCanceledOnTouchOutside = value
            }
        var cookbookPromptDismissable: Boolean
            get() = isCancelable
            set(value) {
                isCancelable = value
            }

        fun build(): CookbookPrompt = CookbookPrompt().also { prompt ->
            prompt.title = content?.title?.text
            prompt.message = content?.body?.text ?: body?.text?.text
            prompt.buttons = buttons?.buttons?.toList() ?: emptyList()
            prompt.isCancelable = isCancelable
            prompt.dismissedOnTouchOutside = isCanceledOnTouchOutside
            prompt.onDismiss = onDismissListener
            prompt.retainInstance = true
        }

        fun create(): CookbookPrompt = build()
    }
}

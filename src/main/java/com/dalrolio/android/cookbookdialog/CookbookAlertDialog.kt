package com.dalrolio.android.cookbookdialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * An alert of the cookbook design: a title, a message and its buttons (the primary one first), each
 * running its action and closing the alert; [Builder.isDismissible] false keeps it open until a
 * button is tapped.
 */
class CookbookAlertDialog(private val builder: Builder) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = builder.isDismissible
        val alert = AlertDialog.Builder(requireContext())
            .setTitle(builder.content?.title?.text)
            .setMessage(builder.content?.message?.text)
        builder.buttons?.primary?.let { button -> alert.setPositiveButton(button.text) { _, _ -> button.onClick() } }
        builder.buttons?.secondary?.let { button -> alert.setNegativeButton(button.text) { _, _ -> button.onClick() } }
        return alert.create().apply { setCanceledOnTouchOutside(builder.isDismissible) }
    }

    class Builder {
        var content: Content? = null
        var buttons: Buttons? = null
        var isModal: Boolean = true
        var isDismissible: Boolean = true

        class Content(val title: Title, val message: Message) {
            class Title(val text: String)
            class Message(val text: String)
        }

        class Buttons(val primary: Button, val secondary: Button? = null) {
            class Button(val text: String, val onClick: () -> Unit, val style: Int = 0)
        }
    }
}

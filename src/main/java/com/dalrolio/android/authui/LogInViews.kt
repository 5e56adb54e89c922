package com.dalrolio.android.authui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.session.SessionStore
import com.dalrolio.android.signuproutes.DialogHelper
import org.koin.android.ext.android.get

/** A dialog builder that also takes its message as a string resource. */
class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    fun setMessageResId(messageId: Int) = setMessage(messageId)
}

fun createAlertDialog(context: Context, build: AlertDialogBuilder.() -> Unit): AlertDialog =
    AlertDialogBuilder(context).apply(build).create()

fun createErrorDialog(context: Context, message: String): AlertDialog = DialogHelper.errorDialog(context, message)

/** The session of the user logging in. */
fun getLoginSession(fragment: Fragment): SessionStore = fragment.get()

/** Runs [action] when the keyboard's done key is pressed in [input]. */
fun onImeActionDone(input: CookbookTextInput, action: () -> Unit) {
    input.editText.setOnEditorActionListener { _, actionId, _ ->
        (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) action() }
    }
}

/** Makes each link of [textView]'s text run [onClick] with its URL, in [linkColor] when one is given. */
fun makeTextClickableAtSpans(textView: TextView, linkColor: Int?, onClick: (String) -> Unit) {
    val text = SpannableString(textView.text)
    for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(link)
        val end = text.getSpanEnd(link)
        text.removeSpan(link)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(link.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    linkColor?.let { textView.setLinkTextColor(it) }
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}

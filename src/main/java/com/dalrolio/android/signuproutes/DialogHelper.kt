package com.dalrolio.android.signuproutes

import android.content.Context
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.bizutils.SpannableHelper
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The sign-up step's dialogs, its legal text with the terms' link, its input filter and the scope of its requests. */
object DialogHelper {

    /** Requests that end with [fragment]. */
    @JvmStatic
    fun untilDestroyedScope(fragment: Fragment): CompositeDisposable = CompositeDisposable().also { scope ->
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = scope.dispose()
        })
    }

    @JvmStatic
    fun errorDialog(context: Context, message: String): AlertDialog =
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).create()

    /** Tells that the e-mail has an account already, offering to log in with it. */
    @JvmStatic
    fun emailAlreadyInUseDialog(context: Context, onLogIn: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.biz_onboard_email_already_in_use)
            .setPositiveButton(R.string.biz_onboard_log_in) { _, _ -> onLogIn() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    /** Passes what is typed in [input] through [filter]. */
    @JvmStatic
    fun addInputFilter(input: CookbookTextInput, filter: (CharSequence) -> CharSequence) {
        input.editText.filters = input.editText.filters + InputFilter { source, start, end, _, _, _ ->
            val typed = source.subSequence(start, end)
            val kept = filter(typed)
            if (kept.toString() == typed.toString()) null else kept
        }
    }

    /** Both legal texts with the terms and privacy policy as a link that runs [onClick]. */
    @JvmStatic
    fun setUpLegalText(generalLegalText: CookbookTextView, termsAndConditions: CookbookTextView, onClick: () -> Unit) {
        for (view in listOf(generalLegalText, termsAndConditions)) {
            val link = view.context.getString(R.string.biz_onboard_terms_and_privacy_policy)
            val text = SpannableStringBuilder(view.context.getString(R.string.biz_onboard_by_signing_up_you_agree, link))
            SpannableHelper.makeClickable(text, view.context, link) { onClick() }
            view.text = text
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

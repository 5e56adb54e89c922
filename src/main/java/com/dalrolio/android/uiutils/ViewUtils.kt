package com.dalrolio.android.uiutils

import android.content.Context
import android.text.Html
import android.text.Layout
import com.dalrolio.android.R
import com.dalrolio.android.ui.util.ToastUtils

/** Small helpers of the screens' views. */
object ViewUtils {

    /** The notice that sending accepts the terms of service and the privacy policy, with their links. */
    @JvmStatic
    fun buildTermsOfServiceText(context: Context?, layout: Layout?, isSignUp: Boolean): CharSequence =
        Html.fromHtml(context!!.getString(R.string.messaging_guest_terms_of_service), Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun showToast(text: CharSequence, duration: Int) = ToastUtils.showToast(text, duration)
}

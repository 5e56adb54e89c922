package com.dalrolio.android.bm

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The owners' search screens hide the keyboard before leaving a field and when the list is dragged. */
object ScrollHelper {
    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun handleDrag(view: View) {
        view.rootView.findFocus()?.clearFocus()
        hideKeyboard(view)
    }

    /** [phoneNumber] as the phone numbers of the device's country are written. */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String): String =
        PhoneNumberUtils.formatNumber(phoneNumber, java.util.Locale.getDefault().country) ?: phoneNumber
}

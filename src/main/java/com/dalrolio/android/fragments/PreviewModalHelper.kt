package com.dalrolio.android.fragments

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Closes the preview modal a screen shows, where it shows one. */
object PreviewModalHelper {
    const val TAG = "preview_modal"

    @JvmStatic
    fun dismiss(fragment: Fragment, context: Context) {
        (fragment.parentFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}

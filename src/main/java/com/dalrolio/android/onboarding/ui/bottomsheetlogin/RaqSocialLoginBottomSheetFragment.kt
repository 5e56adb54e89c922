package com.dalrolio.android.onboarding.ui.bottomsheetlogin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The login as a sheet over the screen that asked for it: a description of why to sign in, and
 * the sign-in options below it.
 */
class RaqSocialLoginBottomSheetFragment : DialogFragment() {
    var descriptionText: String? = null
    var descriptionSubText: String? = null
    var descriptionTextView: TextView? = null
    var descriptionSubTextView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        descriptionTextView = TextView(context).apply { text = descriptionText }
        descriptionSubTextView = TextView(context).apply { text = descriptionSubText }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(descriptionTextView)
            addView(descriptionSubTextView)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { window?.setGravity(android.view.Gravity.BOTTOM) }

    override fun onDestroyView() {
        descriptionTextView = null
        descriptionSubTextView = null
        super.onDestroyView()
    }

    fun showIn(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    companion object {
        const val TAG = "raq_social_login_bottom_sheet"
    }
}

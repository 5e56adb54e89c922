package com.dalrolio.android.am

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrolio.android.bizonboard.searchbusiness.ui.BusinessSearchResultsFragment
import com.dalrolio.android.bizonboard.searchbusiness.ui.LookUpBusinessFragment
import com.dalrolio.android.bizonboard.verification.ui.SetBusinessPhoneNumberV2Fragment
import com.dalrolio.android.R
import com.dalrolio.android.bm.ScrollHelper

/** The keyboard's action on the ZIP code field searches what the owner typed. */
class ZipEditorActionListener(private val fragment: Fragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE &&
            actionId != EditorInfo.IME_ACTION_GO && event?.keyCode != KeyEvent.KEYCODE_ENTER
        ) {
            return false
        }
        if (event != null && event.action != KeyEvent.ACTION_DOWN) {
            return true
        }
        when (fragment) {
            is LookUpBusinessFragment -> fragment.submitSearch()
            is BusinessSearchResultsFragment -> {
                v?.let { ScrollHelper.hideKeyboard(it) }
                fragment.searchViewModel.search()
            }
        }
        return true
    }
}

/** Leaving the name field for somewhere other than the ZIP code field hides the keyboard. */
class NameFocusChangeListener(private val fragment: Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus && !zipCodeField(fragment).hasFocus()) {
            ScrollHelper.hideKeyboard(v)
        }
    }
}

/** Leaving the ZIP code field for somewhere other than the name field hides the keyboard. */
class ZipFocusChangeListener(private val fragment: Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus && !businessNameField(fragment).hasFocus()) {
            ScrollHelper.hideKeyboard(v)
        }
    }
}

private fun zipCodeField(fragment: Fragment): View = when (fragment) {
    is LookUpBusinessFragment -> fragment.zipCodeField
    is BusinessSearchResultsFragment -> fragment.zipCodeField
    is SetBusinessPhoneNumberV2Fragment -> fragment.requireView().findViewById(R.id.extensionField)
    else -> throw IllegalArgumentException("No search fields in $fragment")
}

private fun businessNameField(fragment: Fragment): View = when (fragment) {
    is LookUpBusinessFragment -> fragment.businessNameField
    is BusinessSearchResultsFragment -> fragment.businessNameField
    is SetBusinessPhoneNumberV2Fragment -> fragment.requireView().findViewById(R.id.businessPhoneField)
    else -> throw IllegalArgumentException("No search fields in $fragment")
}

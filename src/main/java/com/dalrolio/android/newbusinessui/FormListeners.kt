package com.dalrolio.android.newbusinessui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.bizonboard.nba.ui.NewBusinessAdditionFragment

/** The keyboard's action on the form's last field adds the business. */
class EditorActionListener(private val fragment: NewBusinessAdditionFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE && event?.keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        fragment.presenter.onAddYourBusinessClicked()
        return true
    }
}

/** Leaving one of the form's fields: its error shows from then on. */
class FieldFocusListener(
    private val fragment: NewBusinessAdditionFragment,
    private val field: ViewModel.Field,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            fragment.presenter.onFieldLeft(field)
        }
    }
}

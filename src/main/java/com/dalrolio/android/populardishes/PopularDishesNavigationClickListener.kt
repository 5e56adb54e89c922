package com.dalrolio.android.populardishes

import android.view.View
import androidx.fragment.app.Fragment

/** The toolbar's back arrow leaves the screen. */
class PopularDishesNavigationClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}

package com.dalrolio.android.fragmentdisplay

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Shows a fragment over the screen of [context]: a dialog as a dialog, another fragment over the content, back closing it. */
object FragmentDisplayUtils {
    @JvmStatic
    fun showFragment(fragment: Fragment, context: Context, tag: String) {
        val manager = (context as FragmentActivity).supportFragmentManager
        if (fragment is DialogFragment) {
            fragment.show(manager, tag)
        } else {
            manager.beginTransaction().add(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
        }
    }
}

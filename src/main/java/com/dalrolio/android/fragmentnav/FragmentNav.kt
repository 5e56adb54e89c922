package com.dalrolio.android.fragmentnav

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.R
import com.dalrolio.android.contextutils.findActivity

/**
 * Shows this fragment under [tag] in the main tabs' fragment container of the activity of
 * [context], on the back stack under its tag. A tab's root ([clearBackstack]) first pops what the
 * back stack holds; [args] join the fragment's arguments.
 */
fun Fragment.showFragment(context: Context, tag: String, clearBackstack: Boolean = true, args: Bundle? = null) {
    val manager = (findActivity(context) as FragmentActivity).supportFragmentManager
    if (args != null) {
        arguments = (arguments ?: Bundle()).apply { putAll(args) }
    }
    if (clearBackstack && manager.backStackEntryCount > 0) {
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    manager.beginTransaction()
        .replace(R.id.lightspeed_fragment_container, this, tag)
        .addToBackStack(tag)
        .commit()
}

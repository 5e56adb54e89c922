package com.dalrolio.android.fragmentlauncher

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R

/**
 * Shows this fragment over the content of the screen [context] belongs to, under [tag]; with
 * [addToBackStack] the back button returns to what was shown before.
 */
fun Fragment.launchFragment(context: Context, tag: String, addToBackStack: Boolean) {
    var base = context
    while (base !is FragmentActivity && base is ContextWrapper) {
        base = base.baseContext
    }
    val activity = base as FragmentActivity
    val transaction = activity.supportFragmentManager.beginTransaction()
        .replace(R.id.content_frame, this, tag)
    if (addToBackStack) {
        transaction.addToBackStack(tag)
    }
    transaction.commit()
}

package com.dalrolio.android.delayedtasks

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Pops [fragment]'s navigation back stack when run (posted to run later). */
class PopBackStackRunnable(private val fragment: Fragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.findNavController().popBackStack()
    }
}

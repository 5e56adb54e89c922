package com.dalrolio.android.listeners

import android.view.View

/**
 * Told when a fragment's view has been created, with that view.
 */
fun interface ViewCreatedListener {
    fun onViewCreated(view: View)
}

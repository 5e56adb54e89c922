package com.dalrolio.android.home.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.mvp.YelpMvpFragment
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.util.ResourceProvider

// What the home's fragment asks of its host screen and base fragment.

/** The host screen's resources. */
val YelpMvpFragment.resourceProvider: ResourceProvider
    get() = yelpActivity.resourceProvider

/** The lifecycle the fragment's subscriptions follow: the fragment's own. */
val YelpMvpFragment.lifecycleProvider: LifecycleOwner
    get() = this

/** The placeholder toolbar shows no title: the search bar stands over it. */
fun YelpMvpFragment.setUpToolbar(toolbar: Toolbar) {
    toolbar.title = null
}

/** The app's dirty events of the action reach the receiver while the host screen lives. */
fun YelpMvpFragment.registerDirtyEventReceiver(action: String, receiver: BroadcastReceiver) {
    yelpActivity.registerDirtyEventReceiver(action, receiver)
}

/** The app's own broadcasts of the filter reach the receiver until the fragment is destroyed. */
fun YelpMvpFragment.registerLocalReceiver(filter: IntentFilter, receiver: BroadcastReceiver) {
    val context = requireContext().applicationContext
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, filter)
    }
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            context.unregisterReceiver(receiver)
        }
    })
}

/** Marks the search button of the bottom bar as the selected one, where the screen shows the bar. */
fun YelpActivity.setSearchHotButtonSelected(selected: Boolean) {
    findViewById<android.view.View>(R.id.hot_button_search)?.isSelected = selected
}

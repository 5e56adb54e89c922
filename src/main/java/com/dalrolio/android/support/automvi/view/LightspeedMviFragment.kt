package com.dalrolio.android.support.automvi.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

/**
 * An MVI fragment shown in the app's main tab host. Its view is the layout [contentViewId] when one is
 * given; screens that build their own view override [onCreateView].
 */
abstract class LightspeedMviFragment<Event : MviEvent, State : MviState>(
    private val contentViewId: Int? = null
) : AutoMviFragment<Event, State>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        contentViewId?.let { inflater.inflate(it, container, false) }
            ?: super.onCreateView(inflater, container, savedInstanceState)

    /** What the screen's views and presenter are built from, under the names screens read them by. */
    val dependencies: Dependencies get() = Dependencies()

    inner class Dependencies {
        /** The view with [id] in this fragment's view, looked up when first read. */
        fun viewIdLazy(id: Int): Lazy<View> = bindView(id)

        /** The screen's event bus, which its presenter is built with. */
        val appData: com.dalrolio.android.automvi.core.bus.EventBusRx get() = eventBus
    }
}

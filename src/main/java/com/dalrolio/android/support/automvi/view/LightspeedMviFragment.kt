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
}

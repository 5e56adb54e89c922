/*
 * Closes a Koin scope when the observed lifecycle reaches the single event chosen at construction,
 * either ON_STOP or ON_DESTROY, logging the target first. Any other event value never closes the
 * scope.
 */
package com.dalrolio.android.support.automvi.view

import androidx.lifecycle.Lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Scope observer that closes [scope] when the configured lifecycle event fires
 */
internal class ScopeObserver(
    private val event: Lifecycle.Event,
    private val target: Any,
    private val scope: org.koin.core.scope.Scope
) : DefaultLifecycleObserver {

    /**
     * With ON_STOP configured, the scope closes at the first stop, so a later restart of the same
     * owner finds it already closed.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_STOP) {
            scope.logger.debug("$target received ON_STOP")
            scope.close()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            scope.logger.debug("$target received ON_DESTROY")
            scope.close()
        }
    }

}

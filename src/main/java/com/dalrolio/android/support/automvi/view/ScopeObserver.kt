package com.dalrolio.android.support.automvi.view

import androidx.lifecycle.Lifecycle

import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * Scope observer that closes [scope] when the configured lifecycle event fires
 */
internal class ScopeObserver(
    private val event: Lifecycle.Event,
    private val target: Any,
    private val scope: com.dalrolio.android.zp1.c
) : c {

    /**
     * Only the configured event closes the scope; an ON_STOP observer ignores ON_DESTROY and the
     * other way round.
     */
    override fun onStop(owner: j) {
        if (event == Lifecycle.Event.ON_STOP) {
            // The log line names the target before the scope is closed, to tie the close to its
            // owner.
            scope.i.b.a("$target received ON_STOP")
            scope.b()
        }
    }

    override fun onDestroy(owner: j) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            scope.i.b.a("$target received ON_DESTROY")
            scope.b()
        }
    }

}

package com.dalrolio.android.chaosperformance

import android.os.SystemClock

/** Times a Chaos root screen from its creation until it is interactive (the first time). */
class ChaosLoadingMonitor {
    private val createdAt = SystemClock.elapsedRealtime()

    /** Milliseconds from creation to interactive; null until the screen was interactive. */
    var timeToInteractive: Long? = null
        private set

    fun onChaosRootScreenInteractive() {
        if (timeToInteractive == null) {
            timeToInteractive = SystemClock.elapsedRealtime() - createdAt
        }
    }
}

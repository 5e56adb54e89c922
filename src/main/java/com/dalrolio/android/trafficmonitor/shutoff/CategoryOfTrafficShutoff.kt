/*
 * Throttles one endpoint's requests with a persisted backoff. Calls to shutoff() start a timed
 * block that grows five minutes per use up to a cap, and shouldDropRequest() enforces it. reset()
 * clears everything. Each state change is written through the persister, and the constructor
 * reloads the last saved state for the endpoint.
 */
package com.dalrolio.android.trafficmonitor.shutoff

import com.google.android.gms.common.util.Clock
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

internal class CategoryOfTrafficShutoff(
        private val clock: Clock,
        private val randomizer: NetworkShutoffManager.Randomizer,
        private val persister: NetworkShutoffLogPersister,
        private val endpoint : String
) {
    enum class State {INACTIVE, SHUTOFF, ATTEMPTING }

    /**
     * These starting values are replaced in init by whatever the persister loads for this
     * endpoint.
     */
    private var shutOffState : State = State.INACTIVE
    private var backoffSize: Int = 1
    private var shutOffUntil: Long = 0
    private var shutOffLog: NetworkShutoffLog = NetworkShutoffLog(shutOffState.toString(), backoffSize, shutOffUntil, endpoint)

    companion object {
        internal val BACKOFF_INCREMENT = TimeUnit.MINUTES.toMillis(5)
    }

    init {
        shutOffLog = persister.load(endpoint)
        // Enum.valueOf throws IllegalArgumentException if the stored string names no State
        // constant.
        shutOffState = State.valueOf(shutOffLog.state)
        backoffSize = shutOffLog.backoffSize
        shutOffUntil = shutOffLog.shutOffUntil
        // Rebuilt so the saved log always carries this instance's endpoint; saveState() mutates
        // this object in place.
        shutOffLog = NetworkShutoffLog(shutOffState.toString(), backoffSize, shutOffUntil, endpoint)
    }

    fun reset() {
        shutOffState = State.INACTIVE
        shutOffUntil = 0
        backoffSize = 1
        saveState()
    }

    fun shutoff() {
        shutOffState = State.SHUTOFF

        // Uses wall-clock time, so the deadline holds across reboots. The first shutoff blocks 5
        // minutes (backoffSize 1), the second 10, and so on.
        shutOffUntil = clock.currentTimeMillis() + backoffSize * BACKOFF_INCREMENT
        // Adds a random delay in [0, maxJitter()).
        var random = Math.random() * NetworkShutoffManager.maxJitter()
        shutOffUntil += random.roundToLong()

        // Capped at 8, so every shutoff from the eighth on blocks 40 minutes plus jitter.
        backoffSize = (backoffSize + 1).coerceAtMost(8)
        saveState()
    }

    private fun saveState() {
        shutOffLog.state = shutOffState.toString()
        shutOffLog.backoffSize = backoffSize
        shutOffLog.shutOffUntil = shutOffUntil
        persister.save(shutOffLog)
    }

    fun shouldDropRequest() : Boolean {
        return when(shutOffState) {
            // Keeps dropping requests until reset() or shutoff() changes the state.
            State.ATTEMPTING -> true
            State.INACTIVE   -> false // un-shutoff
            State.SHUTOFF    -> {
                val shouldDropRequest = shutOffUntil > clock.currentTimeMillis()
                if (!shouldDropRequest) {
                    // The call that sees the deadline pass returns false, letting one request
                    // through; later calls drop until the caller resets or shuts off again.
                    shutOffState = State.ATTEMPTING
                    saveState()
                }
                shouldDropRequest
            }
        }
    }
}

package com.dalrolio.android.varanus.shutoff

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.shutoff.ShutoffPersister
import com.dalrolio.android.shutoff.ShutoffRecord
import com.dalrolio.android.shutoff.ShutoffSettings
import kotlin.math.roundToLong

class CategoryOfTrafficShutoff(
    private val clock: Clock,
    private val randomizer: ShutoffSettings.Randomizer,
    private val persister: ShutoffPersister,
    endpoint: String,
    private val config: ShutoffSettings.Config) {

    enum class State {
        SENDING,
        SHUTOFF,
        ATTEMPTING
    }

    private var state: State = State.SENDING // Valid states are: SHUTOFF, ATTEMPTING, SENDING
    /**
     * Placeholder record, replaced in init once the persisted values are loaded.
     */
    private var persistedState: ShutoffRecord = ShutoffRecord(state.toString(), 1, endpoint, 0)
    private var shutoffUntil: Long = 0 // Set this to currentTimeMillis when the shutoff for this category will expire.
    private var failureCount = 1

    init {
        val newState = persister.load(endpoint)
        // A stored "INACTIVE" maps to SENDING; any other string must exactly match a State name or
        // valueOf throws.
        state = if (newState.state == "INACTIVE") State.SENDING else State.valueOf(newState.state)
        failureCount = newState.failureCount
        shutoffUntil = newState.shutoffUntil
        persistedState = ShutoffRecord(state.toString(), failureCount, endpoint, shutoffUntil)
    }

    fun persistState() {
        persistedState.state = state.toString()
        persistedState.failureCount = failureCount
        persistedState.shutoffUntil = shutoffUntil
        persister.save(persistedState)
    }

    fun isBlocked(): Boolean {
        var isBlocked = false
        when (state) {
            State.ATTEMPTING -> {
                // Randomly block about one in ten attempts
                isBlocked = Math.random() * 10 < 1
            }
            State.SENDING -> {
                // Do nothing.
            }
            State.SHUTOFF -> {
                // The deadline is compared against wall-clock time, so it stays meaningful
                // across reboots.
                if (shutoffUntil > clock.currentTimeMillis()) {
                    isBlocked = true
                }
                if (!isBlocked) {
                    // Shutoff expired; move to ATTEMPTING.
                    state = State.ATTEMPTING
                    // The move to ATTEMPTING is saved at once so it survives a restart.
                    persistState()
                }
            }
        }
        return isBlocked
    }

    fun enterShutoff() {
        // Stay shut off for failureCount * the configured interval plus a random 0-10 offset, then attempt again.
        state = State.SHUTOFF
        val multiplier = config.shutoffInterval
        val now = clock.currentTimeMillis()
        // With failureCount 3 and shutoffInterval 1000, the deadline is now plus 3000, before the
        // random offset.
        shutoffUntil = now + (failureCount * multiplier)
        // Adds 0 to 10 extra milliseconds, rounded to a whole number.
        val randomMultiplier = (Math.random() * 10L).roundToLong()
        shutoffUntil += randomMultiplier
        // cap the failure count multiplier at 5
        failureCount = if (failureCount + 1 > 5) 5 else failureCount + 1
        // persist state.
        persistState()
    }
}

/*
 * Drives a repeating java.util.Timer for a presenter. play() schedules a TimerTickTask holding
 * this presenter to run at once and then every timerTickTimeInMillis. pauseTimer() cancels that
 * timer, and resetTimer() also sets currentTick back to zero. The state field gates both calls, so
 * a second play or pause in a row does nothing.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.postcollection.BusinessPostCollectionEvent
import com.dalrolio.android.postcollection.BusinessPostCollectionState
import com.dalrolio.android.postcollection.TimerTickTask
import org.koin.core.component.KoinComponent
import java.util.Timer

class SingleBusinessTimerSubPresenter(
        rx: EventBusRx,
        val onTimerTick: (tick: Int) -> Unit,
        val onTimerCompleted: () -> Unit,
        val timerTickTimeInMillis: Long,
        val totalTicks: Int
) : AutoMviPresenter<BusinessPostCollectionEvent, BusinessPostCollectionState>(rx),
        KoinComponent {

    var timer: Timer = Timer()
    var state: TimerState = TimerState.PAUSED
    var currentTick: Int = 0
    // While set, play() does not start the timer.
    var isPaused = false

    fun pauseTimer() {
        if (state == TimerState.RUNNING) {
            state = TimerState.PAUSED
            // A cancelled java.util.Timer cannot take new tasks, so a fresh one is made for the
            // next play().
            timer.cancel()
            timer = Timer()
        }
    }

    fun resetTimer() {
        pauseTimer()
        currentTick = 0
    }

    fun play() {
        // The RUNNING check keeps a second schedule from stacking a duplicate repeating task.
        if (state == TimerState.PAUSED && !isPaused) {
            state = TimerState.RUNNING
            timer.schedule(TimerTickTask(this), 0L, timerTickTimeInMillis)
        }
    }

    enum class TimerState {
        RUNNING, PAUSED
    }
}

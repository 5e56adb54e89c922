package com.dalrolio.android.eventbus

import io.reactivex.rxjava3.core.Scheduler

/**
 * The schedulers an event bus subscribes its streams on and delivers them on.
 */
interface SchedulerConfig {
    fun subscribeScheduler(): Scheduler
    fun observeScheduler(): Scheduler
}

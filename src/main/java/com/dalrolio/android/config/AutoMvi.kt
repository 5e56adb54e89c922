package com.dalrolio.android.config

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Settings of the MVI presenters: whether view events are dispatched on [dispatchScheduler] instead
 * of the delivering thread.
 */
class AutoMviConfig(
    val asyncDispatch: Boolean = false,
    val dispatchScheduler: Scheduler = Schedulers.computation(),
)

object AutoMvi {
    var config = AutoMviConfig()
}

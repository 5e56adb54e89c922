package com.dalrolio.android.eventbus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Streams work in the background and deliver on the main thread.
 */
object DefaultSchedulerConfig : SchedulerConfig {
    override fun subscribeScheduler(): Scheduler = Schedulers.io()
    override fun observeScheduler(): Scheduler = AndroidSchedulers.mainThread()
}

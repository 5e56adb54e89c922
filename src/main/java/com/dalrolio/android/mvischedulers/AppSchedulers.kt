package com.dalrolio.android.mvischedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The schedulers of the presenters' own work: [background] for work off the main thread. */
class AppSchedulers(val background: Scheduler) {
    companion object {
        @JvmStatic
        val instance = AppSchedulers(Schedulers.io())
    }
}

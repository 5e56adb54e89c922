package com.dalrolio.android.appdata

import com.dalrolio.android.datarepository.WaitlistRepository
import com.dalrolio.android.schedulers.SchedulerProvider

/** What the screens that build their presenter themselves take from the app. */
class AppDependencies {
    val waitlistRepository: WaitlistRepository by lazy { WaitlistRepository() }

    private val schedulerProvider by lazy { SchedulerProvider() }

    fun schedulers(): SchedulerProvider = schedulerProvider
}

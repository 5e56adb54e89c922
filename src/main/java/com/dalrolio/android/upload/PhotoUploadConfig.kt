package com.dalrolio.android.upload

import io.reactivex.rxjava3.core.Scheduler

/** Where a photo upload's follow-up requests run, and where their answers are observed. */
class PhotoUploadConfig(
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler
)

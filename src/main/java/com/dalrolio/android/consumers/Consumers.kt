package com.dalrolio.android.consumers

import com.dalrolio.android.ui.activities.profile.ProfileTask
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Consumer

/** Consumers of background results that nothing on screen waits for. */
object Consumers {
    /** The profile tasks a background job completed: logged. */
    @JvmField
    val profileTasksCompleted = Consumer<Set<ProfileTask>> { tasks ->
        YelpLog.v("Consumers", "profile tasks completed: $tasks")
    }
}

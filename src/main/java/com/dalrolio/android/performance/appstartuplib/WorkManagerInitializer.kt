package com.dalrolio.android.performance.appstartuplib

import android.content.Context
import com.dalrolio.android.k2.StartupInitializer
import com.dalrolio.android.x2.Configuration
import com.dalrolio.android.y2.WorkManager

class WorkManagerInitializer : StartupInitializer<WorkManager> {
    override fun create(context: Context): WorkManager {
        val builder = Configuration.Builder()
        // initialize must run before getInstance, which then returns the instance configured with
        // the default builder.
        WorkManager.initialize(context, Configuration(builder))
        return WorkManager.getInstance(context)
    }

    /**
     * No dependencies, so this can run first during startup.
     */
    override fun dependencies(): List<Class<out StartupInitializer<*>>> = emptyList()
}

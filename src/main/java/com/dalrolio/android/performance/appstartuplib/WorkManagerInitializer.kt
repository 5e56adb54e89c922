/*
 * Lets androidx App Startup initialize WorkManager with a default Configuration and hand back the
 * instance; declaring no dependencies means it waits on no other initializer.
 */
package com.dalrolio.android.performance.appstartuplib

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

class WorkManagerInitializer : Initializer<WorkManager> {
    override fun create(context: Context): WorkManager {
        val builder = Configuration.Builder()
        WorkManager.initialize(context, builder.build())
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

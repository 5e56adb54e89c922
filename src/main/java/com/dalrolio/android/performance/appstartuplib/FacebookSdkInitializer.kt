package com.dalrolio.android.performance.appstartuplib

import android.content.Context
import com.facebook.FacebookSdk as o
import androidx.startup.Initializer

class FacebookSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Holding the class lock keeps concurrent initializers from running o.sdkInitialize at the same time.
        synchronized(o::class.java) {
            o.sdkInitialize(context)
        }
    }

    /**
     * No dependencies, so this initializer can run in any order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

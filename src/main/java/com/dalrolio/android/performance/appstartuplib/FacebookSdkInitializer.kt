package com.dalrolio.android.performance.appstartuplib

import android.content.Context
import com.facebook.FacebookSdk
import androidx.startup.Initializer

class FacebookSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Holding the class lock keeps concurrent initializers from running FacebookSdk.sdkInitialize at the same time.
        synchronized(FacebookSdk::class.java) {
            FacebookSdk.sdkInitialize(context)
        }
    }

    /**
     * No dependencies, so this initializer can run in any order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

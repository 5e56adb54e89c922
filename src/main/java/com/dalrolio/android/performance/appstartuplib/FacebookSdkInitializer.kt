package com.dalrolio.android.performance.appstartuplib

import android.content.Context
import com.dalrolio.android.bj.o
import com.dalrolio.android.ub.b

class FacebookSdkInitializer : b<Unit> {
    override fun a(context: Context) {
        // Holding the class lock keeps concurrent initializers from running o.i at the same time.
        synchronized(o::class.java) {
            o.i(context)
        }
    }

    /**
     * No dependencies, so this initializer can run in any order.
     */
    override fun b(): List<Class<out b<*>>> {
        return emptyList()
    }
}

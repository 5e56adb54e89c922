package com.dalrolio.android.support

import com.dalrolio.android.appdata.analytics.ActivityOnCreateTimer

/**
 * An activity that times the creation of its page; its fragments finish the timer once the page
 * shows.
 */
interface PageCreationTimerProvider {
    fun getPageCreationTimer(): ActivityOnCreateTimer
}

package com.dalrolio.android.uicommon

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrolio.android.cookbook.CookbookAlert

/**
 * Shows alerts on the app's screen in front, even one given as its own screen closes: an alert
 * given with no screen resumed waits for the next one.
 */
class AlertPresenter(application: Application) : Application.ActivityLifecycleCallbacks {
    private var resumed: Activity? = null
    private val waiting = ArrayDeque<CookbookAlert>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun present(alert: CookbookAlert) {
        val activity = resumed
        if (activity == null || activity.isFinishing) waiting.addLast(alert) else show(activity, alert)
    }

    private fun show(activity: Activity, alert: CookbookAlert) {
        (alert.parent as? ViewGroup)?.removeView(alert)
        (activity.window.decorView as ViewGroup).addView(
            alert,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
        while (waiting.isNotEmpty()) show(activity, waiting.removeFirst())
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

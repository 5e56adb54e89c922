package com.dalrolio.android.homescreen

import android.content.Intent
import com.dalrolio.android.featureflags.AppFeatureFlags
import com.dalrolio.android.support.YelpActivity

/**
 * Takes the bottom bar's clicks of the home screen: with Lightspeed the home is the single
 * activity that hosts the tabs, so a button opening the home again is taken here and nothing starts.
 */
class YelpHomeAppLightSpeedExecutor(private val activity: YelpActivity) : YelpActivity.HotButtonClickInterceptor {

    override fun interceptHotButtonClick(intent: Intent): Boolean =
        AppFeatureFlags.isUsingLightSpeed && intent.component?.className == activity.javaClass.name
}

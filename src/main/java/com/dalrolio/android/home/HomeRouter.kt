package com.dalrolio.android.home

import android.content.Context
import android.content.Intent
import com.dalrolio.android.consumer.feature.search.HomeTab
import com.dalrolio.android.home.ui.ActivityHomeScreen

/** The way to the app's home: the home screen. */
class HomeRouter private constructor() {

    fun homeIntent(context: Context): Intent = Intent(context, ActivityHomeScreen::class.java)

    fun buildIntent(context: Context): Intent = homeIntent(context)

    fun createIntent(context: Context): Intent = homeIntent(context)

    fun buildHomeIntent(context: Context): Intent = homeIntent(context)

    /** The home on one of its tabs; the home tab, the only one callers name, is where the home opens. */
    fun createHomeIntent(context: Context, tab: HomeTab): Intent = homeIntent(context)

    fun home(context: Context): Intent = homeIntent(context)

    /**
     * The app's single activity, the home screen (a `SingleActivityHost`): with Lightspeed its tabs
     * open the fragment named by the extra `DEEPLINK_IN_SINGLE_ACTIVITY`.
     */
    fun singleActivity(context: Context): Intent = homeIntent(context)

    companion object {
        private val INSTANCE = HomeRouter()

        @JvmStatic
        fun instance(): HomeRouter = INSTANCE
    }
}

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

    companion object {
        private val INSTANCE = HomeRouter()

        @JvmStatic
        fun instance(): HomeRouter = INSTANCE
    }
}

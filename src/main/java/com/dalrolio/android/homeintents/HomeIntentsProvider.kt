package com.dalrolio.android.homeintents

import com.dalrolio.android.home.HomeRouter

/** Gives the way to the app's home (the application, through Koin). */
interface HomeIntentsProvider {
    fun homeIntents(): HomeRouter
}

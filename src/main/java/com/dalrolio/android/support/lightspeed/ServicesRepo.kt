package com.dalrolio.android.support.lightspeed

/** The services the projects tab offers, which the bottom bar's presenter resolves from Koin. */
interface ServicesRepo

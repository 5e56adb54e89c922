package com.dalrolio.android.platform

/** The ordering platform's service, as the get-in-line presenter finds it in Koin. */
interface PlatformService

package com.dalrolio.android.loginsource

/**
 * What asked for the login splash: the source a splash-login link names and the address to open
 * after the sign-in (empty when the link gives none).
 */
data class SplashLoginSource(val source: String, val redirectUrl: String)

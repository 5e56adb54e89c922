package com.dalrolio.android.rh1

/** A service the place-in-line screen's presenters find in Koin. */
interface RhService

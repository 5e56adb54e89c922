package com.dalrolio.android.ng1

/** A service the place-in-line screen's presenters find in Koin. */
interface NgService

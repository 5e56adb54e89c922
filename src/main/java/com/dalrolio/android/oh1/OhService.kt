package com.dalrolio.android.oh1

/** A service the place-in-line screen's presenters find in Koin. */
interface OhService

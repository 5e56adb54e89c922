package com.dalrolio.android.eg0

/** A service the place-in-line screen's presenters find in Koin. */
interface EgService

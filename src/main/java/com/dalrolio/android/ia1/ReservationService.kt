package com.dalrolio.android.ia1

/** A service the place-in-line screen's presenters find in Koin. */
interface ReservationService

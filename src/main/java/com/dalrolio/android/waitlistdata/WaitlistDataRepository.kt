package com.dalrolio.android.waitlistdata

/** The waitlist's data, as the get-in-line presenters find it in Koin. */
interface WaitlistDataRepository

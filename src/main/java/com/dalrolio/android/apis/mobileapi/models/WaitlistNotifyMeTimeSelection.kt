package com.dalrolio.android.apis.mobileapi.models

/** A time the waitlist "notify me" sheet offers: its id, its schedule's name and its picker text. */
data class WaitlistNotifyMeTimeSelection(val id: String, val text: String, val displayText: String)

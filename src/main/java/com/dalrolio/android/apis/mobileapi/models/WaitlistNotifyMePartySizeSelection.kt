package com.dalrolio.android.apis.mobileapi.models

/** A party size the waitlist "notify me" sheet offers. */
data class WaitlistNotifyMePartySizeSelection(val partySize: Int, val displayText: String)

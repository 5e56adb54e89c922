package com.dalrolio.android.apis.mobileapi.models

/** A day the waitlist "notify me" sheet offers, with the detail of each time on that day. */
data class WaitlistNotifyMeDaySelection(val displayText: String, val timeDetails: List<WaitlistNotifyMeTimeDetail>)

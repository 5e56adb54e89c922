package com.dalrolio.android.apis.mobileapi.models

/** A time on one day: what the sheet says of it, whether a reminder can be set, and when it is. */
data class WaitlistNotifyMeTimeDetail(val timeId: String, val text: String, val isAvailable: Boolean, val timestamp: Long)

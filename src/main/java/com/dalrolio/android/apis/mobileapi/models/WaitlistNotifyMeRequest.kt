package com.dalrolio.android.apis.mobileapi.models

/** Asks to be reminded when the business's waitlist opens at [timestamp] for a party of [partySize]. */
data class WaitlistNotifyMeRequest(val businessId: String, val partySize: Int, val timestamp: Long, val isModify: Boolean)

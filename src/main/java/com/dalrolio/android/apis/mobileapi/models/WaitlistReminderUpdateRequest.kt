package com.dalrolio.android.apis.mobileapi.models

/** Moves the business's waitlist reminder to [timestamp] for a party of [partySize]. */
data class WaitlistReminderUpdateRequest(val businessId: String, val partySize: Int, val timestamp: Long, val isModify: Boolean)

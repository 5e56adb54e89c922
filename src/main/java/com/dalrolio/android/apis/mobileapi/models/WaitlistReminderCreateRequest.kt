package com.dalrolio.android.apis.mobileapi.models

/** Names the business whose waitlist reminder is cancelled. */
data class WaitlistReminderCreateRequest(val businessId: String)

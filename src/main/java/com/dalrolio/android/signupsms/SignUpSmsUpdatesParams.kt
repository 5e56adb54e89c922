package com.dalrolio.android.signupsms

/** The project whose updates the user signs up for by text, and the business it came from. */
data class SignUpSmsUpdatesParams(val projectId: String, val businessId: String?)

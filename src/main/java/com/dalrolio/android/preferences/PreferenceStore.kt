package com.dalrolio.android.preferences

/** The user's preferences store the business page's resolver looks up in its Koin scope (no member is called yet). */
interface PreferenceStore

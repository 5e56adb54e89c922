package com.dalrolio.android.session

/** The session service the business page's resolver looks up in its Koin scope (no member is called yet). */
interface SessionManager {
    /** The signed-in user's id (none signed in: null). */
    val userId: String?
}

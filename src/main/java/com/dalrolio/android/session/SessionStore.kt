package com.dalrolio.android.session

/** Keeps the session of the user signed in with a passkey or Google; at most one at a time. */
class SessionStore {
    fun save(session: YelpSession) {
        current = session
    }

    fun clear() {
        current = null
    }

    fun get(): YelpSession? = current

    private companion object {
        @Volatile
        var current: YelpSession? = null
    }
}

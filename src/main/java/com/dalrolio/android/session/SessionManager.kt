package com.dalrolio.android.session

/** The session service the business page's resolver looks up in its Koin scope (no member is called yet). */
interface SessionManager

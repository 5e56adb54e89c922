package com.dalrolio.android.loginrouting

/**
 * The route to the contextual login screen (asking to log in for what the user was doing); its
 * name marks the logins it triggers.
 */
class ContextualLoginRouter

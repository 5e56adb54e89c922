package com.dalrolio.android.chaosdata

/** Registered for a screen id, the screen's components show their debug info. */
class ComponentDebugConfig

package com.dalrolio.android.servicesconciergeui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Registered by the services concierge on its parent [fragmentManager] while its view stands, for
 * the fragments shown beside it (the memory screen). None of its hooks is named by a caller of
 * this build, so it overrides none.
 */
class ServicesConciergeLifecycleCallbacks(
    val fragmentManager: FragmentManager,
    val fragment: Fragment,
) : FragmentManager.FragmentLifecycleCallbacks()

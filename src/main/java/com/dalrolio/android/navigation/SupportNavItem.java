package com.dalrolio.android.navigation;

/**
 * The navigation entry of the support center.
 */
public final class SupportNavItem {
    private SupportNavItem() {
    }
}

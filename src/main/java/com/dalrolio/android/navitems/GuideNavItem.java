package com.dalrolio.android.navitems;

/**
 * The navigation entry of the city guide.
 */
public final class GuideNavItem {
    private GuideNavItem() {
    }
}

package com.dalrolio.android.navitems;

/**
 * The navigation entry of the Elite portal.
 */
public final class EliteNavItem {
    private EliteNavItem() {
    }
}

package com.dalrolio.android.navitems;

/**
 * The navigation entry of the business screens.
 */
public final class BusinessNavItem {
    private BusinessNavItem() {
    }
}

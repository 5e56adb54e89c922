package com.dalrolio.android.navitems;

/**
 * The navigation entry of the inbox.
 */
public final class InboxNavItem {
    private InboxNavItem() {
    }
}

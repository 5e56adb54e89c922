package com.dalrolio.android.navitems;

/**
 * The navigation entry of the notifications center.
 */
public final class NotificationsNavItem {
    private NotificationsNavItem() {
    }
}

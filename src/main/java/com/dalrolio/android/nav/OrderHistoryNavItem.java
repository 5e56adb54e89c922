package com.dalrolio.android.nav;

/**
 * The navigation entry of the user's order history.
 */
public final class OrderHistoryNavItem {
    private OrderHistoryNavItem() {
    }
}

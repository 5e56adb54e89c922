/*
 * Defines four footer tab constants, one of them NONE.
 */
package com.dalrolio.android.model.reviews.app;

public enum WriteReviewFooterTab {
    KEYBOARD,
    PREVIOUS_REVIEWS,
    MENU_ITEMS,
    NONE
}

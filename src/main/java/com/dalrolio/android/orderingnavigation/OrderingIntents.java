package com.dalrolio.android.orderingnavigation;

import android.content.Context;
import android.content.Intent;

/**
 * The intents of the native ordering screen: a business's order on its native platform, for the
 * vertical types it takes (pickup at the business, delivery to the customer), from the screen that
 * opens it.
 */
public final class OrderingIntents {

    static final String EXTRA_BUSINESS_ID = "extra.business_id";
    static final String EXTRA_SOURCE = "extra.source";
    static final String EXTRA_PLATFORM_ID = "extra.native_platform_id";
    static final String EXTRA_SUPPORTED_VERTICAL_TYPES = "extra.supported_vertical_types";
    static final String EXTRA_CART_ID = "extra.cart_id";
    static final String EXTRA_REORDER_ID = "extra.reorder_id";

    private OrderingIntents() {
    }

    /**
     * The ordering screen for the business's native platform. A cart already started (its id) is
     * ordered from; a reorder names the past order it repeats. Either may be null.
     */
    public static Intent createIntent(Context context, String businessId, String source, String nativePlatformId,
            String verticalTypes, String cartId, String reorderId) {
        return new Intent(context, ActivityOrdering.class)
                .putExtra(EXTRA_BUSINESS_ID, businessId)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_PLATFORM_ID, nativePlatformId)
                .putExtra(EXTRA_SUPPORTED_VERTICAL_TYPES, verticalTypes)
                .putExtra(EXTRA_CART_ID, cartId)
                .putExtra(EXTRA_REORDER_ID, reorderId);
    }
}

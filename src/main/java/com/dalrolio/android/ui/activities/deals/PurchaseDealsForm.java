package com.dalrolio.android.ui.activities.deals;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.support.YelpActivity;

/**
 * The purchase form of a deal: the option chooser opens it with the business, the deal and the
 * option picked (its id and its place in the deal's options).
 */
public class PurchaseDealsForm extends YelpActivity {

    public static Intent createIntent(Context context, String businessId, String dealId, String dealOptionId,
            int optionPosition) {
        return new Intent(context, PurchaseDealsForm.class)
                .putExtra("business_id", businessId)
                .putExtra("deal_id", dealId)
                .putExtra("deal_option_id", dealOptionId)
                .putExtra("deal_option_position", optionPosition);
    }
}

package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.BusinessPageRequestState;

/**
 * Opens the list of the services a business offers.
 */
public final class ServiceOfferingsIntents {

    private ServiceOfferingsIntents() {
    }

    public static Intent createIntent(Context context, String businessId) {
        return new Intent(context, ActivityServiceOfferings.class).putExtra("business_id", businessId);
    }

    public static BusinessPageRequestState getRequestState(Intent intent) {
        return new BusinessPageRequestState(intent.getStringExtra("business_id"));
    }
}

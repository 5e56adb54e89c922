package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;

/**
 * The message-the-business composer, opened for one business (the request-a-quote search action starts it).
 */
public class ActivityMessageTheBusiness extends YelpActivity {

    private static final String EXTRA_BUSINESS = "business";

    public static Intent intentForBusiness(Context context, YelpBusiness business) {
        return new Intent(context, ActivityMessageTheBusiness.class).putExtra(EXTRA_BUSINESS, business);
    }
}

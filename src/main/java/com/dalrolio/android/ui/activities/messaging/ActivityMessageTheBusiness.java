package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.messaging.MessagingKoinModule;
import com.dalrolio.android.messaging.messagethebusiness.MessageTheBusinessFragment;
import com.dalrolio.android.messaging.mtbdelegate.MtbDelegateActivityListener;
import com.dalrolio.android.model.enums.MessageTheBusinessSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;

/**
 * The message-the-business composer: hosts {@link MessageTheBusinessFragment}, which gets the
 * intent's extras as its arguments. Opened for one business (the request-a-quote search action) or,
 * by the delegate, for a business or for categories near a place.
 */
public class ActivityMessageTheBusiness extends YelpActivity implements MtbDelegateActivityListener {

    private static final String EXTRA_BUSINESS = "business";
    private static final String TAG_COMPOSER = "message_the_business";

    public static Intent intentForBusiness(Context context, YelpBusiness business) {
        return createIntent(context, business.getId(), MessageTheBusinessSource.SEARCH_ACTION, null, null, null,
                null, null, null, null, null, true, null).putExtra(EXTRA_BUSINESS, business);
    }

    /**
     * The composer for the business {@code businessId} ({@code isForSpecificBusiness}), or for the
     * categories {@code categoryAliases} near the place the geolocator fields name.
     */
    public static Intent createIntent(Context context, String businessId, MessageTheBusinessSource mtbSource,
            String searchRequestId, String bizPageRequestId, String categoryAliases, String accuracy,
            String latitude, String longitude, String geoLocatorCity, String zipCode,
            boolean isForSpecificBusiness, String title) {
        return new Intent(context, ActivityMessageTheBusiness.class)
                .putExtra("business_id", businessId)
                .putExtra("mtb_source", mtbSource)
                .putExtra("search_request_id", searchRequestId)
                .putExtra("biz_page_request_id", bizPageRequestId)
                .putExtra("category_aliases", categoryAliases)
                .putExtra("geolocator_accuracy", accuracy)
                .putExtra("geolocator_latitude", latitude)
                .putExtra("geolocator_longitude", longitude)
                .putExtra("geolocator_city", geoLocatorCity)
                .putExtra("zip_code", zipCode)
                .putExtra("has_originating_message", isForSpecificBusiness)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MessagingKoinModule.load();
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(TAG_COMPOSER) == null) {
            MessageTheBusinessFragment composer = new MessageTheBusinessFragment();
            composer.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, composer, TAG_COMPOSER)
                    .commitNow();
        }
    }
}

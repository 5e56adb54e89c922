/*
 * Routes a user to the right messaging screen, either for one business or for a set of categories
 * taken from a VIEW URI. Callers build the launch Intent with createIntent or createViewIntent.
 * onCreate then reads those extras and fetches MessageOptions off the main thread. When the
 * options arrive, it opens the questions screen or the composer with request code 1056.
 * onActivityResult hands that screen's result back to this activity's caller and closes, and
 * onDestroy cancels a fetch that is still pending.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import rx.schedulers.Schedulers;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.enums.MessageTheBusinessSource;
import com.dalrolio.android.model.network.v1.MessageOptions;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.uithreading.MainThreadSchedulerProvider;
import com.dalrolio.android.messaging.qoc.ActivityQuestionsOnComposer;
import com.dalrolio.android.ui.util.UiUtils;
import com.dalrolio.android.util.YelpLog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ActivityMTBDelegate extends YelpUrlCatcherActivity {
    /**
     * Kept so onDestroy can unsubscribe, which stops the Subscriber from starting activities or
     * toasting after this activity is gone.
     */
    private Subscription mMessageOptionsSubscription;
    /**
     * The presence of business_id is what makes onCreate take the single-business path. Null
     * request ids are left out, so onCreate reads them back as null.
     */
    public static Intent createIntent(Context context, String businessId, MessageTheBusinessSource mtbSource,
                                      String searchRequestId, String bizRequestId) {
        Intent intent = new Intent(context, ActivityMTBDelegate.class);
        intent.putExtra("business_id", businessId);
        intent.putExtra("mtb_source", mtbSource);
        if (searchRequestId != null) {
            intent.putExtra("search_request_id", searchRequestId);
        }
        if (bizRequestId != null) {
            intent.putExtra("biz_page_request_id", bizRequestId);
        }
        return intent;
    }

    /**
     * Builds an implicit VIEW Intent with no business_id, so onCreate takes the URI path and
     * verifies it. The extra keys here must match the ones onCreate reads.
     */
    public static Intent createViewIntent(String searchRequestId, String bannerTitle, String url, String geoCity,
                                          String geoState, String geoCountry, String accuracy, String latitude,
                                          String longitude, String zipCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.putExtra("city", geoCity);
        intent.putExtra("state", geoState);
        intent.putExtra("country", geoCountry);
        intent.putExtra("bannerTitle", bannerTitle);
        intent.putExtra("accuracy", accuracy);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("zipCode", zipCode);
        if (searchRequestId != null) {
            intent.putExtra("search_request_id", searchRequestId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mtb_delegate);

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.message_the_business);
        }

        // Collect the parameters needed to open the next messaging screen
        String businessId;
        String categoryAliases = null;
        MessageTheBusinessSource mtbSource;
        // The single switch between the two modes: any non-null business_id means a specific
        // business, whatever the Intent's data holds.
        boolean isForSpecificBusiness = getIntent().getStringExtra("business_id") != null;
        Intent intent = getIntent();
        String searchRequestId = intent.getStringExtra("search_request_id");
        String bizViewRequestId = intent.getStringExtra("biz_page_request_id");
        String title = intent.getStringExtra("bannerTitle");
        // Joins the location parts with bare pipes; for example, city "Austin", state "TX" and
        // country "US" give "Austin|TX|US".
        String geoLocatorCity = intent.getStringExtra("city") + "|" + intent.getStringExtra("state") + "|" + intent.getStringExtra("country");
        // Same parts with spaced separators, "Austin | TX | US" in the example above; this form
        // goes to the category lookup and to the questions screen as modal_info_city.
        String geoLocatorModalCity = intent.getStringExtra("city") + " | " + intent.getStringExtra("state") + " | " + intent.getStringExtra("country");
        String accuracy = intent.getStringExtra("accuracy");
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        String zipCode = intent.getStringExtra("zipCode");

        // These final copies exist because the anonymous Subscriber can capture only effectively
        // final locals, and variables such as categoryAliases are reassigned in the branches
        // below.
        final boolean finalIsForSpecificBusiness;

        Observable<MessageOptions> observableResponse;
        String finalCategoryAliases;
        MessageTheBusinessSource finalMtbSource;

        String finalBusinessId;
        if (isForSpecificBusiness) {
            finalIsForSpecificBusiness = true;
            // Opened for a specific business, which becomes the recipient;
            // the source comes from the Intent extras
            mtbSource = (MessageTheBusinessSource) getIntent().getSerializableExtra("mtb_source");
            businessId = getIntent().getStringExtra("business_id");

            finalMtbSource = mtbSource;
            finalCategoryAliases = categoryAliases;
            finalBusinessId = businessId;
            // The fetch is only built here; nothing runs until the subscribe call below.
            observableResponse = AppData.instance().messagingRepository.getMessageOptionsForBusiness(businessId,
                    searchRequestId, bizViewRequestId, mtbSource);
        } else {
            finalIsForSpecificBusiness = false;

            // Opened through a message_the_business URI
            try {
                // verify throws SecurityException unless the Intent has the VIEW action and the
                // expected scheme and path. The return after finish keeps the activity from
                // subscribing to anything.
                UrlCatcherFilters.forIntent(getIntent()).allow("android.intent.action.VIEW", "yelp",
                        "/message_the_business").verify();
            } catch (SecurityException e) {
                YelpLog.remoteError(e);
                finish();
                return;
            }

            // Parse parameters from the provided Uri
            Uri uri = getIntent().getData();

            // The URI path always reports the search banner as the source; no mtb_source extra is
            // read here.
            mtbSource = MessageTheBusinessSource.SEARCH_BANNER;
            // A URI without data, or without a category_aliases parameter, leaves the aliases null
            // and still requests options.
            if (uri != null) {
                categoryAliases = uri.getQueryParameter("category_aliases");
            }

            businessId = null;
            finalBusinessId = businessId;
            finalMtbSource = mtbSource;
            finalCategoryAliases = categoryAliases;
            observableResponse = AppData.instance().messagingRepository.getMessageOptionsForCategories(categoryAliases,
                    geoLocatorModalCity, searchRequestId, bizViewRequestId, mtbSource);
        }

        final String finalSearchRequestId = searchRequestId;
        final String finalBizViewRequestId = bizViewRequestId;
        final String geoLocatorCityCall = geoLocatorCity;
        final String geoLocatorModalCityCall = geoLocatorModalCity;

        final String finalTitle = title;
        final String finalAccuracy = accuracy;
        final String finalLatitude = latitude;
        final String finalLongitude = longitude;
        final String finalZipCode = zipCode;

        // The fetch runs on the io scheduler and results come back on the main thread, since
        // toasts and startActivityForResult need the UI thread.
        mMessageOptionsSubscription = observableResponse.subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulerProvider.mainThread())
                .subscribe(new Subscriber<MessageOptions>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Show an error and quit
                if (e instanceof ApiException) {
                    // An ApiException resolves its own user-facing text with this activity as the
                    // Context; any other failure shows the generic messaging error.
                    UiUtils.showToast(((ApiException) e).getMessage(ActivityMTBDelegate.this), 1);
                } else {
                    UiUtils.showToast(getString(R.string.messaging_error), 1);
                }
                YelpLog.remoteError("Messaging", e);
                // On any error the user sees a toast, the error is logged remotely, and the
                // activity closes without returning a result.
                finish();
            }

            @Override
            public void onNext(MessageOptions messageOptions) {
                // A null or empty question list skips the questions screen and opens the composer
                // directly.
                if (messageOptions.getQuestions() != null && !messageOptions.getQuestions().isEmpty()) {
                    // hasOriginatingMessage carries the single-business flag forward. Both
                    // branches use request code 1056, so onActivityResult handles either screen
                    // the same way.
                    startActivityForResult(new Intent(ActivityMTBDelegate.this, ActivityQuestionsOnComposer.class)
                            .putExtra("search_request_id", finalSearchRequestId)
                            .putExtra("biz_page_request_id", finalBizViewRequestId)
                            .putExtra("business_id", finalBusinessId)
                            .putExtra("title", finalTitle)
                            .putExtra("mtb_source", finalMtbSource)
                            .putExtra("category_aliases", finalCategoryAliases)
                            .putExtra("accuracy", finalAccuracy)
                            .putExtra("latitude", finalLatitude)
                            .putExtra("longitude", finalLongitude)
                            .putExtra("geo_locator_city", geoLocatorCityCall)
                            .putExtra("modal_info_city", geoLocatorModalCityCall)
                            .putExtra("hasOriginatingMessage", finalIsForSpecificBusiness), 1056);
                } else {
                    // No questions: open the message composer directly
                    startActivityForResult(ActivityMessageTheBusiness.createIntent(ActivityMTBDelegate.this, finalBusinessId,
                            finalMtbSource, finalSearchRequestId, finalBizViewRequestId, finalCategoryAliases, finalAccuracy,
                            finalLatitude, finalLongitude, geoLocatorCityCall, finalZipCode, finalIsForSpecificBusiness,
                            finalTitle), 1056);
                }
                // Runs after either launch, so both target screens open with the same animation.
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mMessageOptionsSubscription != null) {
            mMessageOptionsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the launched screen is passed through to whoever started this delegate.
        // The delegate then finishes so it does not stay in the back stack; results with any other
        // request code are ignored.
        if (requestCode == 1056) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Returning false leaves the slide-in and slide-out transition enabled for this activity.
     */
    protected final boolean isSlideInAndOutTransitionDisabled() {
        return false;
    }
}

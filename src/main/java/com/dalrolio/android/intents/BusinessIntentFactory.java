package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.enums.BizSource;

/**
 * The intents that open a business's page, from search results, lists, links and the other
 * screens. The page is named by class name until it joins the build.
 */
public final class BusinessIntentFactory {

    static final String BUSINESS_PAGE =
            "com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage";
    public static final String EXTRA_BUSINESS_ID = "business_id";
    public static final String EXTRA_BIZ_SOURCE = "biz_source";

    private static final BusinessIntentFactory INSTANCE = new BusinessIntentFactory();

    private BusinessIntentFactory() {
    }

    public static BusinessIntentFactory instance() {
        return INSTANCE;
    }

    public static BusinessIntentFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The page of the business with the given id.
     */
    public static Intent createIntent(Context context, String businessId) {
        return new Intent().setClassName(context, BUSINESS_PAGE).putExtra(EXTRA_BUSINESS_ID, businessId);
    }

    /**
     * The page of the business with the given id, opened from the given place of the app (the
     * page reports it with the page's events).
     */
    public static Intent createIntent(Context context, String businessId, BizSource source) {
        Intent intent = createIntent(context, businessId);
        if (source != null) {
            intent.putExtra(EXTRA_BIZ_SOURCE, source.toString());
        }
        return intent;
    }

    /**
     * The page of a business just checked in at: the check-in, and how many photos went with it
     * (0 or 1).
     */
    public static Intent createIntent(Context context, String businessId, String checkInId, int postedMediaCount) {
        return createIntent(context, businessId).putExtra("check_in_id", checkInId)
                .putExtra("posted_media_count", postedMediaCount);
    }

    public Intent createBusinessIntent(Context context, String businessId) {
        return createIntent(context, businessId);
    }

    public Intent createBusinessIntent(Context context, String businessId, BizSource source) {
        return createIntent(context, businessId, source);
    }

    public Intent businessPageIntent(Context context, String businessId) {
        return createIntent(context, businessId);
    }
}

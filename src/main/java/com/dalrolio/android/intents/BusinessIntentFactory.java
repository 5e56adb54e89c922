package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.model.app.BusinessViewModel;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.network.LocalAd;
import com.dalrolio.android.model.network.LocalAdPlacement;

/**
 * The intents that open a business's page, from search results, lists, links and the other
 * screens. The page is named by class name.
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

    /**
     * The page of a business chosen from a search's results: the search request it came from goes
     * with the page's events.
     */
    public static Intent createIntent(Context context, String businessId, BizSource source, String searchRequestId) {
        return createIntent(context, businessId, source).putExtra("search_request_id", searchRequestId);
    }

    /** The page of a business the user just added photos to, and how many were posted. */
    public Intent createIntent(Context context, String businessId, int postedMediaCount) {
        return createIntent(context, businessId).putExtra("posted_media_count", postedMediaCount);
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

    public Intent viewBusiness(Context context, String businessId) {
        return createIntent(context, businessId);
    }

    public Intent forBusiness(Context context, String businessId) {
        return createIntent(context, businessId);
    }

    public Intent getBusinessIntent(Context context, String businessId) {
        return createIntent(context, businessId);
    }

    // The page's readers: the business page's view model from the intent that opened it.

    /** The view model of the page the intent opens. */
    public static BusinessViewModel createViewModel(Intent intent) {
        return BusinessViewModel.fromBundle(intent.getExtras());
    }

    public static String readField1(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(1));
    }

    public static String readField2(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(2));
    }

    public static String readField3(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(3));
    }

    public static String readField4(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(4));
    }

    public static String readField5(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(5));
    }

    public static String readField6(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(6));
    }

    public static String readField7(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(7));
    }

    public static String readField8(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(8));
    }

    public static String readField9(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(9));
    }

    public static String readField10(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(10));
    }

    public static String readField11(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(11));
    }

    public static String readField12(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(12));
    }

    public static String readField13(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(13));
    }

    public static String readField14(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(14));
    }

    public static String readField15(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(15));
    }

    public static String readField16(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(16));
    }

    public static String readField17(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(17));
    }

    public static String readField19(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(19));
    }

    public static String readField20(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(20));
    }

    public static String readField21(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(21));
    }

    public static String readField22(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(22));
    }

    public static String readField23(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(23));
    }

    public static String readField24(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(24));
    }

    public static String readField25(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(25));
    }

    public static String readField26(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(26));
    }

    public static String readField27(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(27));
    }

    public static String readField28(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(28));
    }

    public static String readField29(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(29));
    }

    public static String readField30(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(30));
    }

    public static String readField31(Intent intent) {
        return intent.getStringExtra(BusinessViewModel.key(31));
    }

    /** The local ad the intent carries for the placement (above or below the reviews), or null. */
    public static LocalAd readLocalAd(Intent intent, LocalAdPlacement placement) {
        return intent.getParcelableExtra(placement == LocalAdPlacement.BELOW_BIZ_REVIEW
                ? BusinessViewModel.KEY_BELOW_REVIEW_AD : BusinessViewModel.KEY_ABOVE_REVIEW_AD);
    }

    public static Bundle readExtra(Intent intent) {
        return intent.getBundleExtra(BusinessViewModel.KEY_EXTRA);
    }

    /** The business page of the id, which goes on to add a contribution of the type. */
    public Intent createAddContributionIntent(Context context, String businessId,
            com.dalrolio.android.appdata.BusinessContributionType type) {
        return createIntent(context, businessId).putExtra(com.dalrolio.android.appdata.BusinessContributionType.EXTRA_TYPE,
                type.ordinal());
    }
}

package com.dalrolio.android.ui.activities.checkin;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.CheckInConfig;
import com.dalrolio.android.model.app.CheckInResponse;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;

/**
 * The check-in screen's intents: the one that opens it for a business, what it reads from that
 * intent, the results it gives back and the results of the screens it opens.
 */
public class CheckInIntents {
    private static final String CHECK_IN_ACTIVITY = "com.dalrolio.android.ui.activities.checkin.ActivityCheckIn";
    private static final String EXTRA_BUSINESS = "business";
    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_OPEN_BUSINESS_PAGE = "open_business_page";
    private static final String EXTRA_CHECK_IN = "check_in";
    private static final String EXTRA_TAGGED_FRIEND_IDS = "tagged_friend_ids";
    private static final String EXTRA_PHOTO_PATH = "photo_path";
    private static final String EXTRA_PHOTO_CAPTION = "photo_caption";
    private static final String EXTRA_PHOTO_TAGS = "photo_tags";
    private static final String EXTRA_PHOTO_ROTATION = "photo_rotation";

    private static final CheckInIntents INSTANCE = new CheckInIntents();

    public static CheckInIntents instance() {
        return INSTANCE;
    }

    /**
     * Opens the check-in screen for the business; the business page doesn't open afterwards. The
     * screen shows the business's offer while the check-in can still earn it.
     */
    public Intent createAddCheckInIntent(Context context, YelpBusiness business) {
        return new Intent().setClassName(context, CHECK_IN_ACTIVITY)
                .putExtra(EXTRA_BUSINESS, business)
                .putExtra(EXTRA_OPEN_BUSINESS_PAGE, false)
                .putExtra("show_offer", business.getCheckInOffer() != null && !business.getCheckInOffer().isAwarded());
    }

    public static CheckInConfig getCheckInConfig(Intent intent) {
        YelpBusiness business = intent.getParcelableExtra(EXTRA_BUSINESS);
        return new CheckInConfig(business, intent.getBooleanExtra(EXTRA_OPEN_BUSINESS_PAGE, false));
    }

    public static boolean shouldOpenBusinessPage(Intent intent) {
        return intent.getBooleanExtra(EXTRA_OPEN_BUSINESS_PAGE, false);
    }

    public static Intent createCanceledResult(String businessId) {
        return new Intent().putExtra(EXTRA_BUSINESS_ID, businessId);
    }

    public static Intent createPostedResult(CheckInResponse response) {
        return new Intent().putExtra(EXTRA_CHECK_IN, response.getCheckIn())
                .putExtra(EXTRA_BUSINESS_ID, response.getCheckIn().getBusinessId());
    }

    /** The tag-friends screen's result: the ids of the friends tagged. */
    public static Intent createResultIntent(Context context, ArrayList<String> taggedFriendIds) {
        return new Intent().putStringArrayListExtra(EXTRA_TAGGED_FRIEND_IDS, taggedFriendIds);
    }

    public static ArrayList<String> getTaggedFriendIds(Intent intent) {
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_TAGGED_FRIEND_IDS);
        return ids == null ? new ArrayList<String>() : ids;
    }

    public static String getPhotoPath(Intent intent) {
        return intent.getStringExtra(EXTRA_PHOTO_PATH);
    }

    public static String getPhotoCaption(Intent intent) {
        return intent.getStringExtra(EXTRA_PHOTO_CAPTION);
    }

    public static ArrayList<String> getPhotoTags(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_PHOTO_TAGS);
    }

    public static int getPhotoRotation(Intent intent) {
        return intent.getIntExtra(EXTRA_PHOTO_ROTATION, 0);
    }
}

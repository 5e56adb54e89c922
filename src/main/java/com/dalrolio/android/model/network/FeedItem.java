/*
 * Models one item of an activity feed. Parsing reads the item type and activity type, turns
 * grouped_items into a list of activity objects whose class the item type chooses, and derives the
 * grouped-by business, user and event from the first of them. The same item type later picks the
 * view binder that renders the item. The caller sets index and request id after parsing, and
 * together with the item type they form the base of the parameter maps. The user and business
 * variants read the grouped-by info, so they need it to have been filled first.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import com.dalrolio.android.feed.FeedContext;
import com.dalrolio.android.serializable.JsonParcelCreator;
import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.android.model.enums.ActivityType;
import com.dalrolio.android.model.feed.enums.FeedItemType;
import com.dalrolio.android.ui.activities.feed.viewbinder.BookmarkGroupedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.BookmarkViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.BusinessPhotoViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.BusinessRecommendationViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.CheckInGroupedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.CheckInViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.EventCreatedGroupedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.EventCreatedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.EventSubscriptionGroupedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.FeedItemViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.FeedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.QuickTipViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.ReservationSearchViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.ReviewDraftViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.ReviewViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.TalkPostGroupedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.TalkPostViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.UpcomingEventGroupedViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.UserPhotoViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.VideoViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.WeeklyViewBinder;
import com.dalrolio.android.ui.activities.feed.viewbinder.YnraViewBinder;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItem extends _FeedItem {
    /**
     * Builds items from a JSON object or a Parcel. Both paths start from an empty FeedItem, so any
     * field missing from the input keeps its default.
     */
    public static final JsonParcelCreator<FeedItem> CREATOR = new JsonParcelCreator<FeedItem>() {
        @Override
        public FeedItem parse(JSONObject json) throws JSONException {
            FeedItem object = new FeedItem();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }

        @Override
        public FeedItem createFromParcel(Parcel source) {
            FeedItem object = new FeedItem();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * Position of the item, set by the caller through setIndex. It takes part in equals and
     * hashCode and is sent as "index" in the parameter maps.
     */
    private int index;
    /**
     * Set through setRequestId and sent as "request_id". It is left out of equals, hashCode and
     * the parcel, so an item read back from a Parcel has it null until it is set again.
     */
    private String requestId;

    /**
     * Chooses which activity class grouped_items is parsed into and which view binder is created.
     * It stays null when the JSON has no feed_item_type.
     */
    private FeedItemType feedItemType;
    private ActivityType activityType;
    /**
     * Holds the parsed activities in the order they arrive. Element 0 feeds the grouped-by info
     * and is what getActivity returns.
     */
    private ArrayList<? extends SingleFeedActivity> groupedActivities;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // These fields are written after the parent's, in the order index, item type, activities,
        // activity type. readFromParcel must read them back in exactly this order, or the values
        // land in the wrong fields.
        super.writeToParcel(out, flags);
        out.writeInt(index);
        out.writeSerializable(feedItemType);
        out.writeList(groupedActivities);
        out.writeSerializable(activityType);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        index = in.readInt();
        feedItemType = (FeedItemType) in.readSerializable();
        // The class loader is passed so the classes of the list elements can be loaded while
        // reading.
        groupedActivities = in.readArrayList(SingleFeedActivity.class.getClassLoader());
        activityType = (ActivityType) in.readSerializable();
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal only if they have the exact same class and their parent fields,
        // index, item type and grouped activities all match. activityType and requestId are not
        // compared, so items that differ only in those are equal.
        boolean result = false;
        if (obj != null) {
            if (obj == this) {
                result = true;
            } else if (obj.getClass() == getClass()) {
                FeedItem item = (FeedItem) obj;
                EqualsBuilder builder = new EqualsBuilder();
                result = builder.appendSuper(super.equals(item))
                        .append(this.index, item.index)
                        .append(this.feedItemType, item.feedItemType)
                        .append(this.groupedActivities, item.groupedActivities).isEquals();
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items always get equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder();

        return builder.appendSuper(super.hashCode()).append(this.index)
                .append(this.feedItemType).append(this.groupedActivities).toHashCode();
    }

    @Override
    public void parseFromJson(JSONObject json) throws JSONException, IllegalStateException {
        super.parseFromJson(json);
        // Type names are upper-cased with Locale.US, so "check_in" becomes CHECK_IN whatever the
        // device locale is. A name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        if (!json.isNull("feed_item_type")) {
            feedItemType = FeedItemType.valueOf(
                    json.optString("feed_item_type").toUpperCase(Locale.US));
        }
        if (!json.isNull("activity_type")) {
            activityType = ActivityType.valueOf(
                    json.optString("activity_type").toUpperCase(Locale.US));
        }
        // When grouped_items is present, feed_item_type must be present too, because switching on
        // a null type throws NullPointerException. Types not listed below throw
        // IllegalStateException.
        if (!json.isNull("grouped_items")) {
            switch (feedItemType) {
                // A plain type and its grouped variant parse into the same activity class; only
                // the view binder may tell them apart.
                case BOOKMARK:
                case BOOKMARK_GROUPED_BY_USER:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedBookmarkActivity.CREATOR);
                    break;
                case BUSINESS_PHOTO:
                case BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedBusinessPhotoActivity.CREATOR);
                    break;
                case BUSINESS_RECOMMENDATION:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedBusinessRecommendationActivity.CREATOR);
                    break;
                case CHECK_IN:
                case CHECK_IN_GROUPED_BY_BUSINESS:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedCheckInActivity.CREATOR);
                    break;
                case EVENT_CREATED:
                case EVENT_CREATED_GROUPED_BY_USER:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedEventCreatedActivity.CREATOR);
                    break;
                case EVENT_SUBSCRIPTION:
                case EVENT_SUBSCRIPTION_GROUPED_BY_EVENT:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedEventSubscriptionActivity.CREATOR);
                    break;
                case QUICKTIP:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedTipActivity.CREATOR);
                    break;
                case RESERVATION_SEARCH:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedReservationSearchActivity.CREATOR);
                    break;
                case REVIEW:
                case ROTD:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedReviewActivity.CREATOR);
                    break;
                case REVIEW_DRAFT:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedReviewDraftActivity.CREATOR);
                    break;
                case TALK_POST:
                case TALK_POST_GROUPED_BY_USER:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedTalkPostActivity.CREATOR);
                    break;
                // Upcoming-event groups hold event-created activities, the same class as
                // EVENT_CREATED.
                case UPCOMING_EVENT_GROUPED:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedEventCreatedActivity.CREATOR);
                    break;
                case USER_PHOTO:
                case USER_PHOTO_GROUPED_BY_USER:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedUserPhotoActivity.CREATOR);
                    break;
                case VIDEO:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedVideoActivity.CREATOR);
                    break;
                case WEEKLY:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedLocalActivity.CREATOR);
                    break;
                case YNRA:
                    groupedActivities = JsonUtil.parseJsonList(
                            json.getJSONArray("grouped_items"), FeedYnraActivity.CREATOR);
                    break;
                default:
                    throw new IllegalStateException("Unsupported feed item type!");
            }
            // This runs only after groupedActivities is set because it reads element 0. An empty
            // grouped_items array makes that read throw IndexOutOfBoundsException.
            updateGroupedInfo();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIndex() {
        return index;
    }

    public String getRequestId() {
        return requestId;
    }

    public FeedItemType getFeedItemType() {
        return feedItemType;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public ArrayList<? extends SingleFeedActivity> getGroupedActivities() {
        return groupedActivities;
    }

    /**
     * Returns the first grouped activity cast to the given class, with the same checks as
     * getActivityAt.
     */
    public <T extends SingleFeedActivity> T getActivity(Class<T> feedItemClass) {
        return getActivityAt(feedItemClass, 0);
    }

    /**
     * Checks the element's runtime class before casting, so a mismatch raises
     * IllegalArgumentException naming both classes instead of a ClassCastException. An index
     * outside the list throws IndexOutOfBoundsException from the list itself. For example, asking
     * for FeedReviewActivity at 0 on a CHECK_IN item fails, because that list holds
     * FeedCheckInActivity objects.
     */
    @SuppressWarnings("unchecked")
    public <T extends SingleFeedActivity> T getActivityAt(Class<T> feedItemClass, int index) {
        if (!feedItemClass.isInstance(getGroupedActivities().get(index))) {
            throw new IllegalArgumentException(
                    "Wrong FeedActivity type. Was: " + feedItemClass + " Expected: "
                            + getGroupedActivities().get(index).getClass());
        }
        return feedItemClass.cast(getGroupedActivities().get(index));
    }

    /**
     * Creates a new binder for this item's type on each call, handing the image loader, recycled
     * view pool or feed context to the binders that take them. EVENT_CREATED and
     * EVENT_SUBSCRIPTION share one binder, as do REVIEW and ROTD, and each photo type uses the
     * same binder for its plain and grouped forms. An unhandled type logs a remote error and
     * returns null, so callers must check for null.
     */
    public FeedItemViewBinder<FeedItem> createViewBinder(FeedContext feedContext,
                                                         RecyclerView.RecycledViewPool recycledViewPool,
                                                         ImageLoader imageLoader) {
        FeedViewBinder<FeedItem> vb;
        switch (feedItemType) {
            case BOOKMARK:
                vb = new BookmarkViewBinder(feedContext);
                break;
            case BOOKMARK_GROUPED_BY_USER:
                vb = new BookmarkGroupedViewBinder(feedContext);
                break;
            case BUSINESS_PHOTO:
            case BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS:
                vb = new BusinessPhotoViewBinder(imageLoader, recycledViewPool, feedContext);
                break;
            case BUSINESS_RECOMMENDATION:
                vb = new BusinessRecommendationViewBinder(feedContext);
                break;
            case CHECK_IN:
                vb = new CheckInViewBinder(feedContext);
                break;
            case CHECK_IN_GROUPED_BY_BUSINESS:
                vb = new CheckInGroupedViewBinder();
                break;
            case EVENT_CREATED:
            case EVENT_SUBSCRIPTION: // intentional fall through
                vb = new EventCreatedViewBinder();
                break;
            case EVENT_CREATED_GROUPED_BY_USER:
                vb = new EventCreatedGroupedViewBinder();
                break;
            case EVENT_SUBSCRIPTION_GROUPED_BY_EVENT:
                vb = new EventSubscriptionGroupedViewBinder();
                break;
            case QUICKTIP:
                vb = new QuickTipViewBinder(feedContext);
                break;
            case RESERVATION_SEARCH:
                vb = new ReservationSearchViewBinder(feedContext);
                break;
            case REVIEW: //intentional fallthrough
            case ROTD:
                vb = new ReviewViewBinder(feedContext);
                break;
            case REVIEW_DRAFT:
                vb = new ReviewDraftViewBinder(feedContext);
                break;
            case TALK_POST:
                vb = new TalkPostViewBinder();
                break;
            case TALK_POST_GROUPED_BY_USER:
                vb = new TalkPostGroupedViewBinder();
                break;
            case UPCOMING_EVENT_GROUPED:
                vb = new UpcomingEventGroupedViewBinder();
                break;
            case USER_PHOTO:
            case USER_PHOTO_GROUPED_BY_USER:
                vb = new UserPhotoViewBinder(imageLoader, recycledViewPool);
                break;
            case VIDEO:
                vb = new VideoViewBinder(imageLoader, feedContext);
                break;
            case WEEKLY:
                vb = new WeeklyViewBinder();
                break;
            case YNRA:
                vb = new YnraViewBinder(imageLoader, feedContext);
                break;
            default:
                YelpLog.remoteError("FeedItem", "Unsupported feed item type!");
                vb = null;
                break;
        }
        return vb;
    }

    /**
     * Returns a fresh ArrayMap on each call, so the variants below can add keys without affecting
     * each other. For an item at index 3 the map holds item_type from feedItemType.toString(),
     * request_id and index 3. feedItemType must be non-null here.
     */
    public Map<String, Object> getBaseParams() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("item_type", feedItemType.toString());
        map.put("request_id", requestId);
        map.put("index", index);
        return map;
    }

    /**
     * getActivityParams and getItemParams differ only in the target value, "activity" or "item".
     */
    public Map<String, Object> getActivityParams() {
        Map<String, Object> map = getBaseParams();
        map.put("target", "activity");
        return map;
    }

    public Map<String, Object> getItemParams() {
        Map<String, Object> map = getBaseParams();
        map.put("target", "item");
        return map;
    }

    /**
     * Needs a grouped-by info with a non-null user. When updateGroupedInfo builds that info for a
     * WEEKLY item, the user is null because FeedLocalActivity reports none.
     */
    public Map<String, Object> getUserParams() {
        Map<String, Object> map = getBaseParams();
        map.put("user_id", groupedByInfo.getUser().getId());
        return map;
    }

    /**
     * Needs a non-null grouped-by business. TALK_POST and WEEKLY activities report no business, so
     * a grouped-by info built from them has none.
     */
    public Map<String, Object> getBusinessParams() {
        Map<String, Object> map = getBaseParams();
        map.put("business_id", groupedByInfo.getBusiness().getId());
        return map;
    }

    // Fills the grouped-by info from the first grouped activity
    private void updateGroupedInfo() {
        // An existing grouped-by info keeps its business and user and only has its event replaced.
        // A missing one is created with all three taken from element 0. For a CHECK_IN item the
        // event ends up null either way, since FeedCheckInActivity reports no event.
        if (groupedByInfo == null) {
            groupedByInfo = new FeedGroupedByInfo();
            groupedByInfo.business = groupedActivities.get(0).getBusiness();
            groupedByInfo.user = groupedActivities.get(0).getUser();
        }
        groupedByInfo.event = groupedActivities.get(0).getEvent();
    }
}

package com.dalrolio.android.serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.SearchLocation;
import com.dalrolio.android.model.network.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parcelable models: read from the API's JSON, through a Parcel and a saved Bundle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SerializableModelsTest {

    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static final String BUSINESS = "{\"id\":\"b1\",\"name\":\"Cafe\",\"address\":[\"1 Main St\",\"Floor 2\"],"
            + "\"city\":\"Oslo\",\"avg_rating\":4.5,\"review_count\":12,\"is_closed\":true,\"latitude\":59.9,\"longitude\":10.7}";

    @Test
    public void businessesParseIntoAMapAndSurviveAParcelAndTheirOwnJson() throws Exception {
        Map<String, YelpBusiness> map = YelpBusiness.parseBusinessMap(new JSONArray("[" + BUSINESS + "]"), "req1",
                BusinessFormatMode.CONDENSED);
        YelpBusiness business = map.get("b1");
        business.setSearchQuery("coffee");

        assertEquals(Arrays.asList("1 Main St", "Floor 2"), business.getAddressLines());
        assertEquals(4.5, business.getAvgRating(), 0);
        assertTrue(business.isClosed());
        assertEquals("Floor 2", business.getAddress().getAddressLine(1));

        YelpBusiness copy = roundTrip(business, YelpBusiness.CREATOR);
        assertEquals(business, copy);
        assertEquals("req1", copy.requestId);
        assertEquals(BusinessFormatMode.CONDENSED, copy.formatMode);
        assertEquals("coffee", copy.getSearchQuery());

        assertEquals(business, YelpBusiness.CREATOR.parse(business.writeJSON()));
    }

    @Test
    public void businessWithoutRatingOrCoordinatesIsWrittenWithoutThemAndReadBack() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\":\"b4\",\"name\":\"Kiosk\"}"));
        JSONObject json = business.writeJSON();
        assertFalse(json.has("avg_rating") || json.has("latitude") || json.has("longitude"));
        YelpBusiness copy = YelpBusiness.CREATOR.parse(json);
        assertEquals("Kiosk", copy.getName());
        assertTrue(Double.isNaN(copy.getAvgRating()));
    }

    @Test
    public void aRegionWithoutItsExtentIsWrittenWithoutIt() throws Exception {
        MapSpan region = MapSpan.CREATOR.parse(new JSONObject("{\"latitude\":37.78,\"longitude\":-122.4}"));
        JSONObject json = region.writeJSON();
        assertFalse(json.has("latitude_delta") || json.has("longitude_delta"));
        assertEquals(region, MapSpan.CREATOR.parse(json));
    }

    @Test
    public void businessMissingListIsEmptyWrongTypedListThrowsNumericStringCounts() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\":\"b2\",\"review_count\":\"7\"}"));
        assertTrue(business.getAddressLines().isEmpty());
        assertEquals(7, business.getReviewCount());
        assertEquals(0, YelpBusiness.CREATOR.parse(new JSONObject("{\"review_count\":\"many\"}")).getReviewCount());
        try {
            YelpBusiness.CREATOR.parse(new JSONObject("{\"id\":\"b3\",\"address\":\"1 Main St\"}"));
            fail("an address that is no array must fail");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void complimentMapsItsTypesAndKeepsThemAndItsUsersThroughAParcel() throws Exception {
        Compliment compliment = Compliment.CREATOR.parse(new JSONObject("{\"id\":\"c1\",\"name\":\"hot\","
                + "\"complimentable_type\":\"review\",\"complimentable_id\":\"r1\",\"date\":1500000000,"
                + "\"user\":{\"id\":\"u1\",\"name\":\"Ann\",\"gender\":\"f\"},\"sender\":{\"id\":\"u2\",\"name\":\"Bob\"}}"));
        assertEquals(Compliment.ComplimentType.HOT, compliment.getComplimentType());
        assertEquals(Compliment.ComplimentableItemType.REVIEW, compliment.getComplimentableItemType());
        assertEquals("Bob", compliment.getBadgeName());

        compliment.setComplimentState(Compliment.ComplimentState.PENDING);
        Compliment copy = roundTrip(compliment, Compliment.CREATOR);
        assertEquals(Compliment.ComplimentType.HOT, copy.getComplimentType());
        assertEquals(Compliment.ComplimentableItemType.REVIEW, copy.getComplimentableItemType());
        assertEquals(Compliment.ComplimentState.PENDING, copy.getComplimentState());
        assertEquals(new Date(1500000000000L), copy.date);
        assertEquals("r1", copy.getComplimentableId());
        assertEquals("Bob", copy.getSender().getName());
        assertFalse(copy.user.isMale());
    }

    @Test
    public void complimentUnknownTypesAreUnknownAndAMissingNameThrows() throws Exception {
        Compliment compliment = Compliment.CREATOR.parse(new JSONObject("{\"id\":\"c2\",\"name\":\"shiny\"}"));
        assertEquals(Compliment.ComplimentType.UNKNOWN, compliment.getComplimentType());
        assertEquals(Compliment.ComplimentableItemType.UNKNOWN, compliment.getComplimentableItemType());
        try {
            Compliment.CREATOR.parse(new JSONObject("{\"id\":\"c3\"}"));
            fail("a compliment without a name must fail");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void tagFriendsViewModelIsRestoredFromASavedBundleAndTogglesItsRestoredFriends() throws Exception {
        User ann = User.CREATOR.parse(new JSONObject("{\"id\":\"u1\",\"name\":\"Ann\"}"));
        User bob = User.CREATOR.parse(new JSONObject("{\"id\":\"u2\",\"name\":\"Bob\"}"));
        TagFriendsViewModel model = new TagFriendsViewModel(new ArrayList<>(Arrays.asList(ann)));
        model.setFriends(new ArrayList<>(Arrays.asList(ann, bob)));
        Bundle bundle = new Bundle();
        model.saveToBundle(bundle);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle restoredBundle = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        TagFriendsViewModel restored = TagFriendsViewModel.restoreFromBundle(restoredBundle);

        assertEquals(model, restored);
        restored.toggleSelection(restored.getFriends().get(0));
        assertTrue(restored.getSelectedFriends().isEmpty());
        restored.toggleSelection(restored.getFriends().get(1));
        assertEquals("Bob", restored.getSelectedFriends().get(0).getName());
        assertNull(TagFriendsViewModel.restoreFromBundle(new Bundle()));
    }

    @Test
    public void platformFiltersOfOneTypeAndTermAreOneEntryOfASetWhereverTheirLocation() {
        PlatformFilter located = new PlatformFilter("delivery", "1 Main St");
        located.setLocation(SearchLocation.of(null, "Oslo"));
        HashSet<PlatformGenericSearchFilter> filters = new HashSet<>(Arrays.asList(
                new PlatformGenericSearchFilter(new PlatformFilter("delivery", "1 Main St"), true),
                new PlatformGenericSearchFilter(located, true)));
        assertEquals(1, filters.size());
    }
}

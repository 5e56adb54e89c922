package com.dalrolio.android.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dalrolio.android.model.enums.BusinessFormatMode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search answer the search screens read, and restore after their activity is recreated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusinessSearchResponseTest {

    @Test
    public void filterGroupsAndTheirExpandedStateSurviveAParcel() throws Exception {
        BusinessSearchResponse response = BusinessSearchResponse.CREATOR.create(new JSONObject(
                "{\"filter_groups\":[{\"id\":\"price\",\"name\":\"Price\"}],\"filter_groups_expanded\":true}"),
                "pizza", BusinessFormatMode.FULL, 0, false);

        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BusinessSearchResponse restored = BusinessSearchResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(restored.usesFilterGroups());
        assertEquals("Price", restored.getFilterGroups().get(0).getName());
        assertTrue(restored.isFilterGroupsExpanded());
        assertEquals("pizza", restored.getQuery());
    }
}

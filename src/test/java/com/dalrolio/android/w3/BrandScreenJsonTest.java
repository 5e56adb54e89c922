package com.dalrolio.android.w3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalrolio.android.brandscreen.ui.components.businessopeninghours.RegularBusinessHours;
import com.dalrolio.android.brandscreen.ui.components.multilocationmap.Location;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** Brand screen components decode through their generated Moshi adapters. */
public class BrandScreenJsonTest {

    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void locationDecodesAndRejectsMissingOrNullCoordinate() throws Exception {
        JsonAdapter<Location> adapter = moshi.adapter(Location.class);
        assertEquals(new Location(37.5, -122.25), adapter.fromJson("{\"latitude\":37.5,\"extra\":[1],\"longitude\":-122.25}"));
        try {
            adapter.fromJson("{\"latitude\":37.5}");
            fail();
        } catch (JsonDataException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("'longitude' missing"));
        }
        try {
            adapter.fromJson("{\"latitude\":null,\"longitude\":1}");
            fail();
        } catch (JsonDataException expected) {
        }
    }

    @Test
    public void openingHoursRoundTrip() throws Exception {
        JsonAdapter<RegularBusinessHours> adapter = moshi.adapter(RegularBusinessHours.class);
        String json = adapter.toJson(new RegularBusinessHours(540, 1320));
        assertEquals("{\"openMMM\":540,\"closeMMM\":1320}", json);
        assertEquals(new RegularBusinessHours(540, 1320), adapter.fromJson(json));
    }
}

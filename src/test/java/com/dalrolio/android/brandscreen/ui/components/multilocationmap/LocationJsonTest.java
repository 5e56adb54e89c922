package com.dalrolio.android.brandscreen.ui.components.multilocationmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** The brand screen's map locations decode through their generated Moshi adapter. */
public class LocationJsonTest {

    @Test
    public void locationDecodesAndRejectsMissingOrNullCoordinate() throws Exception {
        JsonAdapter<Location> adapter = new Moshi.Builder().build().adapter(Location.class);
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
}

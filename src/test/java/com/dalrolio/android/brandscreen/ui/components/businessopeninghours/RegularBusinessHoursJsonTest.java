package com.dalrolio.android.brandscreen.ui.components.businessopeninghours;

import static org.junit.Assert.assertEquals;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** The brand screen's opening hours go through their generated Moshi adapter. */
public class RegularBusinessHoursJsonTest {

    @Test
    public void openingHoursRoundTrip() throws Exception {
        JsonAdapter<RegularBusinessHours> adapter = new Moshi.Builder().build().adapter(RegularBusinessHours.class);
        String json = adapter.toJson(new RegularBusinessHours(540, 1320));
        assertEquals("{\"openMMM\":540,\"closeMMM\":1320}", json);
        assertEquals(new RegularBusinessHours(540, 1320), adapter.fromJson(json));
    }
}

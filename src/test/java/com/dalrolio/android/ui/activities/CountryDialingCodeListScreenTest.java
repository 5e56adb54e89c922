package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.CountryDialingCode;
import com.dalrolio.android.ui.activities.countrydialingcode.CountryListIntents;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dialing code list shows the given countries by name, filters them as typed, and returns the picked one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CountryDialingCodeListScreenTest {

    @Test
    public void filtersTheCountriesAndReturnsThePickedCode() throws Exception {
        ArrayList<CountryDialingCode> countries = new ArrayList<>(Arrays.asList(new CountryDialingCode("Germany", 49),
                new CountryDialingCode("Canada", 1), new CountryDialingCode("France", 33)));
        ActivityCountryDialingCodeList screen = Robolectric.buildActivity(ActivityCountryDialingCodeList.class,
                CountryListIntents.createIntent(AppData.instance(), countries)).setup().visible().get();
        ListView list = screen.findViewById(R.id.list);
        assertEquals(3, list.getCount());
        assertEquals("Canada", ((CountryDialingCode) list.getItemAtPosition(0)).getName());

        ((EditText) screen.findViewById(R.id.search_field)).setText("ran");
        for (int i = 0; i < 100 && list.getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getCount());

        shadowOf(list).performItemClick(0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CountryDialingCode picked = shadowOf(screen).getResultIntent().getParcelableExtra("country_dialing_code");
        assertEquals(33, picked.getCode());
    }
}

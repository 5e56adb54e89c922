package com.dalrolio.android.ui.activities.countrydialingcode;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.serializable.CountryDialingCode;
import com.dalrolio.android.serializable.CountryDialingCodeListViewModel;
import com.dalrolio.android.ui.activities.ActivityCountryDialingCodeList;

import java.util.ArrayList;

/** Opens the country dialing code list with the countries to pick from; the pick comes back as the result. */
public final class CountryListIntents {
    private static final String EXTRA_COUNTRIES = "countries";

    private CountryListIntents() {
    }

    public static Intent createIntent(Context context, ArrayList<CountryDialingCode> countries) {
        return new Intent(context, ActivityCountryDialingCodeList.class)
                .putParcelableArrayListExtra(EXTRA_COUNTRIES, countries);
    }

    public static CountryDialingCodeListViewModel fromIntent(Intent intent) {
        ArrayList<CountryDialingCode> countries = intent.getParcelableArrayListExtra(EXTRA_COUNTRIES);
        return new CountryDialingCodeListViewModel(countries == null ? new ArrayList<CountryDialingCode>() : countries);
    }
}

package com.dalrolio.android.ui.activities.countrydialingcode;

import com.dalrolio.android.serializable.CountryDialingCode;

import java.util.ArrayList;

/** The list of countries to pick a dialing code from. */
public interface CountryListView {

    void showCountries(ArrayList<CountryDialingCode> list);

    void onCountrySelected(CountryDialingCode country);
}

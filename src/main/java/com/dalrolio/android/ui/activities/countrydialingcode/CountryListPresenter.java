package com.dalrolio.android.ui.activities.countrydialingcode;

import com.dalrolio.android.serializable.CountryDialingCode;
import com.dalrolio.android.serializable.CountryDialingCodeListViewModel;

import java.util.ArrayList;
import java.util.Collections;

/** Shows the countries the screen was given, by name, and hands a picked one back to the view. */
public class CountryListPresenter {
    private final CountryListView view;
    private final CountryDialingCodeListViewModel model;

    public CountryListPresenter(CountryListView view, CountryDialingCodeListViewModel model) {
        this.view = view;
        this.model = model;
    }

    public void loadCountries() {
        ArrayList<CountryDialingCode> countries = new ArrayList<>(model.getData());
        Collections.sort(countries);
        view.showCountries(countries);
    }

    public void onCountrySelected(CountryDialingCode country) {
        view.onCountrySelected(country);
    }
}

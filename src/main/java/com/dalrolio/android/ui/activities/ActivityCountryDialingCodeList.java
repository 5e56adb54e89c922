/*
 * Shows a searchable list of country dialing codes and returns the chosen one to the caller. The
 * list model comes from the launching Intent on first creation, or from the saved Bundle after
 * recreation, and a presenter is built from it with this activity as its view. showCountries fills
 * the adapter, and onCountrySelected sends the choice back as RESULT_OK and finishes. Typing in
 * the search field filters the adapter directly, without going through the presenter.
 */
package com.dalrolio.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.serializable.CountryDialingCode;
import com.dalrolio.android.serializable.CountryDialingCodeListViewModel;
import com.dalrolio.android.ui.activities.countrydialingcode.CountryListIntents;
import com.dalrolio.android.ui.activities.countrydialingcode.CountryListPresenter;
import com.dalrolio.android.ui.activities.countrydialingcode.CountryListView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.CountryCodeAdapter;

import java.util.ArrayList;

public class ActivityCountryDialingCodeList extends YelpActivity 
    implements CountryListView {

    private CountryListPresenter presenter;
    private ListView listView;
    private EditText searchField;
    private CountryCodeAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_dialing_code_list_layout);

        CountryDialingCodeListViewModel model;
        // A null savedInstanceState means a fresh launch, so the model is read from the Intent;
        // otherwise restoreFromBundle reads it back under its fixed key.
        model = savedInstanceState == null ? CountryListIntents
                .fromIntent(getIntent()) : CountryDialingCodeListViewModel
                .restoreFromBundle(savedInstanceState);

        presenter = getAppData().getPresenterFactory().createPresenter(this, model);

        listView = (ListView) findViewById(R.id.list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
                // The instanceof check passes only CountryDialingCode rows to the presenter; a tap
                // on any other item is ignored.
                Object item = listView.getItemAtPosition(position);
                if (item instanceof CountryDialingCode) {
                    presenter.onCountrySelected((CountryDialingCode) item);
                } 

            }

        });

        searchField = (EditText) findViewById(R.id.search_field);
        searchField.setFocusable(true);
        searchField.setFocusableInTouchMode(true);

        // The adapter is created and attached before presenter.loadCountries runs, so any
        // showCountries call already has an adapter to write into.
        adapter = new CountryCodeAdapter();
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        bindSearchField();
        presenter.loadCountries();

    }



    @Override
    public void showCountries(ArrayList<CountryDialingCode> list) {
        adapter.showCountries(list);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.CountryDialingCode;
    }


    @Override
    public void onCountrySelected(CountryDialingCode country) {
        // The launching Intent is reused as the result, so the caller gets its original extras
        // back along with the chosen code under country_dialing_code.
        Intent data = getIntent();
        data.putExtra("country_dialing_code", country);
        setResult(RESULT_OK, data);
        finish();
    }


    private void bindSearchField() {
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters with the whole current text; the adapter's Filter may
                // deliver results after this call returns.
                adapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}

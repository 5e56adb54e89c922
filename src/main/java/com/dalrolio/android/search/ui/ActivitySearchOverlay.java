package com.dalrolio.android.search.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.database.Database;
import com.dalrolio.android.search.analytics.SearchViewIri;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.panels.searchbar.SearchHistoryAdapter;
import com.dalrolio.android.ui.util.SuggestionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search overlay, where a term is typed: the term field suggests past searches and, as the
 * user types, the API's suggestions for the prefix (near the device, or near nothing while no fix
 * is known); the location field suggests the screen's location keywords and past locations. A
 * picked suggestion or the keyboard's search key opens the results list for the term near the
 * location (the first keyword when the field is empty).
 */
public class ActivitySearchOverlay extends YelpActivity {
    private AutoCompleteTextView searchField;
    private AutoCompleteTextView locationField;
    private SearchHistoryAdapter searchAdapter;
    private ArrayList<String> locations;

    /** Opens the overlay with the term and location given, the locations being its keywords. */
    public static Intent createIntent(Context context, List<String> locations, String term, String location,
            SuggestionType suggestionType, IriSource source) {
        return SearchIntents.createIntent(context, locations, term, location, suggestionType, source)
                .setClass(context, ActivitySearchOverlay.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.search_overlay, (android.view.ViewGroup) findViewById(R.id.content_frame));
        searchField = (AutoCompleteTextView) findViewById(R.id.searchbar);
        locationField = (AutoCompleteTextView) findViewById(R.id.locationbar);

        Intent intent = getIntent();
        locations = intent.getStringArrayListExtra(SearchIntents.EXTRA_LOCATIONS);
        if (locations == null) {
            locations = new ArrayList<>();
        }
        Database db = AppData.instance().getDatabase();

        // The term field: past searches, last first, show with no text; typed text is matched
        // against them and sent to the API for its suggestions.
        List<CharSequence> searchHistory = new ArrayList<CharSequence>(db.getAdapterSearchTerms().getTerms());
        Collections.reverse(searchHistory);
        searchAdapter = new SearchHistoryAdapter(R.layout.panel_suggestion_view, searchHistory,
                new ArrayList<CharSequence>(), new SparseIntArray(), true, searchField);
        Location bestLocation = AppData.instance().getLocationService().getBestLocation();
        if (bestLocation != null) {
            searchAdapter.setLocation(bestLocation);
        }
        searchField.setAdapter(searchAdapter);
        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchAdapter.onItemClick(parent, view, position, id);
                search();
            }
        });

        // The location field: the screen's location keywords first (they match any text), then
        // past locations, last first.
        ArrayList<CharSequence> nearHistory = new ArrayList<CharSequence>(db.getAdapterNearTerms().getTerms());
        Collections.reverse(nearHistory);
        SparseIntArray keywordStyles = new SparseIntArray();
        for (int i = 0; i < locations.size(); i++) {
            nearHistory.add(i, locations.get(i));
            keywordStyles.put(i, R.style.PanelSearchTermKeyword);
        }
        locationField.setAdapter(new SearchHistoryAdapter(R.layout.panel_suggestion_view, nearHistory, nearHistory,
                keywordStyles, false, locationField));
        if (!locations.isEmpty()) {
            locationField.setHint(locations.get(0));
        }

        TextView.OnEditorActionListener searchAction = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        };
        searchField.setOnEditorActionListener(searchAction);
        locationField.setOnEditorActionListener(searchAction);

        searchField.setText(intent.getStringExtra(SearchManager.QUERY));
        String location = intent.getStringExtra(SearchIntents.EXTRA_LOCATION);
        if (!TextUtils.isEmpty(location) && !locations.contains(location)) {
            locationField.setText(location);
        }
        searchField.requestFocus();
    }

    @Override
    public Iri getIri() {
        return SearchViewIri.SearchOverlay;
    }

    /** Opens the results list for the typed term near the typed location, and closes the overlay. */
    private void search() {
        String term = searchField.getText().toString().trim();
        String location = locationField.getText().toString().trim();
        if (TextUtils.isEmpty(location) && !locations.isEmpty()) {
            location = locations.get(0);
        }
        Database db = AppData.instance().getDatabase();
        if (!TextUtils.isEmpty(term)) {
            db.getAdapterSearchTerms().saveNewTerm(term);
        }
        if (!TextUtils.isEmpty(location) && !locations.contains(location)) {
            db.getAdapterNearTerms().saveNewTerm(location);
        }
        String source = getIntent().getStringExtra(SearchIntents.EXTRA_IRI_SOURCE);
        String suggestionType = getIntent().getStringExtra(SearchIntents.EXTRA_SUGGESTION_TYPE);
        startActivity(SearchIntents.createIntent(this, locations, term, location,
                suggestionType != null ? SuggestionType.valueOf(suggestionType) : SuggestionType.SEARCH,
                source != null ? IriSource.valueOf(source) : IriSource.Search));
        finish();
    }
}

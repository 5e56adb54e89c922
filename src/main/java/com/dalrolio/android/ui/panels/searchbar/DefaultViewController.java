package com.dalrolio.android.ui.panels.searchbar;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.database.CategoryDatabase;
import com.dalrolio.android.database.Database;
import com.dalrolio.android.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * View controller for managing the main search bar.
 */
public class DefaultViewController implements GenericSearchTitlebar.ViewController {

    /**
     * Log tag built from the full class name.
     */
    private static final String TAG = DefaultViewController.class.getName();
    private SearchHistoryAdapter mSearchTermHistoryAdapter;
    private GenericSearchTitlebar mSearchTitlebar;
    /**
     * At most one geocode lookup is tracked; each expand with a non-empty location field replaces
     * it.
     */
    private GeocoderTask mGeocoderTask = null;

    @Override
    public void onCollapse(View titlebarRoot) {
        // unfocused
        // when home button on titlebar is clicked, go home
        final AutoCompleteTextView search = (AutoCompleteTextView) titlebarRoot.findViewById(R.id.searchbar);
        final AutoCompleteTextView location = (AutoCompleteTextView) titlebarRoot.findViewById(R.id.locationbar);
        final View tint = titlebarRoot.findViewById(R.id.tint);

        // Set again on every collapse, replacing the previous listener, so the home action always
        // uses the clicked view's context.
        titlebarRoot.findViewById(R.id.left_unfocused_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.launchHome(view.getContext());
            }
        });

        // reset the search hint if unfocused with no text in the search box
        if (TextUtils.isEmpty(search.getText())) {
            search.setHint(R.string.search_hint);
        }

        // override GenericSearchTitlebar's onFocusChange listener
        // set search textbar's next focus down to the children of the page,
        // not the genericSearchTitlebar's parent.
        search.setNextFocusDownId(mSearchTitlebar.getNextFocusDownId());

        // Collapsed state shows only the search field and the home control; the location bar,
        // tint, near label and focused-state controls are hidden.
        location.setVisibility(View.GONE);
        tint.setVisibility(View.GONE);
        titlebarRoot.findViewById(R.id.left_focused_view).setVisibility(View.GONE);
        titlebarRoot.findViewById(R.id.near_view).setVisibility(View.GONE);
        titlebarRoot.findViewById(R.id.left_unfocused_view).setVisibility(View.VISIBLE);
        // Drops the tint's click handler while the tint is hidden; onExpand installs a new one.
        tint.setOnClickListener(null);

        // Ensures we dismiss the dropdowns after we switch tabs so that focus on an AutoCompleteTextView in
        // the other tab won't update the AutoCompleteTextView in ours to show its dropdown even though user actions were
        // on the other AutoCompleteTextView.
        if (DeviceInfo.atLeastVersion(Build.VERSION_CODES.ECLAIR)) {
            // Posted so the dismissal runs after the focus changes of the current event have been
            // handled. Dismissing at once could be undone when focus lands on the other field.
            search.post(new Runnable() {
                @Override
                public void run() {
                    if (search.isPopupShowing()) {
                        search.dismissDropDown();
                    }
                    if (location.isPopupShowing()) {
                        location.dismissDropDown();
                    }
                }
            });
        }
        // Focus is cleared before the keyboard is hidden, so no focused field is left asking for
        // input.
        mSearchTitlebar.clearFocus();

        InputMethodManager imm = (InputMethodManager) mSearchTitlebar.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // don't crash if you can't get a handle to the keyboard
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(mSearchTitlebar.getWindowToken(), 0);
        }
    }

    @Override
    public void onExpand(View titlebarRoot, List<String> initialHierarchyText) {
        final Context context = titlebarRoot.getContext();

        final Database db = AppData.from(context).getDatabase();
        final CategoryDatabase categories = AppData.from(context).getCategoryDatabase();

        // current markup of the dropdown is stored in the
        // SearchHistoryAdapter
        List<CharSequence> searchHistoryEntries;

        // focused
        final AutoCompleteTextView search = (AutoCompleteTextView) titlebarRoot.findViewById(R.id.searchbar);

        // Copied before reversing so the stored term list is not reordered in place. Reversing
        // puts the last stored term first.
        searchHistoryEntries = new ArrayList<CharSequence>(db.getAdapterSearchTerms().getTerms());
        Collections.reverse(searchHistoryEntries);
        // Search field adapter: the history is what shows with no text, category names are added
        // to the catalog for matching, and backend suggestions are turned on.
        mSearchTermHistoryAdapter = new SearchHistoryAdapter(R.layout.panel_suggestion_view, searchHistoryEntries,
                new ArrayList<CharSequence>(categories.getCategoryNames()), new SparseIntArray(), true, search);
        search.setOnItemClickListener(new SearchSuggestOnItemClickListener());
        search.setAdapter(mSearchTermHistoryAdapter);

        final ArrayList<CharSequence> nearHistory = new ArrayList<CharSequence>(db.getAdapterNearTerms().getTerms());
        Collections.reverse(nearHistory);

        // insert desired suggestions at the front of the near terms
        // be sure to add location keyword styling
        final SparseIntArray keywordStyles = new SparseIntArray();
        // Hierarchy entries go in ahead of the history, and their indices are marked as keywords.
        // With two entries, indices 0 and 1 get the keyword style, and the filter treats those
        // positions as matching any typed text.
        for (int iii = 0, size = initialHierarchyText.size(); iii < size; iii++) {
            nearHistory.add(iii, initialHierarchyText.get(iii));
            keywordStyles.put(iii, R.style.PanelSearchTermKeyword);
        }

        final AutoCompleteTextView location = (AutoCompleteTextView) titlebarRoot.findViewById(R.id.locationbar);
        location.setOnItemClickListener(new LocationOnItemClickListener(EventIri.SearchBarSuggestLocation, location));
        // The same list serves as both the empty-state content and the matching catalog. Backend
        // suggestions are off for the location field.
        final SearchHistoryAdapter nearAdapter = new SearchHistoryAdapter(R.layout.panel_suggestion_view, nearHistory,
                nearHistory, keywordStyles, false, location);
        location.setAdapter(nearAdapter);

        final AutoCompleteTextView view;
        final SearchHistoryAdapter adapter;

        // populate the current view and adapter being viewed
        if (search.hasFocus()) {
            view = search;
        } else {
            view = location;
        }

        if (search.hasFocus()) {
            adapter = mSearchTermHistoryAdapter;
        } else {
            adapter = nearAdapter;
        }
        // perform Geocoder lookup for set locationbar filter location
        if ((view == search) && (location != null)) {
            // if location is empty, then need to use the true "current
            // location" (if available)
            if (TextUtils.isEmpty(location.getText())) {
                // An empty location field stands for the device's own position.
                Location bestLocation = AppData.instance().getLocationService().getBestLocation();

                // only update location if location data available
                // (otherwise adapter will filter to use default radius)
                if (bestLocation != null) {
                    adapter.setLocation(bestLocation);
                }
            } else {
                // cancel the pre-existing geocode lookup if the location field
                // text changed mid lookup
                if (mGeocoderTask != null) {
                    // A cancelled task does not deliver a result to onPostExecute, so an older
                    // lookup cannot overwrite the adapter's location.
                    mGeocoderTask.cancel(true);
                }

                // An AsyncTask can execute only once, so each lookup needs a new instance.
                mGeocoderTask = new GeocoderTask(new Geocoder(context), adapter);
                mGeocoderTask.execute(location.getText().toString());
            }
        }
        // perform filtering on the adapter to pop up the dropdown
        view.post(new Runnable() {
            @Override
            public void run() {
                adapter.getFilter().filter(view.getText(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // The dropdown is shown only when there are results and the field is
                        // attached, visible and still focused. Otherwise a late filter result
                        // could pop a list under a field the user has left, or fail for lack of a
                        // window.
                        if (count > 0 && !view.isPopupShowing() && view.getWindowToken() != null
                                && view.getWindowVisibility() == View.VISIBLE && view.hasFocus()) {
                            view.showDropDown();
                        }
                    }
                });
            }
        });

        // override GenericSearchTitlebar's onFocusChange listener
        // set searchbar's next focus down to the locationbar
        // set locationbar's next focus up to the searchbar
        // set locationbar's next focus down to the children of the page,
        // not the genericSearchTitlebar's parent.
        search.setNextFocusDownId(R.id.locationbar);
        // Focus order while expanded: search, then location, then the page content.
        location.setNextFocusUpId(R.id.searchbar);
        location.setNextFocusDownId(mSearchTitlebar.getNextFocusDownId());

        location.setVisibility(View.VISIBLE);
        final View tint = titlebarRoot.findViewById(R.id.tint);
        tint.setVisibility(View.VISIBLE);
        titlebarRoot.findViewById(R.id.left_unfocused_view).setVisibility(View.INVISIBLE);
        titlebarRoot.findViewById(R.id.near_view).setVisibility(View.VISIBLE);
        titlebarRoot.findViewById(R.id.left_focused_view).setVisibility(View.VISIBLE);

        // The focused search field shows no hint. An unfocused, empty one gets the default hint
        // back.
        if (search.hasFocus()) {
            search.setHint("");
        } else if (TextUtils.isEmpty(search.getText())) {
            search.setHint(R.string.search_hint);
        }

        // move hints and text around depending on the focus
        if (location.hasFocus() && TextUtils.isEmpty(location.getText())) {
            // move the hint text into the EditText when focused
            location.setText(location.getHint());
        } else if (!location.hasFocus() && initialHierarchyText.contains(location.getText().toString())) {
            // move the EditText text into the hint when not focused
            location.setHint(location.getText());
            location.setText("");
        }

        // Tapping the tint clears focus from both fields, which collapses the titlebar through the
        // focus listeners.
        tint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // when the tint is pressed, just clear all focus
                view.clearFocus();
                View parent = view.getRootView();
                parent.findViewById(R.id.locationbar).clearFocus();
                parent.findViewById(R.id.searchbar).clearFocus();
            }
        });
    }

    /**
     * Records a metric for a picked location suggestion, with both the typed text and the chosen
     * entry. Non-String items are ignored.
     */
    private static class LocationOnItemClickListener implements AdapterView.OnItemClickListener {

        private final EventIri mIri;
        private final TextView mTextView;

        public LocationOnItemClickListener(EventIri iri, TextView textView) {
            this.mIri = iri;
            this.mTextView = textView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent != null) {
                Object object = parent.getItemAtPosition(position);

                if (object instanceof String) {
                    CharSequence typedText = mTextView.getText();
                    Map<String, String> iriParams = new TreeMap<String, String>();
                    iriParams.put("typed_text", String.valueOf(typedText));
                    iriParams.put("text", (String) object);
                    Context context = parent.getContext();
                    AppData.from(context).getMetricsManager().addMetric(new IriAnalytic(mIri, null, iriParams));
                }
            }
        }
    }

    /**
     * The adapter records what was picked before the search runs, so the analytics still see the
     * typed text.
     */
    private class SearchSuggestOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent != null) {
                mSearchTermHistoryAdapter.onItemClick(parent, view, position, id);
                if (mSearchTitlebar != null) {
                    mSearchTitlebar.executeSearch();
                }
            }
        }
    }

    /**
     * Forward-geocodes the first parameter off the UI thread and hands the first match to the
     * adapter.
     */
    private static class GeocoderTask extends AsyncTask<String, Void, Location> {

        private final Geocoder mGeocoder;
        private final SearchHistoryAdapter mAdapter;

        public GeocoderTask(Geocoder geocoder, SearchHistoryAdapter adapter) {
            super();
            this.mGeocoder = geocoder;
            this.mAdapter = adapter;
        }

        @Override
        protected Location doInBackground(String... params) {
            // Forward geocode user-entered filter location into a Location
            if ((params != null) && (params.length != 0)) {
                try {
                    // At most one result is requested. This call can block on the network, which
                    // is why it runs in the background.
                    List<Address> geocodes = mGeocoder.getFromLocationName(params[0], 1);
                    if ((geocodes != null) && (geocodes.size() > 0)) {
                        Address bestGeocode = geocodes.get(0);
                        if (bestGeocode != null) {
                            // The provider string only labels where the fix came from.
                            Location location = new Location("Geocoder");
                            location.setLatitude(bestGeocode.getLatitude());
                            location.setLongitude(bestGeocode.getLongitude());

                            return location;
                        }
                    }
                } catch (IOException e) {
                    // geocoding doesn't work without the network
                    Log.w(TAG, "The network is unavailable for Geocoder.");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Location result) {
            // A null result leaves the adapter's location as it was.
            if (result != null) {
                mAdapter.setLocation(result);
            }
        }
    }

    @Override
    public void setSearchTitlebar(GenericSearchTitlebar genericSearchTitlebar) {
        this.mSearchTitlebar = genericSearchTitlebar;
    }
}

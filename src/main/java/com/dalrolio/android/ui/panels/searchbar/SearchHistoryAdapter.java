package com.dalrolio.android.ui.panels.searchbar;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchSuggestRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.debug.Debug;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.android.ui.util.ListBasedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Dropdown adapter that filters a local catalog and, when enabled, merges in backend search
 * suggestions. It also records analytics for picked entries.
 */
public class SearchHistoryAdapter extends ListBasedAdapter<CharSequence> implements Filterable,
        AdapterView.OnItemClickListener {
    private static final String TAG = SearchHistoryAdapter.class.getSimpleName();

    private final MyFilter mFilter;
    private final int mTemplate;
    private final SparseIntArray mStyles;
    private final boolean mUseSearchSuggest;

    private final DeviceInfo mDeviceInfo;
    private final Debug mDebug;

    private final DefaultHttpClient mClient;
    private Location mLocation;

    public SearchHistoryAdapter(int template, List<CharSequence> emptyContent, ArrayList<CharSequence> baseContent,
            SparseIntArray styles, boolean useSearchSuggest, AutoCompleteTextView view) {
        super();

        this.mStyles = styles;
        this.mFilter = new MyFilter(emptyContent, baseContent, styles, view);
        this.mTemplate = template;

        this.mDeviceInfo = AppData.instance().getDeviceInfo();
        this.mDebug = AppData.instance().getDebug();

        // One HTTP client per adapter, with 2000 ms connect and read timeouts, so suggestion
        // requests give up quickly on a slow network.
        this.mClient = HttpRequestWrapped.createNewHttpClient(mDebug, mDeviceInfo);
        final HttpParams params = HttpRequestWrapped.createHttpParams(mDeviceInfo.getUserAgentString());
        // Set the timeout in milliseconds until a connection is established.
        final int timeoutConnection = 2000;
        HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
        final int timeoutSocket = 2000;
        HttpConnectionParams.setSoTimeout(params, timeoutSocket);
        mClient.setParams(params);

        this.mUseSearchSuggest = useSearchSuggest;

        // While no location is set, suggestion requests are sent without coordinates.
        this.mLocation = null;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(mTemplate, parent, false);
        }
        CharSequence element = getItem(position);

        view.setText(element);
        // Styles are looked up by the row's position in the catalog. Rows with no catalog entry
        // or no style entry get the default search box style.
        view.setTextAppearance(parent.getContext(),
                mStyles.get(catalogIndexOf(element), R.style.TextAppearanceSearchBox));

        return view;
    }

    /**
     * This method is intended to tell this adapters instance of the current fetched location object
     * in order to assist in more accurate filtering of results through geographic relevance.
     * This adapter does no geocoding - it is purely here to filter results.
     * 
     * @param location - current location that will be used as a filter for results returned
     */
    public void setLocation(Location location) {
        this.mLocation = location;
    }

    private int catalogIndexOf(CharSequence element) {
        if (element == null) return -1;
        final String text = element.toString().trim();
        final List<CharSequence> catalog = mFilter.mCatalog;
        for (int i = 0; i < catalog.size(); i++) {
            if (catalog.get(i).toString().trim().equals(text)) return i;
        }
        return -1;
    }

    /**
     * Cache key for backend suggestions: the exact prefix plus whether a location was used. The
     * coordinates themselves are not part of the key.
     */
    static class SearchSuggestKeyword {
        public String prefix;
        /** For caching purposes, true if location != null, false otherwise. */
        public Boolean useLocation;

        public SearchSuggestKeyword(String pre, boolean location) {
            prefix = pre;
            useLocation = location;
        }

        @Override
        public int hashCode() {
            // Hash and equality both use prefix and useLocation, with nulls allowed, so equal keys
            // always hash alike.
            final int prime = 31;
            int result = 1;
            result = prime * result + (prefix == null ? 0 : prefix.hashCode());
            result = prime * result + (useLocation == null ? 0 : useLocation.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            SearchSuggestKeyword other = (SearchSuggestKeyword) obj;
            if (prefix == null) {
                if (other.prefix != null) return false;
            }
            else if (!prefix.equals(other.prefix)) {
                return false;
            }
            if (useLocation == null) {
                if (other.useLocation != null) return false;
            }
            else if (!useLocation.equals(other.useLocation)) {
                return false;
            }
            return true;
        }
    }

    private final class MyFilter extends Filter implements
            SearchSuggestRequest.SearchSuggestRequestCallback {
        private final ArrayList<CharSequence> mCatalog;
        /** Shown when nothing has been typed; does not include search suggestions. */
        private final ArrayList<CharSequence> mEmptyCatalog;
        private final SparseIntArray mKeywords;
        private SearchSuggestRequest mSearchSuggestRequestTask;
        private HashMap<SearchSuggestKeyword, List<String>> mSearchSuggestCache;
        /** Keeps track of the text as it is typed by the user, since it is not given to us elsewhere. */
        private String mTypedText;
        /** Parent view of this Filter, used for displaying the AutoCompleteTextView dropdown for API levels below
         *  5. */
        private AutoCompleteTextView mView;
        /** Whether the data being displayed by the adapter is a remote call result cache or not. */
        private boolean mDirtyResult;

        public MyFilter(List<CharSequence> emptyCatalog, List<CharSequence> baseCatalog, SparseIntArray keywords,
                AutoCompleteTextView view) {
            super();
            // The catalog keeps empty-state entries first, then base entries not already present,
            // with no duplicates. For example, ["a","b"] and ["b","c"] give ["a","b","c"].
            mEmptyCatalog = new ArrayList<CharSequence>(emptyCatalog);
            Set<CharSequence> set = new LinkedHashSet<CharSequence>(emptyCatalog);
            set.addAll(baseCatalog);
            mCatalog = new ArrayList<CharSequence>(set);
            mKeywords = keywords;
            mSearchSuggestRequestTask = null;
            mSearchSuggestCache = new HashMap<SearchSuggestKeyword, List<String>>();
            mView = view;
            mDirtyResult = false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (!TextUtils.isEmpty(constraint)) {
                final ArrayList<CharSequence> catalog = mCatalog;
                final int count = catalog.size();
                // Matching ignores case and surrounding spaces on both sides.
                final String target = constraint.toString().toLowerCase().trim();

                final ArrayList<CharSequence> rv = new ArrayList<CharSequence>(mEmptyCatalog.size());

                for (int iii = 0; iii < count; iii++) {
                    // mutability of charsequence makes this stable and protects
                    // from underlying changes to data.
                    final String test = catalog.get(iii).toString().trim();
                    final String testl = test.toLowerCase();

                    // Keyword indices refer to catalog positions, so a keyword entry is listed for
                    // any typed text.
                    if ((mKeywords.get(iii) != 0) || testl.startsWith(target)) {
                        // keyword entries always match, other entries must
                        // start with the typed text
                        rv.add(test);
                    }
                }

                results.count = rv.size();
                results.values = rv;
            } else {
                results.count = mEmptyCatalog.size();
                // A copy, so the adapter's contents never alias the empty catalog.
                results.values = new ArrayList<CharSequence>(mEmptyCatalog);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A field emptied below the threshold is filtered with no text.
            if (constraint == null) {
                constraint = "";
            }
            // we need to make sure that there are at least some results before calling notifyDataSetChanged
            final int count = results.count;
            // Count is never negative here, so only null values lead to invalidation.
            if (count >= 0 && results.values != null) {
                // The typed text is kept for the analytics in onItemClick.
                mTypedText = constraint.toString();
                // Trigger backend request if search-as-you-type enabled and text entered
                if (mUseSearchSuggest && constraint.length() != 0) {
                    mDirtyResult = false;
                    String prefix = constraint.toString();
                    // The location part of the key is only whether a location is set at filter
                    // time.
                    SearchSuggestKeyword key = new SearchSuggestKeyword(prefix, mLocation != null);

                    if (mSearchSuggestCache.containsKey(key)) {
                        // cache hit - add results to local filter
                        Set<CharSequence> set = new LinkedHashSet<CharSequence>(
                                (List<CharSequence>) results.values);
                        set.addAll(mSearchSuggestCache.get(key));
                        results.count = set.size();
                        results.values = new ArrayList<CharSequence>(set);
                        if (mSearchSuggestRequestTask != null) {
                            mSearchSuggestRequestTask.cancel(true);
                        }
                        setContents((List<CharSequence>) results.values);
                    } else {
                        // Cache miss with no local matches: the previous rows stay on screen and
                        // are marked dirty, so an empty backend reply can clear them later.
                        if (results.count == 0) {
                            // cache miss - no local filter results
                            // keep showing the current contents until the backend responds
                            List<CharSequence> dirtyResult = getContents();
                            results.count = dirtyResult.size();
                            results.values = dirtyResult;
                            mDirtyResult = true;
                        }

                        setContents((List<CharSequence>) results.values);

                        // only need latest response. cancel any inflight requests.
                        if (mSearchSuggestRequestTask != null) {
                            // Only the newest prefix matters, so the in-flight request is
                            // cancelled.
                            mSearchSuggestRequestTask.cancel(true);
                        }

                        // only send valid request to backend
                        if (!TextUtils.isEmpty(prefix)) {
                            mSearchSuggestRequestTask = (mLocation == null) ? new SearchSuggestRequest(prefix,
                                    mClient, mDeviceInfo, MyFilter.this)
                                    : new SearchSuggestRequest(prefix, mLocation.getLatitude(),
                                            mLocation.getLongitude(), mClient, mDeviceInfo, MyFilter.this);
                            mSearchSuggestRequestTask.execute(prefix);
                        }
                    }
                } else {
                    // no need for search suggest, just display local match results
                    if (mSearchSuggestRequestTask != null) {
                        mSearchSuggestRequestTask.cancel(true);
                    }
                    setContents((List<CharSequence>) results.values);
                }
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
            // TODO: Design a better error UI, in case this is a real error message from the server
            Log.w(TAG, "ApiRequest failed.", error);
            // TODO: Add check for null location error / bad location.
        }

        @Override
        public void onSuccess(List<String> response, SearchSuggestRequest ssr) {
            if (!response.isEmpty()) {
                // Populate cache
                mSearchSuggestCache.put(new SearchSuggestKeyword(ssr.prefix, !Double.isNaN(ssr
                        .latitude)
                        && !Double.isNaN(ssr.longitude)), response);
                List<CharSequence> contents = new ArrayList<CharSequence>(response);
                boolean hasContentBefore = false;

                // Local matches come first and backend entries are appended without duplicates.
                // Dirty rows are replaced instead of merged.
                if (getCount() > 0 && !mDirtyResult) {
                    // If local filter results present, merge results with the response
                    Set<CharSequence> set = new LinkedHashSet<CharSequence>(getContents());
                    set.addAll(response);
                    contents = new ArrayList<CharSequence>(set);
                    hasContentBefore = true;
                }

                // setContents will notifyDataSetChanged; older versions need the drop down shown explicitly
                setContents(contents);
                // Below API 5 the dropdown has to be shown by hand when the list was empty before.
                if (!hasContentBefore && DeviceInfo.versionIsBelow(Build.VERSION_CODES.ECLAIR)) {
                    mView.showDropDown();
                }
            } else {
                // An empty reply after a cache miss clears the stale rows kept from the previous
                // text.
                if (mDirtyResult) {
                    // mDirtyResult and empty search suggest response means we need to remove
                    // the dirty local filter contents from our local filter catalog.
                    clear();
                }
            }
            // The dirty flag always ends reset once a reply arrives.
            mDirtyResult = false;
        }
    }

    /**
     * When an entry in the search history (which is now better described as a dropdown) is "selected", this method
     * handles tracking of the selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null) {
            Context context = parent.getContext();
            String textSelected = (String) parent.getItemAtPosition(position);
            String textTyped = mFilter.mTypedText;

            List<String> suggestList = Collections.emptyList();
            // Every key with the typed prefix is checked, with or without location, and the last
            // one seen in iteration order wins.
            for (SearchSuggestKeyword key : mFilter.mSearchSuggestCache.keySet()) {
                if (key.prefix.equals(textTyped)) {
                    suggestList = mFilter.mSearchSuggestCache.get(key);
                }
            }
            // Guards against a null value stored for a key.
            if (suggestList == null) {
                suggestList = Collections.emptyList();
            }

            int index = suggestList.indexOf(textSelected);
            // The index is the position within the backend suggestion list, not the dropdown row.
            boolean isSuggest = index >= 0;
            boolean isPastResult = AppData.from(context).getDatabase().getAdapterSearchTerms().getTerms()
                    .contains(textSelected);
            boolean isCategory = AppData.from(context).getCategoryDao().getCategoryByName(textSelected) != null;

            ArrayList<String> typeList = new ArrayList<String>(3);

            if (isPastResult) {
                typeList.add("past");
            }
            if (isSuggest) {
                typeList.add("suggest");
            }
            if (isCategory) {
                typeList.add("category");
            }

            Map<String, String> iriParams = new TreeMap<String, String>();
            // Joined by comma, since the selected string may be of several types
            iriParams.put("suggest_type", TextUtils.join(",", typeList));
            iriParams.put("text", textSelected);
            iriParams.put("typed_text", textTyped);
            if (isSuggest) {
                iriParams.put("suggest_index", String.valueOf(index));
            }

            AppData.from(context).getMetricsManager()
                    .trackIri(EventIri.SearchBarSuggestSearch, iriParams);
        }
    }

};

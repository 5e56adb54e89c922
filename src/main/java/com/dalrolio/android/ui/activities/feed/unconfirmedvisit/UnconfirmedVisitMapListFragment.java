package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.resources.R;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.nearby.ComboListFragment;
import com.dalrolio.android.ui.util.KeyboardUtils;

/**
 * The list of the businesses near a visit, over their map: its header holds a search field, for a
 * term that finds other businesses, and the visit's time under it.
 */
public class UnconfirmedVisitMapListFragment extends ComboListFragment<YelpBusiness> {

    /** What the screen answers for the search field. */
    public interface SearchListener {
        void onSearchClicked();

        boolean isSearchFocused();

        String getSearchTerm();
    }

    /** The search field of the list's header. */
    public static final class SearchBar {
        public final EditText searchField;

        SearchBar(EditText searchField) {
            this.searchField = searchField;
        }

        /** Leaves the field, the keyboard going away. */
        public void clearFocus() {
            searchField.clearFocus();
            KeyboardUtils.hideKeyboard(searchField);
        }
    }

    public SearchBar searchBar;
    public SearchListener searchListener;
    private boolean searchEnabled;
    private String subtitle;

    public static UnconfirmedVisitMapListFragment newInstance(int position, boolean showHandleImage) {
        UnconfirmedVisitMapListFragment fragment = new UnconfirmedVisitMapListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putBoolean("show_handle_image", showHandleImage);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View createHeaderView() {
        ViewGroup header = (ViewGroup) super.createHeaderView();
        View bar = getActivity().getLayoutInflater().inflate(R.layout.unconfirmed_visit_search_bar, header, false);
        // Between the map's part of the header and the title.
        header.addView(bar, header.indexOfChild(header.findViewById(R.id.title_layout)));
        searchBar = new SearchBar((EditText) bar.findViewById(R.id.unconfirmed_visit_search_field));
        searchBar.searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchListener.onSearchClicked();
            }
        });
        searchBar.searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !searchListener.isSearchFocused()) {
                    searchListener.onSearchClicked();
                }
            }
        });
        if (searchListener != null && searchListener.getSearchTerm() != null) {
            searchBar.searchField.setText(searchListener.getSearchTerm());
        }
        bar.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        if (subtitle != null) {
            ((TextView) header.findViewById(R.id.title)).setText(subtitle);
        }
        return header;
    }

    /** Shows the search field, or hides it. */
    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        if (searchBar != null) {
            ((View) searchBar.searchField.getParent()).setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** The line under the search field: when the visit was. */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        setHeaderTitle(subtitle);
    }
}

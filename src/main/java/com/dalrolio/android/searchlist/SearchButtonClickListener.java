package com.dalrolio.android.searchlist;

import android.view.View;

import com.dalrolio.android.search.ui.SearchListFragment;

/**
 * The bottom bar's search button on the search list: brings the list back to its first result.
 */
public class SearchButtonClickListener implements View.OnClickListener {
    private final SearchListFragment fragment;

    public SearchButtonClickListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.scrollToTop();
    }
}

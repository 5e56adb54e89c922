package com.dalrolio.android.ui.activities.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;

/**
 * Shows the nearby screen's search bar: the text of the search it continues, or the hint.
 */
public class NearbyViewHolder {
    private TextView searchText;

    protected int getLayoutId() {
        return R.layout.nearby_search_bar;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        searchText = (TextView) view.findViewById(R.id.search_text);
        return view;
    }

    public void bind(SearchBarContract.SearchHintData hintData, int hintRes) {
        searchText.setHint(hintRes);
        searchText.setText(hintData.getSearchText());
    }
}

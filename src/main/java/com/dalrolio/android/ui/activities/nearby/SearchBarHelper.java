package com.dalrolio.android.ui.activities.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.toolbar.ToolbarBehavior;

/**
 * Runs the search bar that sits under the toolbar over the nearby list: a tap opens the search,
 * and the toolbar and bar slide up out of sight as the list scrolls down and come back as it
 * scrolls up.
 */
public class SearchBarHelper {
    private final String searchText;
    private final Toolbar toolbar;
    private final View searchHolder;
    private final ImageView searchIcon;
    private float offset;

    public SearchBarHelper(final NearbyContract.NearbyView view, String searchText, Toolbar toolbar,
            View searchHolder, ImageView searchIcon, ToolbarBehavior toolbarBehavior) {
        this.searchText = searchText;
        this.toolbar = toolbar;
        this.searchHolder = searchHolder;
        this.searchIcon = searchIcon;
        searchHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openSearch();
            }
        });
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                float barsHeight = toolbar.getHeight() + searchHolder.getHeight();
                setOffset(Math.max(-barsHeight, Math.min(0, offset - dy)));
            }
        });
    }

    /** Shows the search text again and the bars in full, as when the screen comes back. */
    public void onResume() {
        TextView text = (TextView) searchHolder.findViewById(R.id.search_text);
        if (text != null) {
            text.setText(searchText);
        }
        searchIcon.setVisibility(View.VISIBLE);
        reset();
    }

    /** Brings the toolbar and the search bar back in full. */
    public void reset() {
        setOffset(0);
    }

    private void setOffset(float offset) {
        this.offset = offset;
        toolbar.setTranslationY(offset);
        ((View) searchHolder.getParent()).setTranslationY(offset);
    }
}

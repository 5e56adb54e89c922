package com.dalrolio.android.ui.activities.collections.details;

import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Collection;

/**
 * The top of a collection's list in a shared collection's own style: its title and subtitle. A
 * listener makes it tappable; without one it is not.
 */
public class CollectionHeaderBinder {
    private final View headerView;
    private final View.OnClickListener listener;

    public CollectionHeaderBinder(View headerView, View.OnClickListener listener) {
        this.headerView = headerView;
        this.listener = listener;
    }

    public void bind(Collection collection) {
        ((TextView) headerView.findViewById(R.id.header_title)).setText(
                collection.getTitle() != null ? collection.getTitle() : collection.getName());
        ((TextView) headerView.findViewById(R.id.header_subtitle)).setText(collection.getSubtitle());
        headerView.setOnClickListener(listener);
        headerView.setClickable(listener != null);
    }
}

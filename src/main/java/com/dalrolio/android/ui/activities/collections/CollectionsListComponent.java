package com.dalrolio.android.ui.activities.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.model.network.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's collections, a row each (name and how many businesses it holds); a tapped row goes
 * to the listener.
 */
public class CollectionsListComponent extends Component {

    /** Told which collection was tapped. */
    public interface CollectionClickListener {
        void onCollectionClicked(Collection collection);
    }

    private final List<Collection> collections = new ArrayList<>();
    private final CollectionClickListener listener;

    public CollectionsListComponent(List<Collection> collections, CollectionClickListener listener) {
        this.collections.addAll(collections);
        this.listener = listener;
    }

    public List<Collection> getCollections() {
        return collections;
    }

    /** Shows the collections given in place of those shown. */
    public void setCollections(List<Collection> newCollections) {
        collections.clear();
        collections.addAll(newCollections);
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return collections.size();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return CollectionRowViewHolder.class;
    }

    @Override
    public Object getPresenter(int position) {
        return listener;
    }

    @Override
    public Object getItem(int position) {
        return collections.get(position);
    }

    public static class CollectionRowViewHolder extends ComponentViewHolder<CollectionClickListener, Collection> {
        private View rowView;
        private TextView nameView;
        private TextView countView;

        @Override
        public View createView(ViewGroup parent) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_list_row, parent, false);
            nameView = (TextView) rowView.findViewById(R.id.collection_row_name);
            countView = (TextView) rowView.findViewById(R.id.collection_row_count);
            return rowView;
        }

        @Override
        public void bind(final CollectionClickListener listener, final Collection collection) {
            nameView.setText(collection.getName() != null ? collection.getName() : collection.getTitle());
            int count = collection.getItemCount();
            countView.setText(countView.getResources().getQuantityString(R.plurals.collection_row_item_count, count, count));
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCollectionClicked(collection);
                }
            });
        }
    }
}

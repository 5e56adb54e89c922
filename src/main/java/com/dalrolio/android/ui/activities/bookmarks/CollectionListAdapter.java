package com.dalrolio.android.ui.activities.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.model.network.Collection;

import java.util.ArrayList;
import java.util.List;

/** The user's collections over the bookmarks list: a row with each one's name, which opens it. */
public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.CollectionHolder> {

    public interface OnCollectionClickListener {
        void onCollectionClick(Collection collection);
    }

    static final class CollectionHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CollectionHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    public final List<Collection> items = new ArrayList<>();
    private final OnCollectionClickListener listener;

    public CollectionListAdapter(OnCollectionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionHolder holder, int position) {
        final Collection collection = items.get(position);
        holder.name.setText(collection.getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectionClick(collection);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package com.dalrolio.android.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's collections as rows to pick from: each shows the collection's name and, when the
 * business is saved in it already, a mark.
 */
public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder> {

    public interface OnCollectionClickListener {
        void onCollectionClicked(Collection collection);
    }

    public final List<Collection> collections = new ArrayList<>();
    public List<String> collectionsViewAdded = Collections.emptyList();
    public Boolean savedBusinessToDefaultCollection;
    public OnCollectionClickListener clickListener;
    private final LayoutInflater inflater;

    public CollectionsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(inflater.inflate(R.layout.collection_picker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        final Collection collection = collections.get(position);
        holder.name.setText(collection.getName());
        holder.added.setVisibility(collectionsViewAdded.contains(collection.getId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCollectionClicked(collection);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View added;

        CollectionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.collection_name);
            added = itemView.findViewById(R.id.collection_added);
        }
    }
}

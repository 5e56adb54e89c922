package com.dalrolio.android.ui.activities.collections;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.ui.R;

/**
 * View holders of collection rows.
 */
public final class CollectionsViewHolders {

    private CollectionsViewHolders() {
    }

    /**
     * A featured collection: its title, its description and a follow button that reads "Following"
     * once the user follows it. A placeholder row stays blank while collections load.
     */
    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView description;
        private final FlatButton followButton;

        public FeaturedViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            followButton = (FlatButton) itemView.findViewById(R.id.follow_button);
        }

        public void bind(Context context, Collection collection) {
            boolean placeholder = collection.isPlaceholder();
            title.setText(placeholder ? null : collection.getTitle());
            description.setText(placeholder ? null : collection.getDescription());
            followButton.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
            followButton.setText(context.getString(collection.getCollectionType() == Collection.CollectionType.FOLLOWED
                    ? R.string.following : R.string.follow));
        }
    }
}

package com.dalrolio.android.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.bento.LoadingViewHolder;
import com.dalrolio.android.followers.FollowerItem;
import com.dalrolio.android.layout.ViewInflateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists user rows followed, only while showLoadingIndicator is true, by one loading footer row at
 * the last position.
 */
public final class BasicUsersAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean showLoadingIndicator;
    public List<FollowerItem> users;
    public ItemListener listener;

    public BasicUsersAdapter(ItemListener listener) {
        this.listener = listener;
        this.users = new ArrayList<FollowerItem>();
    }

    /** Shows these users in place of those shown. */
    public void setUsers(List<FollowerItem> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /** Shows or hides the loading footer after the last user. */
    public void setLoadingFooterVisible(boolean isVisible) {
        if (showLoadingIndicator == isVisible) {
            return;
        }
        showLoadingIndicator = isVisible;
        if (isVisible) {
            notifyItemInserted(users.size());
        } else {
            notifyItemRemoved(users.size());
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row, so 3 users with the indicator on give 4 items and the footer at
        // position 3.
        return users.size() + (showLoadingIndicator ? 1 : 0);
    }

    @Override
    public int getItemViewType(int i) {
        // Display loading indicator item if variable is set and position is last item
        if (showLoadingIndicator && i == getItemCount() - 1) {
            return ViewType.LOADING_INDICATOR.getViewTypeId();
        } else {
            return ViewType.USER.getViewTypeId();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // ViewType.valueOf throws for an id other than 0 or 1, so the default branch is never
        // reached with the current enum.
        switch (ViewType.valueOf(getItemViewType(position))) {
            case USER:
                // User list item view
                ((UserViewHolder) viewHolder).bind(users.get(position), listener);
                ((UserViewHolder) viewHolder).userView.setOnClickListener(null);
                break;
            case LOADING_INDICATOR:
                // Recycler view loading footer view
                ((LoadingViewHolder) viewHolder).indicator.startLoadingAnimation();
                break;
            default:
                // Unknown view type identifier. Do nothing.
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeId) {
        switch (ViewType.valueOf(viewTypeId)) {
            case USER:
                // User list item view
                View view = ViewInflateHelper.inflate(parent, R.layout.user_list_item, parent, false);
                return new UserViewHolder(view);
            case LOADING_INDICATOR:
                // Recycler view loading footer view
                view = ViewInflateHelper.inflate(parent, R.layout.yelp_recycler_view_progress_bar, parent, false);
                return new LoadingViewHolder(view);
            default:
                // Unknown view type identifier. View will not be inflated.
                throw new IllegalArgumentException("Unrecognized view type encountered.");
        }
    }

    /**
     * Declares no methods; callers only pass it through to the user view holders.
     */
    public interface ItemListener {

    }

    /**
     * An enumeration of the different view types supported by this adapter.
     */
    public enum ViewType {

        /**
         * A {@link RecyclerView} item view containing a user information.
         */
        USER(0),

        /**
         * A {@link RecyclerView} item view containing a progress indicator.
         */
        LOADING_INDICATOR(1);

        public int mViewTypeId;

        /**
         * Instantiates a new {@link ViewType} for the specified view type identifier.
         *
         * @param viewTypeId - The numeric view type identifier to associate with the new {@link ViewType}.
         */
        private ViewType(int viewTypeId) {
            mViewTypeId = viewTypeId;
        }

        /**
         * Retrieves the numeric view type identifier.
         *
         * @return The numeric view type identifier associated with the {@link ViewType}.
         */
        public int getViewTypeId() {
            return mViewTypeId;
        }

        /**
         * Retrieves the {@link ViewType} associated with the specified view type identifier.
         *
         * @param id - The view type identifier associated with the requested {@link ViewType}.
         * @return The {@link ViewType} associated with the specified view type identifier.
         * @throws java.lang.IllegalArgumentException if the specified view type identifier is invalid for the enumeration.
         */
        public static ViewType valueOf(int id) {
            // Must stay in step with the ids given to the constants above; a new constant needs a
            // case here too.
            switch (id) {
                case 0:
                    return USER;
                case 1:
                    return LOADING_INDICATOR;
                default:
                    throw new IllegalArgumentException("Unrecognized view type identifier.");
            }
        }
    }
}

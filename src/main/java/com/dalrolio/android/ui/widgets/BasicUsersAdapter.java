/*
 * RecyclerView adapter that shows a list of users and, while enabled, one loading row after the
 * last user. Both the item count and the view type come from the list size plus
 * loadingIndicatorVisible, so the loading row is always the final position. onCreateViewHolder and
 * onBindViewHolder turn the int type back into the ViewType enum to choose the layout and the
 * holder.
 */
package com.dalrolio.android.ui.widgets;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple recycler view adapter for displaying yelp users with loading indicator support.
 */
public final class BasicUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps the integer view types that RecyclerView passes around to the two kinds of row.
     * valueOf(int) reverses getViewTypeId and throws for any other id.
     */
    private enum ViewType {

        USER(0),
        LOADING_INDICATOR(1);

        int mViewTypeId;

        ViewType(int viewTypeId) {
            mViewTypeId = viewTypeId;
        }

        public int getViewTypeId() {
            return mViewTypeId;
        }

        public static ViewType valueOf(int viewTypeId) {
            ViewType viewType;
            switch (viewTypeId) {

                case 0:
                    viewType = USER;
                    break;

                case 1:
                    viewType = LOADING_INDICATOR;
                    break;

                default:
                    throw new IllegalArgumentException("Unrecognized view type identifier.");
            }

            return viewType;
        }
    }

    /**
     * The user interacted with a user display in the user list.
     */
    public interface UserClickListener {

        void onUserClick(User user);
    }

    private boolean loadingIndicatorVisible;
    /**
     * While this is false, its initial value, each bound user row has its description cleared.
     */
    private boolean showDescription;

    /**
     * Replaced as a whole by setUsers. The list passed in is kept by reference, not copied.
     */
    private List<User> users;
    private UserClickListener userClickListener;

    public BasicUsersAdapter(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
        users = new ArrayList<User>();
    }

    /**
     * Shows or hides a loading indicator item after the last user.
     *
     * @param loadingIndicatorVisible whether the loading indicator item is shown
     */
    public void setLoadingIndicatorVisible(boolean loadingIndicatorVisible) {
        // Returning early on an unchanged flag avoids reporting an insert or removal that did not
        // happen, which would put RecyclerView out of step with getItemCount.
        if (this.loadingIndicatorVisible == loadingIndicatorVisible) {
            return;
        }
        this.loadingIndicatorVisible = loadingIndicatorVisible;
        int listLength = users.size();
        if (this.loadingIndicatorVisible) {
            // The loading row sits at index users.size(), for example position 5 after five users,
            // both when it is inserted and when it is removed.
            notifyItemInserted(listLength);
        } else {
            notifyItemRemoved(listLength);
        }
    }

    /**
     * Use to update the list of users to display.
     *
     * @param users The list of users that will replace the the current users list.
     */
    public void setUsers(List<User> users) {
        this.users = users;
        // Refreshes everything because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int adapterSize = users.size();
        if (loadingIndicatorVisible) {
            adapterSize++;
        }
        return adapterSize;
    }

    @Override
    public int getItemViewType(int position) {
        int viewTypeId;
        // With the indicator on and 3 users the count is 4, and only position 3 is the loading
        // row.
        if (loadingIndicatorVisible && position == getItemCount() - 1) {
            viewTypeId = ViewType.LOADING_INDICATOR.getViewTypeId();
        } else {
            viewTypeId = ViewType.USER.getViewTypeId();
        }
        return viewTypeId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (ViewType.valueOf(viewType)) {

            case USER:
                View userView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_list_item, parent, false);
                holder = new UserViewHolder(userView);
                break;

            case LOADING_INDICATOR:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yelp_recycler_view_progress_bar, parent, false);
                holder = new ProgressViewHolder(v);
                break;

            default:
                throw new IllegalArgumentException("Unrecognized view type encountered.");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ViewType.valueOf(getItemViewType(position))) {
            case USER:
                UserViewHolder userHolder = (UserViewHolder)holder;
                // position can index users directly because the loading row, the only row that is
                // not a user, comes last.
                userHolder.bind(users.get(position), userClickListener);
                if (!showDescription) {
                    userHolder.userView.setDescription(null);
                }
                break;
            case LOADING_INDICATOR:
                ProgressViewHolder tripHolder = (ProgressViewHolder)holder;
                tripHolder.showProgress();
                break;
        }
    }

}

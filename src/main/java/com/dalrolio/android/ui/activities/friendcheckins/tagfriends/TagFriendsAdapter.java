package com.dalrolio.android.ui.activities.friendcheckins.tagfriends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The user's friends, one row each (photo, name, a check when tagged); the search filter keeps
 * the friends whose name holds the text typed.
 */
public class TagFriendsAdapter extends RecyclerView.Adapter<TagFriendsAdapter.FriendHolder> {
    private final View.OnClickListener itemListener;
    private final ArrayList<User> friends = new ArrayList<User>();
    private ArrayList<User> displayed = new ArrayList<User>();
    private final Set<String> taggedIds = new HashSet<String>();
    private CharSequence query = "";

    public TagFriendsAdapter(View.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        final WebImageView photo;
        final TextView name;
        final CheckedTextView check;

        FriendHolder(View view) {
            super(view);
            photo = (WebImageView) view.findViewById(R.id.user_photo);
            name = (TextView) view.findViewById(R.id.user_name);
            check = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_user_cell, parent, false);
        view.setOnClickListener(itemListener);
        return new FriendHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendHolder holder, int position) {
        User friend = displayed.get(position);
        holder.name.setText(friend.getName());
        holder.photo.setImageUrl(friend.getUserPhotoUrl());
        holder.check.setVisibility(View.VISIBLE);
        holder.check.setChecked(taggedIds.contains(friend.getId()));
    }

    @Override
    public int getItemCount() {
        return displayed.size();
    }

    /** The friend of the row at the position shown, or null. */
    public User getFriend(int position) {
        return position >= 0 && position < displayed.size() ? displayed.get(position) : null;
    }

    public ArrayList<User> getDisplayedFriends() {
        return new ArrayList<User>(displayed);
    }

    public void setFriends(List<User> newFriends) {
        synchronized (friends) {
            friends.clear();
            friends.addAll(newFriends);
        }
        refilter();
    }

    public void addFriends(List<User> more) {
        synchronized (friends) {
            friends.addAll(more);
        }
        refilter();
    }

    public void updateFriends(List<User> tagged) {
        taggedIds.clear();
        for (User friend : tagged) {
            taggedIds.add(friend.getId());
        }
        notifyDataSetChanged();
    }

    public void clearFriends() {
        synchronized (friends) {
            friends.clear();
        }
        displayed = new ArrayList<User>();
        notifyDataSetChanged();
    }

    private void refilter() {
        displayed = matching(query);
        notifyDataSetChanged();
    }

    private ArrayList<User> matching(CharSequence text) {
        String wanted = text == null ? "" : text.toString().trim().toLowerCase(Locale.getDefault());
        ArrayList<User> found = new ArrayList<User>();
        ArrayList<User> all;
        synchronized (friends) {
            all = new ArrayList<User>(friends);
        }
        for (User friend : all) {
            String name = friend.getName();
            if (wanted.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(wanted))) {
                found.add(friend);
            }
        }
        return found;
    }

    /** Keeps the rows of the friends whose name holds the text; the rows change once it is done. */
    public Filter getFriendFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<User> found = matching(constraint);
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint == null ? "" : constraint;
                displayed = matching(query);
                notifyDataSetChanged();
            }
        };
    }
}

/*
 * Lists a set of recipients and reports two events to the hosting activity: the recipient that was
 * tapped and the list coming to rest after a scroll. newInstance passes the recipients in through
 * the fragment arguments and onCreate reads them back. onAttach takes the activity as the
 * FriendsListener.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalrolio.android.friends.FriendsAdapter;
import com.dalrolio.android.recipients.Recipient;
import com.dalrolio.android.R;

import java.util.ArrayList;

public class FriendsFragment extends ListFragment {
    public interface FriendsListener {
        void onItemSelected(Recipient recipient);
        void onScrollIdle();
    }

    private ArrayList<Recipient> friends;
    private FriendsAdapter adapter;
    private FriendsListener listener;


    public static FriendsFragment newInstance(ArrayList<Recipient> friends) {
        Bundle args = new Bundle();
        // onCreate reads the list from this "data_friends" key, so instances should be built
        // through newInstance.
        args.putParcelableArrayList("data_friends", friends);

        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // The hosting activity must implement FriendsListener; otherwise attaching fails with
            // a ClassCastException.
            listener = (FriendsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("The activity should implement the OnNeighborClickedInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so the adapter built here stays
        // with the same fragment instance.
        setRetainInstance(true);

        friends = getArguments().getParcelableArrayList("data_friends");

        adapter = new FriendsAdapter(friends);
        setListAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the change to the idle state is reported; other scroll states are ignored.
                if (scrollState == SCROLL_STATE_IDLE) {
                    listener.onScrollIdle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Do nothing
            }
        });
        getListView().setSelector(R.drawable.friends_list_selector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_list, container, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Looks up the recipient in the adapter by the clicked position and passes it to the
        // listener.
        Recipient recipient = adapter.getItem(position);
        listener.onItemSelected(recipient);
    }

}

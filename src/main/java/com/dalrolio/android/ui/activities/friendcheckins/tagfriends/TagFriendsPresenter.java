package com.dalrolio.android.ui.activities.friendcheckins.tagfriends;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.UserFriendsRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.TagFriendsViewModel;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.util.YelpLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's friends page by page ({@code user/friends}), starts with the friends the
 * check-in already tags, tags or untags a friend on each tap and gives the tagged ids back when
 * the user is done (or goes back).
 */
public class TagFriendsPresenter implements TagFriendsContract.TagFriendsPresenter {
    static final int PAGE_SIZE = 50;

    private static WeakReference<TagFriendsPresenter> sActivePresenter;

    private final TagFriendsContract.TagFriendsView view;
    private final TagFriendsViewModel viewModel;

    public TagFriendsPresenter(TagFriendsContract.TagFriendsView view, TagFriendsViewModel viewModel,
                               List<String> taggedIds) {
        this.view = view;
        this.viewModel = viewModel;
        if (viewModel.taggedIds.isEmpty() && taggedIds != null) {
            viewModel.taggedIds.addAll(taggedIds);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        sActivePresenter = new WeakReference<TagFriendsPresenter>(this);
        if (viewModel.friends.isEmpty()) {
            loadFriends(0);
        } else {
            view.showFriends(viewModel.friends);
            view.updateFriends(taggedFriends());
        }
    }

    private void loadFriends(final int offset) {
        new UserFriendsRequest(AppData.instance().getLoginManager().getCurrentUserId(),
                AppData.instance().getHttpClient(), new UserFriendsRequest.UserFriendsRequestCallback() {
            @Override
            public void onSuccess(UserFriendsRequest request, ArrayList<User> page) {
                onFriendsLoaded(offset, page);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                YelpLog.remoteError(e);
                if (viewModel.friends.isEmpty()) {
                    view.showNoFriends();
                }
            }
        }, offset, PAGE_SIZE).execute();
    }

    private void onFriendsLoaded(int offset, ArrayList<User> page) {
        if (sActivePresenter.get() != this) {
            return;
        }
        viewModel.friends.addAll(page);
        if (viewModel.friends.isEmpty()) {
            view.showNoFriends();
            return;
        }
        if (offset == 0) {
            view.showFriends(new ArrayList<User>(page));
        } else {
            view.addFriends(page);
        }
        view.updateFriends(taggedFriends());
        viewModel.complete = page.size() < PAGE_SIZE;
        if (!viewModel.complete) {
            loadFriends(offset + page.size());
        }
    }

    private ArrayList<User> taggedFriends() {
        ArrayList<User> tagged = new ArrayList<User>();
        for (User friend : viewModel.friends) {
            if (viewModel.taggedIds.contains(friend.getId())) {
                tagged.add(friend);
            }
        }
        return tagged;
    }

    @Override
    public void onFriendClicked(User friend) {
        if (!viewModel.taggedIds.remove(friend.getId())) {
            viewModel.taggedIds.add(friend.getId());
        }
        view.updateFriends(taggedFriends());
    }

    @Override
    public void onFriendsFiltered(ArrayList<User> displayedFriends) {
        viewModel.displayedFriends = displayedFriends;
    }

    @Override
    public void onNavigationClicked() {
        view.returnSelectedFriends(new ArrayList<String>(viewModel.taggedIds));
    }

    @Override
    public void onTagFriendsClicked() {
        view.returnSelectedFriends(new ArrayList<String>(viewModel.taggedIds));
    }
}

/*
 * Shows a user's profile as a header above a sectioned list that ends in that user's activity
 * feed, and loads the user, feed pages, review suggestions and onboarding progress asynchronously.
 * onCreate reads the arguments and any saved state, and onActivityCreated either fetches the
 * profile or builds the header at once. setUser leads to updateHeader, which calls buildAdapter to
 * assemble the sections in order: contribution bar, notifications, suggestions, onboarding, stats,
 * things to try and feed. onPause freezes the in-flight requests under string keys, and onResume
 * re-attaches them under the same keys so results survive a pause. The callbacks share user,
 * aboutMe, suggestions, displayedSuggestions and sectionAdapter, and they change these fields
 * before notifying the section adapter.
 */
package com.dalrolio.android.ui.activities.profile;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.IriParams;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiLevel;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.RequestActions;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.color.ColorHelper;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.app.OnboardingData;
import com.dalrolio.android.model.app.OnboardingTask;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.model.enums.ReviewState;
import com.dalrolio.android.model.network.FeatureSet;
import com.dalrolio.android.model.network.FeedItem;
import com.dalrolio.android.model.network.ReviewStateUpdate;
import com.dalrolio.android.serializable.ReviewSuggestion;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.BaseNetworkRequest;
import com.dalrolio.android.network.FeedRequest;
import com.dalrolio.android.network.MuteUserRequest;
import com.dalrolio.android.network.ReviewSuggestionsRequest;
import com.dalrolio.android.network.UnfollowUserRequest;
import com.dalrolio.android.network.UserProfileRequest;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.share.UserShareFormatter;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.ActivityContributionSearch;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.feed.CurrentUserFeedFragment;
import com.dalrolio.android.ui.activities.feed.FeedAdapter;
import com.dalrolio.android.ui.activities.feed.FeedRequestResult;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;
import com.dalrolio.android.ui.activities.messaging.ActivityComposeMessage;
import com.dalrolio.android.ui.activities.profile.loggedout.ContributionBarAdapter;
import com.dalrolio.android.ui.activities.reviews.ReviewSuggestionsAdapter;
import com.dalrolio.android.ui.activities.reviews.suggestions.ReviewSuggestionIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.panels.ReviewSuggestionPanel;
import com.dalrolio.android.ui.util.ActionHandler;
import com.dalrolio.android.ui.util.SectionAdapter;
import com.dalrolio.android.ui.util.StyleUtils;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.util.ViewAnimations;
import com.dalrolio.android.ui.util.ViewListAdapter;
import com.dalrolio.android.utils.ObjectDirtyEvent;
import com.dalrolio.android.util.OnboardingUtil;
import com.dalrolio.android.util.UserUpdateEvent;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.appdata.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import rx.Subscription;

/**
 * Also serves as the contribution bar listener for the add-review, add-photo and check-in buttons,
 * and as the error panel listener, whose retry refetches the profile.
 */
public class UserProfileFragment extends CurrentUserFeedFragment implements ContributionBarAdapter.Listener, ErrorPanel.ErrorPanelListener {
    /**
     * Holds the suggestion count restored from saved state, so updateReviewSuggestions can show as
     * many suggestions as before; zero means fall back to the default of up to three.
     */
    private int numDisplayedSuggestions;
    /**
     * Stays null until loadOnboardingData succeeds; refreshOnboarding does nothing while it is
     * null.
     */
    private OnboardingData onboardingData;
    private Button seeMoreSuggestionsButton;
    private FlatButton onboardingSeeMoreButton;
    private TextView onboardingHideButton;
    private View onboardingHeader;
    /**
     * This adapter and onboardingDetailAdapter get the same data but sit in different sections,
     * and updateOnboardingVisibility decides which of them is marked displayed.
     */
    private OnboardingTaskAdapter onboardingTasksAdapter;
    private OnboardingTaskAdapter onboardingDetailAdapter;
    private SectionAdapter.Section onboardingSection;
    private SectionAdapter.Section onboardingDetailSection;
    private SectionAdapter.Section reviewSuggestionsSection;
    private SectionAdapter.Section onboardingCompleteSection;
    /**
     * Can be null when the fragment was built from a fully loaded User; onCreate then takes it
     * from the user.
     */
    private String userId;
    private String checkInId;
    /**
     * True when the profile belongs to the signed-in user. It picks the menu and feed type and
     * adds the contribution bar, notifications, suggestions, onboarding and things-to-try
     * sections; setUser can turn it on but never turns it off.
     */
    private boolean aboutMe;
    private User user;
    private UserProfileRequest userRequest;
    private FeedRequest feedRequest;
    private MuteUserRequest muteRequest;
    /**
     * These subscriptions are checked before subscribing again, so repeated calls don't start
     * overlapping loads or hide requests.
     */
    private Subscription onboardingSubscription;
    private Subscription onboardingViewedSubscription;
    private Subscription hideOnboardingSubscription;
    private SectionAdapter sectionAdapter;
    private UserProfileView profileView;
    /**
     * Holds work to run when the user returns from an activity started here; it is created in
     * onActivityCreated and drained in onResume.
     */
    private Queue<Runnable> pendingActions;
    private ReviewSuggestionsAdapter suggestionsAdapter;
    private ReviewSuggestionsRequest suggestionsRequest;
    /**
     * Holds the full suggestion list. displayedSuggestions is a separate list holding the prefix
     * now shown, so removals must touch both lists.
     */
    private ArrayList<ReviewSuggestion> suggestions;
    private ArrayList<ReviewSuggestion> displayedSuggestions;
    private final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserProfileFragment.this.toggleFollow();
        }
    };
    /**
     * Flips the local following flag instead of setting it to false, and changes nothing when the
     * request fails.
     */
    private final EmptyResponseRequest.Callback unfollowCallback = new EmptyResponseRequest.Callback() {
        @Override
        public void onError(ApiRequest<?, ?, ?> apiRequest, final YelpException e) {
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> apiRequest, Void data) {
            // The request returns no body, so the new state is derived locally and then pushed to
            // the menu and the header button.
            UserProfileFragment.this.user.setFollowing(!UserProfileFragment.this.user.isFollowing());
            UserProfileFragment.this.invalidateMenu();
            if (UserProfileFragment.this.profileView != null) {
                UserProfileFragment.this.profileView.setFollowing(UserProfileFragment.this.user.isFollowing());
            }
        }
    };
    /**
     * Refreshes the cached current user first when the profile is the signed-in user's, then
     * setUser rebuilds the header and sections before the content view replaces the loading state.
     */
    private final ApiRequest.Callback<User> userCallback = new ApiRequest.Callback<User>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, User user) {
            RequestActions actions = AppData.instance().getRequestActions();
            if (actions.isCurrentUser(user)) {
                actions.updateCurrentUser(user);
            }
            UserProfileFragment.this.setUser(user);
            UserProfileFragment.this.hideLoadingIndicator();
            UserProfileFragment.this.showContentView();
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            // The retry path comes back through onRetry, which calls fetchUserProfile again.
            UserProfileFragment.this.showError(e);
        }
    };
    /**
     * The toast wording comes from the alert state in the returned user; invalidateMenu makes
     * onPrepareOptionsMenu run again for the check-in alerts item.
     */
    private final ApiRequest.Callback<User> muteCallback = new ApiRequest.Callback<User>() {
        @Override
        public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
            ToastUtils.showToast(R.string.error, 0);
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, User data) {
            int textId;
            if (data.hasCheckInAlerts()) {
                textId = R.string.check_in_notifications_on;
            } else {
                textId = R.string.check_in_notifications_off;
            }
            ToastUtils.showToastText(UserProfileFragment.this.getString(textId), 0);
            UserProfileFragment.this.invalidateMenu();
        }
    };
    /**
     * Handles one feed page. An empty page adds a "no recent activity" footer and stops paging. A
     * non-empty page saves nextKey for the following request and stamps each item with the request
     * id and its absolute position before adding the items.
     */
    private final BaseNetworkRequest.Listener<FeedRequestResult> feedCallback = new BaseNetworkRequest.Listener<FeedRequestResult>() {
        @Override
        public boolean shouldDeliverResult() {
            return true;
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, FeedRequestResult result) {
            CharSequence str;
            // The request id is kept on the fragment and copied into each item of this page below.
            UserProfileFragment.this.requestId = ((FeedRequest) request).getRequestId();
            List<FeedItem> feeds = result.getFeeds();
            if (feeds.isEmpty()) {
                // Inflating the panel needs the activity, so a result that arrives after the
                // fragment is detached skips the panel.
                if (UserProfileFragment.this.isAdded()) {
                    View view = UserProfileFragment.this.getActivity().getLayoutInflater().inflate(R.layout.panel_no_recent_feed_activity, UserProfileFragment.this.getFeedListView(), false);
                    TextView sectionTitle = (TextView) view.findViewById(R.id.section_title);
                    if (AppData.instance().getRequestActions().isCurrentUser(UserProfileFragment.this.user)) {
                        str = UserProfileFragment.this.getText(R.string.my_feed);
                    } else {
                        // For another user the title uses the format string with their first name;
                        // the signed-in user gets the "my feed" text.
                        str = UserProfileFragment.this.getString(R.string.users_feed_format, new Object[]{UserProfileFragment.this.user.getFirstName()});
                    }
                    sectionTitle.setText(str);
                    // The footer is added as not selectable, so taps on it don't reach
                    // onListItemClicked.
                    UserProfileFragment.this.getFeedListView().addFooterView(view, null, false);
                    UserProfileFragment.this.disableLoadMore();
                }
            } else {
                UserProfileFragment.this.nextKey = result.getNextKey();
                UserProfileFragment.this.hideLoadingIndicator();
                for (int i = 0; i < feeds.size(); i++) {
                    FeedItem item = (FeedItem) feeds.get(i);
                    item.setRequestId(UserProfileFragment.this.requestId);
                    // Positions continue from the items already in the adapter: with 20 items
                    // shown, a page of 10 gets positions 20 through 29.
                    item.setPosition(UserProfileFragment.this.listAdapter.getCount() + i);
                }
                UserProfileFragment.this.addFeedItems(feeds);
            }
            // Checked after both branches, so a final non-empty page also stops load-more.
            if (result.getStatus() == FeedRequestResult.FeedStatus.NO_MORE_FEEDS) {
                UserProfileFragment.this.disableLoadMore();
            }
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
            UserProfileFragment.this.disableLoadMore();
            UserProfileFragment.this.showError(error);
        }
    };
    /**
     * Replaces the suggestion list with a fresh copy of the result and redisplays it. Failures are
     * ignored, so suggestions stays null and onResume requests them again.
     */
    private final BaseNetworkRequest.Listener<List<ReviewSuggestion>> suggestionsCallback = new BaseNetworkRequest.Listener<List<ReviewSuggestion>>() {
        @Override
        public boolean shouldDeliverResult() {
            return true;
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, List<ReviewSuggestion> data) {
            UserProfileFragment.this.suggestions = new ArrayList<>();
            UserProfileFragment.this.suggestions.addAll(data);
            UserProfileFragment.this.refreshSuggestions();
            if (!data.isEmpty()) {
                // Tracking runs only when at least one suggestion arrived.
                IriParams.trackSuggestions(IriSource.Profile, data);
            }
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
        }
    };
    /**
     * During a swipe the feed list forwards touches to the panel so the list doesn't scroll under
     * the finger. A dismissed suggestion is removed only after the collapse animation ends.
     */
    private final ReviewSuggestionPanel.Listener suggestionPanelListener = new ReviewSuggestionPanel.Listener() {
        @Override
        public void onSuggestionClicked(ReviewSuggestionPanel panel) {
        }

        @Override
        public void onSwipeStarted(ReviewSuggestionPanel panel) {
            UserProfileFragment.this.getFeedListView().setSendTouchesView(panel);
        }

        @Override
        public void onSwipeEnded() {
            UserProfileFragment.this.getFeedListView().setSendTouchesView(null);
        }

        @Override
        public void onSuggestionDismissed(final ReviewSuggestionPanel panel) {
            final ReviewSuggestion suggestion = panel.getSuggestion();
            ViewAnimations.collapse(panel, ViewAnimations.COLLAPSE_DURATION, true, new ViewAnimations.AnimationCallback() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Both lists are updated because displayedSuggestions is its own list; the
                    // removal matches by equality with the dismissed suggestion.
                    UserProfileFragment.this.suggestions.remove(suggestion);
                    UserProfileFragment.this.displayedSuggestions.remove(suggestion);
                    UserProfileFragment.this.sectionAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    // Removes an action from its adapter once the user comes back from trying it.
    private static final class QueuedAction<T> implements Runnable {
        /**
         * The adapter the tried action is removed from when the queued runnable runs.
         */
        private final ActionHandler<T> handler;
        private final T data;

        QueuedAction(ActionHandler<T> handler, T data) {
            this.handler = handler;
            this.data = data;
        }

        @Override
        public void run() {
            this.handler.removeItem(this.data);
        }
    }

    /**
     * Stores the ids in arguments so they survive recreation. about_me is computed once here from
     * the id; the check-in id may be null.
     */
    public static UserProfileFragment newInstance(String userId, String checkInId) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putBoolean("about_me", AppData.instance().getRequestActions().isCurrentUserId(userId));
        args.putString("check_in_id", checkInId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A partially loaded user falls back to id-based creation so the profile gets fetched. A full
     * user is parceled whole without a user_id, so onCreate derives the id from it.
     */
    public static UserProfileFragment forUser(User user) {
        if (!user.isFullyLoaded()) {
            return newInstance(user.getId(), null);
        }
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        args.putBoolean("about_me", AppData.instance().getRequestActions().isCurrentUser(user));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the fragment was created by newInstance; restoreState can then override
        // these argument values.
        this.user = (User) getArguments().getParcelable("user");
        this.userId = getArguments().getString("user_id");
        this.checkInId = getArguments().getString("check_in_id");
        this.aboutMe = getArguments().getBoolean("about_me", false);
        this.numDisplayedSuggestions = 0;
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // The condition reduces to user present and userId absent, which is the forUser case; the
        // id then comes from the user.
        if (!(this.user == null || this.userId != null || this.user == null)) {
            this.userId = this.user.getId();
        }
        setHasOptionsMenu(true);
        // Applies only on the signed-in user's own profile. When a review for a business is
        // finished, the first suggestion for that business is dropped from both lists.
        registerDirtyReceiver("com.dalrolio.android.review.state.update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppData.instance().getRequestActions().isCurrentUserId(UserProfileFragment.this.userId)) {
                    ReviewStateUpdate update = (ReviewStateUpdate) ObjectDirtyEvent.getObject(intent);
                    if (update.getState() == ReviewState.FINISHED_RECENTLY && update.getBusinessId() != null && UserProfileFragment.this.suggestions != null) {
                        for (ReviewSuggestion rs : UserProfileFragment.this.suggestions) {
                            if (update.getBusinessId().equals(rs.getBusiness().getId())) {
                                UserProfileFragment.this.suggestions.remove(rs);
                                UserProfileFragment.this.displayedSuggestions.remove(rs);
                                UserProfileFragment.this.sectionAdapter.notifyDataSetChanged();
                                // Returning right after the removal also stops the for-each loop
                                // from continuing over the list it just changed, which would throw
                                // ConcurrentModificationException.
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null context is reported remotely instead of being thrown.
        if (context == null) {
            YelpLog.remoteError("UserProfileFragment", "onAttach called with null context.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For profiles with a custom theme, fades the toolbar color in as the header scrolls away.
        // Opacity follows how far the top of the header has moved past half its height.
        getFeedListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (UserProfileFragment.this.getUser() != null && UserProfileFragment.this.getUser().hasCustomTheme() && UserProfileFragment.this.profileView != null && UserProfileFragment.this.profileView.getHeaderLayout() != null) {
                    int userProfileViewsStyle = UserProfileFragment.this.getProfileStyle();
                    TypedArray attributes = UserProfileFragment.this.getActivity().obtainStyledAttributes(null, R.styleable.UserProfileView, userProfileViewsStyle, userProfileViewsStyle);
                    int baseScrollColor = attributes.getColor(R.styleable.UserProfileView_statusBarColor, 0);
                    attributes.recycle();
                    RelativeLayout headerLayout = UserProfileFragment.this.profileView.getHeaderLayout();
                    // Example: a header 400 px high gives viewHeight 200. A top of 0 yields 200,
                    // so the alpha is 0 and the toolbar is clear. A top of -100 yields 100, so the
                    // alpha is 127.5, rounded up to 128. A top of -200 or less yields 0, so the
                    // alpha is 255.
                    float viewHeight = headerLayout.getHeight() / 2.0f;
                    int[] location = new int[2];
                    headerLayout.getLocationInWindow(location);
                    float diffHeaderY = (float) location[1];
                    float alphaVal = 0.0f;
                    if (diffHeaderY + viewHeight >= 0.0f) {
                        alphaVal = diffHeaderY + viewHeight > viewHeight ? viewHeight : diffHeaderY + viewHeight;
                    }
                    alphaVal = (1.0f - (alphaVal / viewHeight)) * 255.0f;
                    // Once the header row is no longer the first visible row, its window position
                    // says nothing useful, so the toolbar is forced fully opaque.
                    if (UserProfileFragment.this.getFeedListView().getFirstVisiblePosition() != 0) {
                        alphaVal = 255.0f;
                    }
                    int baseScrollavcColor = (int) Math.ceil((double) alphaVal);
                    int color = ColorHelper.withAlpha(baseScrollColor, baseScrollavcColor);
                    YelpActivity activity = (YelpActivity) UserProfileFragment.this.getActivity();
                    Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                    toolbar.setBackground(new ColorDrawable(color));
                    // The toolbar with its new background is set as the support action bar again
                    // on each scroll event.
                    activity.setSupportActionBar(toolbar);
                }
            }
        });
    }

    /**
     * Creates pendingActions before onResume needs it. With no usable user and no id or check-in,
     * there is nothing to load, so the activity is closed; otherwise the profile is fetched or the
     * header is built from the given user.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.pendingActions = new LinkedList<>();
        setFeedType(this.aboutMe ? FeedType.ME : FeedType.USER);
        if (this.user == null || !this.user.isFullyLoaded()) {
            if (this.userId == null && this.checkInId == null) {
                YelpLog.e("UserProfileFragment", "Tried to start UserProfileFragment without a check-in, user, or user id");
                getActivity().finish();
            } else {
                fetchUserProfile();
            }
        } else {
            updateHeader();
        }
    }

    /**
     * Re-attaches requests frozen in onPause under the same keys. Suggestions are requested only
     * on the signed-in user's own profile with an active session, and a frozen suggestions request
     * is reused before a new one is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.feedRequest = restoreRequest("feed", this.feedRequest, this.feedCallback);
        this.userRequest = restoreRequest("user_profile", this.userRequest, this.userCallback);
        this.muteRequest = restoreRequest("mute_user", this.muteRequest, this.muteCallback);
        if (AppData.instance().getRequestActions().isCurrentUser(this.user) && AppData.instance().getRequestActions().isSessionActive()) {
            if (this.suggestions == null) {
                this.suggestionsRequest = restoreRequest("review_suggestions", this.suggestionsRequest, this.suggestionsCallback);
                if (this.suggestionsRequest == null) {
                    this.suggestionsRequest = new ReviewSuggestionsRequest(this.suggestionsCallback);
                    this.suggestionsRequest.executeInBackground(new Void[0]);
                }
            } else {
                // setUser runs first so that, when the view exists, buildAdapter recreates the
                // suggestion section and its see-more button before updateReviewSuggestions uses
                // them.
                setUser(AppData.instance().getRequestActions().getCurrentUser());
                updateReviewSuggestions();
            }
        }
        if (this.aboutMe) {
            loadOnboardingData();
        }
        // Runs the QueuedActions added in onListItemClicked, which removes the tried actions from
        // the things-to-try list.
        while (!this.pendingActions.isEmpty()) {
            ((Runnable) this.pendingActions.poll()).run();
        }
        // While the profile request is still fetching, the loading state is shown; otherwise the
        // first feed page is loaded when the list is empty, a user is known and no feed request
        // exists.
        if (this.userRequest == null || !this.userRequest.isFetching()) {
            if (getFeedListView().getCount() == 0 && this.user != null && this.feedRequest == null) {
                loadFeed();
                return;
            }
            return;
        }
        showLoading(this.userRequest);
    }

    /**
     * Keys must match the ones in onResume. The suggestions request is frozen only on the user's
     * own profile, which is where it is started.
     */
    @Override
    public void onPause() {
        super.onPause();
        freezeRequest("feed", this.feedRequest);
        freezeRequest("user_profile", this.userRequest);
        freezeRequest("mute_user", this.muteRequest);
        if (AppData.instance().getRequestActions().isCurrentUser(this.user)) {
            freezeRequest("review_suggestions", this.suggestionsRequest);
        }
    }

    /**
     * The full state goes to the data cache under a random UUID, and only that key goes into the
     * bundle; restoreState looks the state up with the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String key = UUID.randomUUID().toString();
        saveState(key);
        outState.putString("User_Profile_Fragment_Bundle", key);
    }

    /**
     * Applies the profile style's colors to the toolbar and status bar. A custom theme gets an
     * empty title and a status bar in the theme's background color; other profiles show the
     * display name.
     */
    @TargetApi(21)
    private void updateToolbar() {
        int userProfileViewsStyle = getProfileStyle();
        TypedArray attributes = getActivity().obtainStyledAttributes(null, R.styleable.UserProfileView, userProfileViewsStyle, userProfileViewsStyle);
        int baseScrollColor = attributes.getColor(R.styleable.UserProfileView_statusBarColor, 0);
        YelpActivity activity = (YelpActivity) getActivity();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(baseScrollColor));
            toolbar.setTitle(this.user.hasCustomTheme() ? "" : this.user.getDisplayName());
            activity.setSupportActionBar(toolbar);
        }
        // The runtime check matches the @TargetApi(21) annotation, since setStatusBarColor needs
        // API 21.
        if (ApiLevel.isAtLeast(21)) {
            getActivity().getWindow().setStatusBarColor(this.user.hasCustomTheme() ? attributes.getColor(R.styleable.UserProfileView_backgroundColor, 0) : attributes.getColor(R.styleable.UserProfileView_statusBarColor, 0));
        }
        // Recycled only after both reads above, because the status bar color is read from the same
        // array.
        attributes.recycle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The signed-in user's own profile and other users' profiles use different menu resources.
        inflater.inflate(this.aboutMe ? R.menu.about_me : R.menu.user_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.find_friends) {
            // Find Friends is wrapped in a login intent that asks the user to confirm their email
            // before the friend finder opens.
            startActivity(ActivityLogin.createIntent(getActivity(), R.string.confirm_email_to_find_friends, R.string.login_message_FriendFinder, ActivityFindFriends.createIntent(getActivity(), false)));
            return true;
        } else if (id == R.id.send_message) {
            // Compose message is started for a result with request code 1046.
            startActivityForResult(ActivityComposeMessage.createIntent(getActivity(), this.userId), 1046);
            return true;
        } else if (id == R.id.share_user_profile) {
            showShareSheet(new UserShareFormatter(this.user));
            return true;
        } else if (id == R.id.check_in_alerts) {
            toggleCheckInAlerts();
            return true;
        } else if (id == R.id.new_user_profile) {
            if (this.aboutMe) {
                startActivity(ProfileIntents.forCurrentUser());
                return true;
            }
            startActivity(ProfileIntents.forUser(this.userId));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides Send Message when the user has that feature disabled, and shows Share only once a user
     * is loaded. It titles the check-in alerts toggle by its current state, hides that toggle when
     * alerts can't be enabled, and hides the new-profile item unconditionally.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem sendMessage = menu.findItem(R.id.send_message);
        // The negation reads as: hide when the item exists, a user is loaded and SEND_MESSAGE is
        // disabled for that user.
        if (!(sendMessage == null || this.user == null || !this.user.isFeatureDisabled(FeatureSet.Feature.SEND_MESSAGE))) {
            sendMessage.setVisible(false);
        }
        MenuItem shareMenuItem = menu.findItem(R.id.share_user_profile);
        if (shareMenuItem != null) {
            boolean z;
            if (this.user != null) {
                z = true;
            } else {
                z = false;
            }
            shareMenuItem.setVisible(z);
        }
        MenuItem checkInAlerts = menu.findItem(R.id.check_in_alerts);
        if (!(checkInAlerts == null || this.user == null)) {
            if (this.user.canEnableCheckInAlerts()) {
                int i;
                if (this.user.hasCheckInAlerts()) {
                    i = R.string.turn_off_check_in_alerts;
                } else {
                    i = R.string.turn_on_check_in_alerts;
                }
                checkInAlerts.setTitle(getString(i));
            } else {
                checkInAlerts.setVisible(false);
            }
        }
        menu.findItem(R.id.new_user_profile).setVisible(false);
    }

    /**
     * Skips the call while a page is still fetching so the same page isn't requested twice.
     * nextKey, saved from the last page, selects the next page.
     */
    @Override
    public void requestFeed() {
        if (this.user != null && (this.feedRequest == null || !this.feedRequest.isFetching())) {
            FeedType feedType;
            if (this.aboutMe) {
                feedType = FeedType.ME;
            } else {
                feedType = FeedType.USER;
            }
            this.feedRequest = new FeedRequest(this.user.getId(), feedType, this.feedCallback, this.nextKey);
            this.feedRequest.execute(new Void[0]);
        }
    }

    /**
     * Contribution rows are tracked, and a fully loaded user is saved to the data cache, before
     * the detail screen opens. Action rows queue their own removal, which runs in onResume once
     * the user comes back.
     */
    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        Object sectionItem = l.getItemAtPosition(position);
        if (sectionItem instanceof ContributionAwardType) {
            ContributionAwardType contribution = (ContributionAwardType) sectionItem;
            AppData.trackIri(contribution.getClickIri(this.user, AppData.instance().getRequestActions()));
            if (this.user.isFullyLoaded()) {
                AppData.instance().getDataCache().saveUser(this.user);
            }
            startActivity(contribution.getViewIntent(getActivity(), this.user));
            return;
        }
        if (sectionItem instanceof ActionToTry) {
            ActionToTry action = (ActionToTry) sectionItem;
            Intent intent = action.intentToStartAction(getActivity(), this.user);
            AppData.trackIri(action.iri);
            // Looks up the things-to-try section, which buildAdapter adds only when aboutMe is
            // set.
            this.pendingActions.add(new QueuedAction(((TitledSectionAdapter) this.sectionAdapter.getSection(R.string.things_to_try).adapter).getAdapter(), action));
            startActivity(intent);
        }
    }

    @Override
    public void onRetry() {
        fetchUserProfile();
    }

    public User getUser() {
        return this.user;
    }

    /**
     * A user that turns out to be the signed-in one switches aboutMe on before the header and
     * sections are rebuilt.
     */
    public void setUser(User user) {
        this.user = user;
        if (AppData.instance().getRequestActions().isCurrentUser(user)) {
            this.aboutMe = true;
        }
        updateHeader();
    }

    /**
     * Tracks a page view on each call and creates the profile view once with the style for the
     * current user. It rebuilds the sections only when the fragment's view exists, then applies
     * the toolbar colors.
     */
    private void updateHeader() {
        trackPageView();
        if (this.profileView == null && getActivity() != null) {
            this.profileView = new UserProfileView(getActivity(), null, getProfileStyle());
            this.profileView.setUser(this.user, this.aboutMe);
        } else {
            this.profileView.setUser(this.user, this.aboutMe);
        }
        // The click listener is attached again on each call, since setUser may have changed the
        // header's follow button.
        if (this.profileView.getFollowButton() != null) {
            this.profileView.getFollowButton().setOnClickListener(this.followClickListener);
        }
        if (getView() != null) {
            buildAdapter();
        }
        updateToolbar();
        // Star animations play for custom-theme and elite profiles.
        if (this.user.hasCustomTheme() || this.user.isElite()) {
            animateStars();
        }
        if (this.aboutMe) {
            loadOnboardingData();
        }
    }

    /**
     * Adds the profile header once, then builds a new SectionAdapter from scratch on each call, so
     * sections reflect the current user and aboutMe.
     */
    public void buildAdapter() {
        if (getFeedListView().getHeaderViewsCount() == 0) {
            getFeedListView().setHeaderDividersEnabled(false);
            getFeedListView().addHeaderView(this.profileView, null, false);
        }
        FeedAdapter feedAdapter = getFeedAdapter();
        this.sectionAdapter = new SectionAdapter();
        if (this.aboutMe) {
            this.sectionAdapter.addSection(R.string.add_review, SectionAdapter.Builder.of(new ContributionBarAdapter(this)).build());
            this.sectionAdapter.addSection(R.string.notifications, SectionAdapter.Builder.of(new ContributionAwardAdapter(ContributionAwardType.NOTIFICATIONS, this.user, this.profileView.getBoldTitleColor())).contentId(R.id.content).build());
            setupReviewSuggestions();
            setupOnboarding();
        }
        if (AppData.instance().getRequestActions().isCurrentUser(this.user)) {
            this.sectionAdapter.addSection(R.string.users_posts, SectionAdapter.Builder.of(new NearbyViewHolderModern(this.user)).build());
        }
        // For another user, the award types are intersected with the other-user set and private
        // stats are dropped. For example, a private type in both sets is still removed for another
        // user but kept on the user's own profile.
        Collection<ContributionAwardType> awardTypes = ContributionAwardType.CURRENT_USER_AWARD_TYPES;
        if (!this.aboutMe) {
            // The shared static set is copied before mutation, and it is copied again below for
            // the same reason.
            awardTypes = new LinkedHashSet<>(awardTypes);
            awardTypes.retainAll(ContributionAwardType.OTHER_USER_AWARD_TYPES);
            Iterator<ContributionAwardType> it = awardTypes.iterator();
            while (it.hasNext()) {
                if (((ContributionAwardType) it.next()).privateStat) {
                    it.remove();
                }
            }
        }
        // Preferences appear only while the preferences experiment is enabled.
        if (!ExperimentChecks.preferences.isEnabled()) {
            awardTypes = new LinkedHashSet<>(awardTypes);
            awardTypes.remove(ContributionAwardType.PREFERENCES);
        }
        ActionHandler statsAdapter = new ContributionAwardAdapter(awardTypes, this.user, this.profileView.getBoldTitleColor());
        // The Messages row is removed from the user's own stats when messaging is off.
        if (this.aboutMe && !Features.messaging.isEnabled()) {
            statsAdapter.removeItem(ContributionAwardType.MESSAGES);
        }
        this.sectionAdapter.addSection(R.string.award_detail_regular, SectionAdapter.Builder.of(statsAdapter).contentId(R.id.content).build());
        if (this.aboutMe) {
            ActionsToTryAdapter actionsAdapter = new ActionsToTryAdapter(EnumSet.allOf(ActionToTry.class), this.user, this.profileView.getBoldTitleColor());
            this.sectionAdapter.addSection(R.string.things_to_try, SectionAdapter.Builder.ofTitled(getText(R.string.things_to_try), actionsAdapter).separatorStyle(R.attr.minorListSeparatorTextViewStyle).contentId(R.id.content).build());
        }
        CharSequence feedTitle = this.aboutMe ? getText(R.string.my_feed) : getString(R.string.users_feed_format, new Object[]{this.user.getFirstName()});
        this.sectionAdapter.addSection(R.string.users_feed_format, SectionAdapter.Builder.ofTitled(feedTitle, feedAdapter).separatorStyle(R.attr.minorListSeparatorTextViewStyle).build());
        // Starts the first feed page when nothing has been loaded yet.
        if (this.listAdapter.getCount() == 0) {
            loadFeed();
        }
        setSectionAdapter(this.sectionAdapter);
        invalidateMenu();
    }

    /**
     * Builds the onboarding sections, which share one header and one footer. The footer's see-more
     * button expands or collapses both task adapters and reveals a hide-forever link that opens a
     * confirmation dialog.
     */
    private void setupOnboarding() {
        this.onboardingTasksAdapter = new OnboardingTaskAdapter(false);
        this.onboardingDetailAdapter = new OnboardingTaskAdapter(false);
        this.onboardingHeader = getActivity().getLayoutInflater().inflate(R.layout.profile_onboarding_header, getFeedListView(), false);
        View footer = getActivity().getLayoutInflater().inflate(R.layout.profile_onboarding_footer, getFeedListView(), false);
        this.onboardingSeeMoreButton = (FlatButton) footer.findViewById(R.id.see_more_button);
        this.onboardingHideButton = (TextView) footer.findViewById(R.id.disable_button);
        // The value 8 is View.GONE and 0 is View.VISIBLE, so the hide link starts hidden.
        this.onboardingHideButton.setVisibility(8);
        this.onboardingHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog dialog = TwoButtonDialog.newInstance(R.string.hide_forever, R.string.hide_forever_description, R.string.hide_forever_confirm, R.string.cancel_button);
                dialog.setNegativeButtonListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppData.trackIri(EventIri.ProfileOnboardingHideForeverCancel);
                    }
                });
                dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserProfileFragment.this.hideOnboardingForever();
                        AppData.trackIri(EventIri.ProfileOnboardingHideForeverConfirm);
                    }
                });
                dialog.showDialog(UserProfileFragment.this.getFragmentManager());
                AppData.trackIri(ViewIri.ProfileOnboardingHideForever);
            }
        });
        this.onboardingSeeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide link's visibility doubles as the expanded state: when it is gone, the
                // next tap expands.
                boolean shouldExpand = UserProfileFragment.this.onboardingHideButton.getVisibility() == 8;
                UserProfileFragment.this.onboardingHideButton.setVisibility(shouldExpand ? 0 : 8);
                UserProfileFragment.this.onboardingSeeMoreButton.setText(shouldExpand ? R.string.see_less : R.string.see_more);
                UserProfileFragment.this.onboardingTasksAdapter.setExpanded(shouldExpand, true);
                UserProfileFragment.this.onboardingDetailAdapter.setExpanded(shouldExpand, true);
                AppData.trackIri(shouldExpand ? EventIri.ProfileOnboardingExpand : EventIri.ProfileOnboardingCollapse);
            }
        });
        if (!this.sectionAdapter.containsAny(new int[]{R.string.profile_onboarding})) {
            this.onboardingSection = SectionAdapter.Builder.of(this.onboardingTasksAdapter).header(this.onboardingHeader).footer(footer).separatorStyle(R.attr.narrowTransparentListSeparatorTextViewStyle).build();
            this.onboardingDetailSection = SectionAdapter.Builder.of(this.onboardingDetailAdapter).header(this.onboardingHeader).footer(footer).separatorStyle(R.attr.narrowTransparentListSeparatorTextViewStyle).build();
            this.onboardingCompleteSection = SectionAdapter.Builder.of(new ViewListAdapter()).build();
            ((OnboardingTaskAdapter) this.onboardingDetailSection.adapter).setDisplayed(true);
            this.sectionAdapter.addSection(R.string.profile_onboarding, this.onboardingSection);
            this.sectionAdapter.addSection(R.string.profile_onboarding_complete, this.onboardingCompleteSection);
            // setupReviewSuggestions runs before setupOnboarding in buildAdapter, so this section
            // has already been built when it is added here.
            this.sectionAdapter.addSection(R.string.your_next_review_awaits, this.reviewSuggestionsSection);
            this.sectionAdapter.addSection(R.string.profile_onboarding_detail_text_0, this.onboardingDetailSection);
        }
        // Loads onboarding data to fill the sections just added.
        loadOnboardingData();
    }

    /**
     * Treats onboarding as recent when the most recently completed task or the user's join date
     * falls within the last 14 days. Otherwise it shows the task adapter and hides the detail
     * adapter; in the recent case it leaves both flags unchanged.
     */
    private void updateOnboardingVisibility() {
        Date twoWeeksAgo = DeviceInfo.daysFromNow(-14).getTime();
        OnboardingTask mostRecentTask = OnboardingUtil.getMostRecentTask(this.onboardingData);
        boolean recentlyViewedYNRA = false;
        if (mostRecentTask != null && mostRecentTask.getCompletedDate().after(twoWeeksAgo)) {
            recentlyViewedYNRA = true;
        }
        if (!recentlyViewedYNRA && this.user.getJoinDate().after(twoWeeksAgo)) {
            recentlyViewedYNRA = true;
        }
        if (!recentlyViewedYNRA) {
            this.onboardingTasksAdapter.setDisplayed(true);
            this.onboardingDetailAdapter.setDisplayed(false);
        }
    }

    /**
     * With every task completed, shows the completion view. Otherwise it updates the header and
     * animates progress from the count before the last view to the current count. Example: 3 of 5
     * tasks done, 1 since the last view, animates 0.4 to 0.6 over 2000 ms.
     */
    private void refreshOnboarding() {
        if (this.onboardingData != null) {
            List<OnboardingTask> tasks = this.onboardingData.getTasks();
            if (!tasks.isEmpty()) {
                updateOnboardingVisibility();
                int completed = countCompletedTasks(tasks);
                if (completed == tasks.size()) {
                    showOnboardingCompleted();
                } else {
                    updateOnboardingHeader(completed, tasks.size(), countRecentTasks() > 0);
                    animateOnboardingProgress(((float) (completed - countRecentTasks())) / ((float) tasks.size()), ((float) completed) / ((float) tasks.size()), 2000);
                    this.onboardingTasksAdapter.setData(this.onboardingData, true);
                    this.onboardingDetailAdapter.setData(this.onboardingData, true);
                    // Marking the data viewed here moves lastViewed forward, so later refreshes
                    // count recent tasks from now.
                    subscribeOnboardingUpdates();
                    AppData.trackIri(ViewIri.ProfileOnboarding);
                }
            }
        }
    }

    /**
     * Empties both task adapters and puts a single completion view in the complete section; its
     * confirm button hides onboarding for good.
     */
    private void showOnboardingCompleted() {
        View completedView = LayoutInflater.from(getContext()).inflate(R.layout.profile_onboarding_completed, getFeedListView(), false);
        ((FlatButton) completedView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileFragment.this.hideOnboardingForever();
            }
        });
        this.onboardingTasksAdapter.clear();
        this.onboardingDetailAdapter.clear();
        ((ViewListAdapter) this.onboardingCompleteSection.adapter).clear();
        ((ViewListAdapter) this.onboardingCompleteSection.adapter).addView(completedView);
    }

    /**
     * Counts tasks whose completion date is later than the stored last-viewed date.
     */
    private int countRecentTasks() {
        int recentActivities = 0;
        for (OnboardingTask task : this.onboardingData.getTasks()) {
            Date completedDate = task.getCompletedDate();
            if (completedDate != null && completedDate.after(this.onboardingData.getLastViewed())) {
                recentActivities++;
            }
        }
        return recentActivities;
    }

    private int countCompletedTasks(List<OnboardingTask> tasks) {
        int completedTasks = 0;
        for (OnboardingTask task : tasks) {
            if (task.isCompleted()) {
                completedTasks++;
            }
        }
        return completedTasks;
    }

    /**
     * The header text and image depend on the done count. With 6 tasks, 0 done shows the first
     * text, 3 done shows the 1-to-3 text, and 5 done shows the 4-and-up text. Reaching the total
     * shows the completion text and hides the progress widgets.
     */
    private void updateOnboardingHeader(int taskCount, int totalCount, boolean animate) {
        TextView title = (TextView) this.onboardingHeader.findViewById(R.id.title);
        // The quantity string is chosen by taskCount and filled with the done count and the total.
        title.setText(getResources().getQuantityString(R.plurals.number_of_tasks_complated_plural, taskCount, new Object[]{Integer.valueOf(taskCount), Integer.valueOf(totalCount)}));
        if (animate) {
            AnimationSet animationSet = new AnimationSet(false);
            Animation scaleAnimation = ViewAnimations.createScaleAnimation(0.3f, 1.0f);
            scaleAnimation.setDuration(2000);
            AlphaAnimation fadeAnimation = ViewAnimations.createFadeInAnimation(title, 2000);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(fadeAnimation);
            title.startAnimation(animationSet);
        }
        TextView text = (TextView) this.onboardingHeader.findViewById(R.id.description);
        ImageView image = (ImageView) this.onboardingHeader.findViewById(R.id.image);
        if (taskCount == 0) {
            text.setText(R.string.profile_onboarding_detail_text_0);
            image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.onboarding_1));
        } else if (taskCount < 4) {
            text.setText(R.string.profile_onboarding_detail_text_1_to_3);
            image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.onboarding_2));
        } else if (taskCount < totalCount) {
            text.setText(R.string.profile_onboarding_detail_text_4_and_up);
            image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.onboarding_3));
        } else {
            text.setText(R.string.profile_onboarding_complete_detail);
            image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.onboarding_4));
            this.onboardingHeader.findViewById(R.id.onboarding_header_text).setVisibility(8);
            this.onboardingHeader.findViewById(R.id.progress_bar).setVisibility(8);
        }
    }

    private void animateOnboardingProgress(float minProgress, float maxProgress, int duration) {
        ProgressBar progressBar = (ProgressBar) this.onboardingHeader.findViewById(R.id.progress_bar);
        // A max of 10000 keeps fractional progress fine-grained: 0.4 becomes 4000.
        progressBar.setMax(10000);
        progressBar.setProgress(0);
        // Below API 21 the indeterminate drawable is tinted through DrawableUtils instead.
        if (Build.VERSION.SDK_INT < 21) {
            Drawable progressDrawable = DrawableUtils.wrap(progressBar.getIndeterminateDrawable());
            DrawableUtils.setTint(progressDrawable, ContextCompat.getColor(getContext(), R.color.blue_regular_interface));
            progressBar.setIndeterminateDrawable(DrawableUtils.unwrap(progressDrawable));
        }
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", new int[]{(int) (((float) progressBar.getMax()) * minProgress), (int) (((float) progressBar.getMax()) * maxProgress)});
        animation.setDuration((long) duration);
        animation.start();
    }

    /**
     * Clears the onboarding content locally right away, then sends one hide request. The
     * subscription check stops a second tap from sending another while one is in flight; the
     * results are ignored.
     */
    private void hideOnboardingForever() {
        this.onboardingTasksAdapter.clear();
        this.onboardingDetailAdapter.clear();
        ((ViewListAdapter) this.onboardingCompleteSection.adapter).clear();
        if (this.hideOnboardingSubscription == null || this.hideOnboardingSubscription.isUnsubscribed()) {
            this.hideOnboardingSubscription = subscribe(AppData.instance().getDataRepository().hideOnboarding(), new DataSubscriber<Void>() {
                @Override
                public void onFailure(Throwable e) {
                }

                @Override
                public void onSuccess(Void data) {
                }
            });
        }
    }

    /**
     * Cancels an earlier mark-viewed call before starting a new one. It then refetches the
     * onboarding data and caches it with lastViewed set to now.
     */
    private void subscribeOnboardingUpdates() {
        if (this.onboardingViewedSubscription != null && !this.onboardingViewedSubscription.isUnsubscribed()) {
            this.onboardingViewedSubscription.unsubscribe();
        }
        this.onboardingViewedSubscription = subscribe(AppData.instance().getDataRepository().markOnboardingViewed(), new DataSubscriber<Void>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(Void data) {
            }
        });
        subscribe(AppData.instance().getDataRepository().getOnboardingData(), new DataSubscriber<OnboardingData>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(OnboardingData data) {
                data.setLastViewed(new Date());
                AppData.instance().getDataCache().saveOnboardingData(data);
            }
        });
    }

    /**
     * Keeps one suggestions adapter across rebuilds and builds a new section with a see-more
     * footer. Each tap shows up to three more suggestions and hides the button once the rest fit.
     */
    private void setupReviewSuggestions() {
        if (this.suggestionsAdapter == null) {
            this.suggestionsAdapter = new ReviewSuggestionsAdapter(this.suggestionPanelListener, IriSource.Profile, ReviewSource.ProfileYNRA);
        }
        View seeMore = getActivity().getLayoutInflater().inflate(R.layout.review_suggestions_page_footer, getFeedListView(), false);
        this.seeMoreSuggestionsButton = (Button) seeMore.findViewById(R.id.see_more_button);
        this.seeMoreSuggestionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int displayedCount = UserProfileFragment.this.displayedSuggestions.size();
                // This is the number not yet shown. Example: 8 suggestions with 3 shown leaves 5,
                // so 3 are added; the next tap leaves 2, adds both and hides the button.
                int totalCount = UserProfileFragment.this.suggestions.size() - displayedCount;
                int itemsToDisplay = Math.min(3, totalCount);
                List<ReviewSuggestion> subList = UserProfileFragment.this.suggestions.subList(displayedCount, displayedCount + itemsToDisplay);
                UserProfileFragment.this.displayedSuggestions.addAll(subList);
                if (totalCount == itemsToDisplay) {
                    view.setVisibility(8);
                }
                UserProfileFragment.this.sectionAdapter.notifyDataSetChanged();
            }
        });
        this.reviewSuggestionsSection = SectionAdapter.Builder.ofTitled(getString(R.string.your_next_review_awaits), this.suggestionsAdapter).separatorStyle(R.attr.narrowTransparentListSeparatorTextViewStyle).footer(seeMore).build();
    }

    /**
     * Rebuilds the displayed prefix. A restored count strictly between 0 and the list size is
     * kept; otherwise up to three are shown. Example: 6 of 10 stays at 6, while 0 or 10 of 10
     * becomes 3.
     */
    private void updateReviewSuggestions() {
        int numItemsToShow = 0;
        if (this.suggestionsAdapter == null) {
            this.suggestionsAdapter = new ReviewSuggestionsAdapter(this.suggestionPanelListener, IriSource.Profile, ReviewSource.ProfileYNRA);
        }
        this.displayedSuggestions = new ArrayList<>(this.suggestions.size());
        int maxItems = Math.min(this.suggestions.size(), 3);
        if (!(this.numDisplayedSuggestions == 0 || this.numDisplayedSuggestions >= this.suggestions.size())) {
            numItemsToShow = this.numDisplayedSuggestions;
        }
        if (numItemsToShow == 0) {
            numItemsToShow = maxItems;
        }
        this.displayedSuggestions.addAll(this.suggestions.subList(0, numItemsToShow));
        this.suggestionsAdapter.setSuggestions(this.displayedSuggestions);
        // The button is made visible only when more than three suggestions exist.
        if (this.suggestions.size() > 3) {
            this.seeMoreSuggestionsButton.setVisibility(0);
        }
    }

    /**
     * Reports whether the me-tab-v2 experiment is active, plus the viewed user's id for other
     * users' profiles.
     */
    private void trackPageView() {
        Map<String, Object> auxInfo = new ArrayMap<>();
        auxInfo.put("contributions.android.me_tab_v2", ExperimentChecks.meTabV2.isActive());
        if (!this.aboutMe) {
            auxInfo.put("user_id", this.userId);
        }
        AppData.trackIriWithParams(this.aboutMe ? ViewIri.Profile : ViewIri.UserProfile, auxInfo);
    }

    /**
     * Updates only the following flag on the model; the header and menu are not refreshed here.
     */
    public void onUserUpdated(UserUpdateEvent e) {
        this.user.setFollowing(e.following);
    }

    /**
     * Updates the user's count and redraws the sections that read it.
     */
    public void updateUserCount(int count) {
        this.user.setCount(count);
        this.sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels a previous request and detaches its callback so a late result can't call setUser.
     * The user's own profile is requested without an id or check-in and needs a login; otherwise
     * the request uses userId and checkInId.
     */
    public void fetchUserProfile() {
        if (this.userRequest != null) {
            this.userRequest.cancel(true);
            this.userRequest.setCallback(null);
        }
        if (this.aboutMe) {
            if (AppData.instance().getRequestActions().isLoggedIn()) {
                this.userRequest = new UserProfileRequest(this.userCallback, null, null);
            } else {
                // Without a login nothing is fetched, and any previous request has already been
                // canceled.
                YelpLog.remoteError("UserProfileFragment", "User not logged in");
                return;
            }
        } else {
            this.userRequest = new UserProfileRequest(this.userCallback, this.userId, this.checkInId);
        }
        this.userRequest.execute(new Void[0]);
        showLoading(this.userRequest);
    }

    /**
     * Reads the cache key stored by onSaveInstanceState. On success it replaces user, aboutMe,
     * suggestions and the displayed count; on failure the argument values stay.
     */
    private void restoreState(Bundle savedInstanceState) {
        subscribeNow(AppData.instance().getDataRepository().getSavedBundle(savedInstanceState.getString("User_Profile_Fragment_Bundle")), new DataSubscriber<Bundle>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(Bundle object) {
                UserProfileFragment.this.user = (User) object.getParcelable("saved_user");
                UserProfileFragment.this.aboutMe = object.getBoolean("about_me");
                UserProfileFragment.this.suggestions = object.getParcelableArrayList("suggestions");
                UserProfileFragment.this.numDisplayedSuggestions = object.getInt("num_displayed_suggestions", 0);
            }
        });
    }

    private void saveState(String key) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("saved_user", this.user);
        bundle.putBoolean("about_me", this.aboutMe);
        bundle.putParcelableArrayList("suggestions", this.suggestions);
        // The count is saved only once suggestions have been displayed; restoreState falls back to
        // 0.
        if (this.displayedSuggestions != null) {
            bundle.putInt("num_displayed_suggestions", this.displayedSuggestions.size());
        }
        AppData.instance().getDataCache().saveBundle(bundle, key);
    }

    /**
     * Style priority: custom theme first, then elite, then the viewer's own profile, then the
     * default.
     */
    private int getProfileStyle() {
        if (this.user.hasCustomTheme()) {
            return StyleUtils.getStyleForTheme(this.user.getProfileTheme().style);
        }
        if (this.user.isElite()) {
            return R.style.UserProfileViewStyle_Elite;
        }
        if (AppData.instance().getRequestActions().isCurrentUserId(this.user.getUserKey())) {
            return R.style.UserProfileViewStyle_Default_Yourself;
        }
        return R.style.UserProfileViewStyle_Default;
    }

    /**
     * Unfollow goes through a request, and follow goes through the data repository. A successful
     * follow flips the flag and reports any returned task aliases, converted to task types, to the
     * hosting activity.
     */
    private void toggleFollow() {
        if (this.user.isFollowing()) {
            new UnfollowUserRequest(this.user, this.unfollowCallback).execute(new Void[0]);
        } else {
            subscribe(AppData.instance().getDataRepository().followUser(this.userId), new DataSubscriber<List<String>>() {
                @Override
                public void onFailure(Throwable e) {
                }

                @Override
                public void onSuccess(List<String> action) {
                    UserProfileFragment.this.user.setFollowing(!UserProfileFragment.this.user.isFollowing());
                    UserProfileFragment.this.invalidateMenu();
                    if (UserProfileFragment.this.profileView != null) {
                        UserProfileFragment.this.profileView.setFollowing(UserProfileFragment.this.user.isFollowing());
                    }
                    if (!action.isEmpty()) {
                        ((YelpActivity) UserProfileFragment.this.getActivity()).updateCompletedTasks(TaskType.convertAllAliasToTaskType(action));
                    }
                }
            });
        }
    }

    private void toggleCheckInAlerts() {
        // Sends the user together with the current alert state; the toast in muteCallback reports
        // the state the server returns.
        this.muteRequest = new MuteUserRequest(this.muteCallback, this.user, this.user.hasCheckInAlerts());
        this.muteRequest.execute(new Void[0]);
    }

    /**
     * Three stars start 3000, 1500 and 0 ms apart so they move out of step; in landscape
     * (orientation 2) two more stars are shown and animated.
     */
    private void animateStars() {
        ImageView leftStar = (ImageView) this.profileView.findViewById(R.id.first_star);
        ImageView leftmiddleStar = (ImageView) this.profileView.findViewById(R.id.second_star);
        ImageView rightmiddleStar = (ImageView) this.profileView.findViewById(R.id.third_star);
        leftStar.setVisibility(0);
        leftmiddleStar.setVisibility(0);
        rightmiddleStar.setVisibility(0);
        leftStar.startAnimation(createStarAnimation(3000));
        leftmiddleStar.startAnimation(createStarAnimation(1500));
        rightmiddleStar.startAnimation(createStarAnimation(0));
        if (getResources().getConfiguration().orientation == 2) {
            ImageView rightStar = (ImageView) this.profileView.findViewById(R.id.fourth_star);
            ImageView rightXStar = (ImageView) this.profileView.findViewById(R.id.fifth_star);
            rightStar.setVisibility(0);
            rightXStar.setVisibility(0);
            rightStar.startAnimation(createStarAnimation(3000));
            rightXStar.startAnimation(createStarAnimation(0));
        }
    }

    /**
     * The set is built with shareInterpolator false, so the rotation and the translation keep
     * their own interpolators, and both share the given start offset.
     */
    private AnimationSet createStarAnimation(long timeOffset) {
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.slow_rotation);
        Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.slow_translation);
        rotate.setStartOffset(timeOffset);
        translate.setStartOffset(timeOffset);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(rotate);
        set.addAnimation(translate);
        return set;
    }

    /**
     * Rebuilds the displayed suggestions and then redraws the sections.
     */
    private void refreshSuggestions() {
        updateReviewSuggestions();
        this.sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only on the user's own profile and skips the load while one is in progress; it is
     * called from onResume, updateHeader and setupOnboarding. Success stores the data, refreshes
     * the sections and marks onboarding viewed.
     */
    private void loadOnboardingData() {
        if (this.aboutMe && (this.onboardingSubscription == null || this.onboardingSubscription.isUnsubscribed())) {
            this.onboardingSubscription = subscribe(AppData.instance().getDataRepository().getOnboardingData(), new DataSubscriber<OnboardingData>() {
                @Override
                public void onFailure(Throwable e) {
                }

                @Override
                public void onSuccess(OnboardingData data) {
                    UserProfileFragment.this.onboardingData = data;
                    UserProfileFragment.this.refreshOnboarding();
                    UserProfileFragment.this.subscribeOnboardingUpdates();
                }
            });
        }
    }

    /**
     * Tracks the tap, then opens the review suggestions screen with the contribution bar as its
     * source.
     */
    @Override
    public void onAddReviewClicked() {
        AppData.instance().getIriTracker().track(EventIri.ProfileContributionBarReview);
        startActivity(ReviewSuggestionIntents.create(ReviewSource.ProfileContributionBar));
    }

    @Override
    public void onAddPhotoClicked() {
        // Tracks the tap, then opens business search for adding a photo.
        AppData.instance().getIriTracker().track(EventIri.ProfileContributionBarPhoto);
        startActivity(ActivityContributionSearch.createIntent(getActivity(), BusinessContributionType.BUSINESS_PHOTO));
    }

    @Override
    public void onCheckInClicked() {
        // Tracks the tap, then opens business search for a check-in.
        AppData.instance().getIriTracker().track(EventIri.ProfileContributionBarCheckIn);
        startActivity(ActivityContributionSearch.createIntent(getActivity(), BusinessContributionType.CHECK_IN));
    }
}

/*
 * Shows a user's profile as a RecyclerView of components kept by a ComponentController, with a
 * presenter built from the app-wide profile component driving it through the add, insert and
 * remove callbacks below. onCreate stamps a StartupTimer around each startup step and reports it
 * once. A new intent or a hot-button tap naming a different user rebuilds both the controller and
 * the presenter. Whether the profile belongs to the signed-in user decides the nav item, the menu
 * entries, the analytics view and the toolbar colours. Broadcast receivers turn app-wide events
 * into presenter notifications, and UserChangeEvent packs a friend-request change into a broadcast
 * and reads it back.
 */
package com.dalrolio.android.ui.activities.profile;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AndroidVersion;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.collectiondialog.MeTabDialog;
import com.dalrolio.android.collectiondialog.MeTabDialogFactory;
import com.dalrolio.android.collections.ui.listeners.CollectionListener;
import com.dalrolio.android.dialogs.YelpAlertDialog;
import com.dalrolio.android.experiments.ExperimentFlags;
import com.dalrolio.android.intents.IntentBuilder;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.enums.ReviewState;
import com.dalrolio.android.model.reviews.network.ReviewUpdate;
import com.dalrolio.android.navigation.NavItem;
import com.dalrolio.android.network.ProfileResponse;
import com.dalrolio.android.networking.request.ResponseCallback;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.registry.ActivityRegistry;
import com.dalrolio.android.services.job.util.ProfileTaskType;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.timing.StartupTimer;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;
import com.dalrolio.android.ui.util.ProfileStyles;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.List;
import java.util.Map;

public class ActivityUserProfile extends YelpActivity implements ProfileView, UserProfileContract.ProfileListener {
    /**
     * Replaced on every loadPresenter call, so a reloaded profile starts from an empty component
     * list bound to the same RecyclerView.
     */
    private ComponentController bentoAdapter;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Null until loadPresenter runs; isOwnProfile falls back to the launching intent while it is
     * null.
     */
    private UserProfileContract.ProfilePresenter presenter;
    /**
     * Only the first load, from onCreate, writes presenter timestamps into it.
     */
    private StartupTimer startupTimer;

    /** A user's profile, as the lists of people open it. */
    public static Intent intentForUserId(Context context, String userId) {
        // The context argument is not used; the intent is built from userId alone.
        return ProfileIntents.createIntent(userId);
    }
    /**
     * Handed to the photo dialog in showMePhotoDialog. It reads the presenter field when it fires,
     * so after a reload it reaches the current presenter.
     */
    private CollectionListener collectionListener = new CollectionListener() {
        @Override
        public final void onCollectionSaved(Collection collection) {
                ActivityUserProfile.this.presenter.onCollectionSaved(collection);
            }

        @Override
        public final void onCollectionRemoved(Collection collection) {
                ActivityUserProfile.this.presenter.onCollectionRemoved(collection);
            }
    };
    static {
        // Runs once, when the class is loaded, and records the activity's simple name in the
        // registry.
        ActivityRegistry.activityNames.add(ActivityUserProfile.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Timing starts before super.onCreate and setBottomSheetContainerRequired, so startTime
        // covers the superclass setup as well.
        startupTimer = new StartupTimer(TimingIri.UserProfileStartup);
        startupTimer.startTime = System.currentTimeMillis();
        setBottomSheetContainerRequired();
        super.onCreate(savedInstanceState);
        startupTimer.superOnCreateTime = System.currentTimeMillis();
        setContentView(com.dalrolio.android.app.R.layout.activity_user_profile);
        startupTimer.contentViewTime = System.currentTimeMillis();
        toolbar = (Toolbar) findViewById(com.dalrolio.android.app.R.id.toolbar);
        // Only when no action bar exists yet: the back arrow is tinted with SRC_ATOP, which keeps
        // its shape and replaces its colour. The toolbar is then installed as the action bar with
        // that arrow as the up indicator.
        if(getSupportActionBar()== null) 
        {
            Drawable drawable = this.getResources().getDrawable(com.dalrolio.android.app.R.drawable.back_arrow);
            drawable.setColorFilter(this.getResources().getColor(com.dalrolio.android.app.R.color.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must be found before loadPresenter, which builds the component controller on it.
        recyclerView = (RecyclerView) findViewById(com.dalrolio.android.app.R.id.recycler_view);
        // Passes true only here, so only the first load is timed.
        loadPresenter(getIntent(), true);
        startupTimer.endTime = System.currentTimeMillis();
        startupTimer.report();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the current presenter's user, so after a reload the hot button reflects the new
        // profile.
        setProfileHotButtonSelected(isOwnProfile());
    }

    @Override
    public void onNewIntentReceived(Intent intent) {
        super.onNewIntentReceived(intent);
        // An intent for the same user keeps the existing presenter and components.
        if(isDifferentUser(intent)) 
        {
            loadPresenter(intent, false);
        }
    }

    @Override
    public void onSameActivityHotButtonClick(Intent intent) {
        super.onSameActivityHotButtonClick(intent);
        if(isDifferentUser(intent)) 
        {
            loadPresenter(intent, false);
            // Called by hand so the hot button state is recomputed for the new user without a
            // lifecycle change.
            onResume();
        }
    }

    private boolean isDifferentUser(Intent intent) {
        // XOR with true negates the comparison, so the method returns true when the intent's
        // user_id extra differs from the shown user. A missing extra is null, equals returns
        // false, and the intent counts as a different user.
        return presenter.profileData().userId().equals(intent.getStringExtra("user_id")) ^ true;
    }

    /**
     * Creates the presenter with this activity as both view and listener, the navigation parsed
     * from the intent, the lifecycle, activity-result observable and resource provider. It is
     * handed to setPresenter before start is called.
     */
    private void loadPresenter(Intent intent, boolean showTimer) {
        bentoAdapter = new ComponentController(recyclerView);
        // Each timestamp in this method is guarded by showTimer, so later reloads leave the
        // startup figures untouched.
        if(showTimer) 
        {
            startupTimer.presenterCreateStart = System.currentTimeMillis();
        }
        this.presenter = 
                AppData.getInstance()
                        .getProfileComponent()
                        .create(
                                this, 
                                ProfileNavigation.fromIntent(intent), 
                                getYelpLifecycle(), 
                                this, 
                                getActivityResultObservable(), 
                                getResourceProvider());
        if(showTimer) 
        {
            startupTimer.presenterCreated = System.currentTimeMillis();
        }
        setPresenter(this.presenter);
        if(showTimer) 
        {
            startupTimer.presenterSet = System.currentTimeMillis();
        }
        presenter.start();
        if(showTimer) 
        {
            startupTimer.presenterReady = System.currentTimeMillis();
        }
    }

    @Override
    public Class<? extends NavItem> getNavItem() {
        // A nav item is returned only for the signed-in user's own profile; other profiles get
        // null.
        if(isOwnProfile()) 
        {
            return NavItem.ProfileNavItem.class;
        }
        return null;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // The user_id parameter is added only for other users' profiles; the experiment flag is
        // sent on every profile.
        Map<String, Object> arrayMap = new ArrayMap<>();
        if(!isOwnProfile()) 
        {
            arrayMap.put("user_id", presenter.profileData().userId());
        }
        arrayMap.put("contributions.activity_map_review_insights", ExperimentFlags.ACTIVITY_MAP_REVIEW_INSIGHTS.isEnabled());
        return arrayMap;
    }

    @Override
    public final void addItem(Component component) {
        bentoAdapter.addComponent(component);
    }

    @Override
    public final void insertItemAfter(Component component, Component component2) {
        ComponentController componentController = bentoAdapter;
        // Inserts one slot past the anchor: with component2 at index 3, the new component goes to
        // index 4.
        componentController.addComponent(componentController.indexOf(component2) + 1, component);
    }

    @Override
    public final void insertItemBefore(Component component, Component component2) {
        ComponentController componentController = bentoAdapter;
        // Takes the anchor's index and pushes the anchor down: with component2 at 3, the new
        // component sits at 3 and component2 moves to 4.
        componentController.addComponent(componentController.indexOf(component2), component);
    }

    @Override
    public final void removeItem(Component component) {
        bentoAdapter.removeComponent(component);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void updateToolbarColors() {
        User me = presenter.profileData().user();
        // The theme style depends on both the user and whether the profile is the viewer's own,
        // and it supplies every colour read below.
        int themeStyle = 
                ProfileStyles.getThemeStyle(me, isOwnProfile());
        TypedArray obtainStyledAttributes = 
                obtainStyledAttributes(null, com.dalrolio.android.app.R.styleable.ProfileToolbar, themeStyle, themeStyle);
        // A missing attribute yields 0, a fully transparent colour.
        int color = obtainStyledAttributes.getColor(com.dalrolio.android.app.R.styleable.ProfileToolbar_toolbarColor, 0);
        if(toolbar!= null) 
        {
            Toolbar toolbar2 = toolbar;
            // A ColorDrawable is set so the scroll listener below can fade it through setAlpha.
            toolbar2.setBackground(new ColorDrawable(color));
            // The signed-in user's own profile gets an empty title; other profiles show the
            // display name.
            toolbar.setTitle(me.isCurrentUser() ? "" : me.getDisplayName());
            if (me.isCurrentUser()) {
                // Added only for the signed-in user's own profile, each time this method runs for
                // it.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public final void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                        // Fade in the toolbar background as the profile header scrolls out of view.
                        User me = ActivityUserProfile.this.presenter.profileData().user();
                        if (me != null && me.isCurrentUser()) {
                            // Expects the profile header at adapter position 1; a shorter list has none there.
                            Component component = bentoAdapter.componentCount() > 1 ? bentoAdapter.getComponent(1) : null;
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ActivityUserProfile.this.recyclerView.getLayoutManager();
                            // Returns null when position 1 is not laid out, and the fade is
                            // skipped.
                            View view = linearLayoutManager.findViewByPosition(1);
                            if ((component instanceof com.dalrolio.android.header.ProfileHeader) && view != null) {
                                float halfHeight = ((float) view.getHeight()) / 2.0f;
                                int[] location = new int[2];
                                view.getLocationInWindow(location);
                                // With h as half the header height and top as its window y, (top +
                                // h) is clamped to [0, h], divided by h and subtracted from 1. For
                                // a 400px header, h = 200: top 0 gives fraction 0, top −100 gives
                                // 0.5, and top −200 or less gives 1.
                                float fraction = 1.0f - (Math.min(Math.max(0.0f, ((float) location[1]) + halfHeight), halfHeight) / halfHeight);
                                // The fraction is used only while the header is the first fully
                                // visible item; otherwise the toolbar is opaque at 255. ceil
                                // rounds up, so 0.5 gives 128.
                                int alpha = (int) Math.ceil(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 1 ? fraction * 255.0f : 255.0f);
                                toolbar.getBackground().setAlpha(alpha);
                            }
                        }
                    }
                });
            }
        }
        // setStatusBarColor exists from API 21, matching the TargetApi annotation. The signed-in
        // user's own profile takes currentUserStatusBarColor, other profiles the toolbar colour.
        if (AndroidVersion.isAtLeast(21)) {
            int color2 = 
                    presenter.profileData().user().isCurrentUser()
                                                            ? obtainStyledAttributes.getColor(com.dalrolio.android.app.R.styleable.ProfileToolbar_currentUserStatusBarColor, 0)
                                                            : obtainStyledAttributes.getColor(com.dalrolio.android.app.R.styleable.ProfileToolbar_toolbarColor, 0);
            getWindow().setStatusBarColor(color2);
        }
        // Comes after the last attribute read; the TypedArray must not be used once it is
        // recycled.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final boolean isOwnProfile() {
        // Uses the presenter's user id when one exists, or else the id parsed from the launching
        // intent, so it can answer before the presenter is created.
        return AppData.getInstance().getLoginManager().isCurrentUser(presenter != null ? presenter.profileData().userId() : ProfileNavigation.fromIntent(getIntent()).getUserId());
    }

    @Override
    public final void showToast(int stringResId) {
        ToastUtils.show(stringResId, Toast.LENGTH_SHORT);
    }

    @Override
    public final void handleCompletedTasks(List<String> list) {
        // The alias strings are converted to task types before they are handed on.
        updateCompletedTasks(ProfileTaskType.convertAllAliasToTaskType(list));
    }

    @Override
    public final void showMePhotoDialog(BizPageResponse response) {
        // The dialog is created with the "me_tab" source, shows a close button and reports
        // collection changes through collectionListener.
        MeTabDialog create = MeTabDialogFactory.create(response, "me_tab");
        create.collectionListener = collectionListener;
        create.showCloseButton = true;
        create.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void showIntentDialog(Intent intent, ResponseCallback<ProfileResponse.Result> responseCallback) {
        ProfileActionDialog fromIntent = ProfileActionDialog.fromIntent(intent);
        fromIntent.setCallback(responseCallback, this, true);
        fromIntent.show(getSupportFragmentManager().beginTransaction(), null);
    }

    @Override
    public final void showErrorDialog(int stringResId) {
        com.dalrolio.android.ui.dialogs.AlertDialogFragment.newInstance(null, getString(stringResId)).show(getSupportFragmentManager(), null);
    }

    @Override
    public final void registerReceivers() {
        // The presenter must also implement ProfileComponentNotifier, or this cast throws
        // ClassCastException. The reference is captured once, here, by all the receivers below.
        final ProfileComponentNotifier profileComponentNotifier =
        (ProfileComponentNotifier) presenter;
        // Each category on an incoming intent must appear in the filter, so a REFRESH_USER_PHOTOS
        // intent with only the "user" category, or with none, matches.
        IntentFilter intentFilter = new IntentFilter("REFRESH_USER_PHOTOS");
        intentFilter.addCategory("user");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                profileComponentNotifier.notifyComponent(ProfileComponentNotifier.ComponentNotification.REFRESH_PROFILE_PHOTOS);
            }
        }, intentFilter);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                profileComponentNotifier.notifyComponent(ProfileComponentNotifier.ComponentNotification.REFRESH_DEALS_AND_OFFERS);
            }
        }, new IntentFilter("com.dalrolio.android.offer_redeemed"));
        registerDirtyEventReceiver("com.dalrolio.android.messages.count.update", new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // ComponentNotification is an enum, so setData stores the unread count on the
                // single shared constant before it is sent.
                int unreadCount = ObjectDirtyEvent.getInt(intent);
                ProfileComponentNotifier.ComponentNotification notification = ProfileComponentNotifier.ComponentNotification.REFRESH_UNREAD_MESSAGE_COUNT;
                notification.setData(new Intent().putExtra("unread_message_count", unreadCount));
                profileComponentNotifier.notifyComponent(notification);
            }
        });
        registerDirtyEventReceiver("com.dalrolio.android.review.state.update", new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Of all the review states, only these three trigger a presenter refresh; any
                // other state is ignored.
                ReviewState fromDescription = ReviewState.fromDescription(((ReviewUpdate) ObjectDirtyEvent.getObject(intent)).stateDescription);
                if (fromDescription == ReviewState.FINISHED_RECENTLY || fromDescription == ReviewState.DRAFTED || fromDescription == ReviewState.NOT_STARTED) {
                    ActivityUserProfile.this.presenter.onReviewStateChanged();
                }
            }
        });
    }

    @Override
    public final void showSnackbar(int msgResId) {
        YelpSnackbar.make(findViewById(android.R.id.content), getText(msgResId)).show();
    }

    @Override
    public final void updateItemHeight(Component component) {
        // The component takes the toolbar's measured height, which is 0 before the toolbar has
        // been measured.
        bentoAdapter.setComponentHeight(component, toolbar.getMeasuredHeight());
    }

    @Override
    public void onFeaturePromotionsLoaded() {
        presenter.onFeaturePromotionsLoaded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dalrolio.android.app.R.menu.user_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Find friends appears only on the viewer's own profile, and open_profile is always hidden
        // here.
        menu.findItem(com.dalrolio.android.app.R.id.find_friends).setVisible(isOwnProfile());
        menu.findItem(com.dalrolio.android.app.R.id.open_profile).setVisible(false);
        // Report needs another user's profile with the user already loaded; block also needs
        // canBlock, and its title switches between block and unblock by isBlocked.
        menu.findItem(com.dalrolio.android.app.R.id.report_user).setVisible(!isOwnProfile() && presenter.profileData().user() != null);
        if (!isOwnProfile() && presenter.profileData().user() != null && presenter.profileData().user().canBlock()) {
            menu.findItem(com.dalrolio.android.app.R.id.block_user).setTitle(getString(presenter.profileData().user().isBlocked() ? com.dalrolio.android.app.R.string.unblock_user : com.dalrolio.android.app.R.string.block_user));
            menu.findItem(com.dalrolio.android.app.R.id.block_user).setVisible(true);
        } else {
            menu.findItem(com.dalrolio.android.app.R.id.block_user).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == com.dalrolio.android.app.R.id.find_friends) {
            // The find-friends intent is wrapped together with its title and login-message string
            // resources.
            startActivity(IntentBuilder.builder().create(getActivity(), com.dalrolio.android.app.R.string.find_friends, com.dalrolio.android.app.R.string.find_friends_login_message, ActivityFindFriends.createIntent(getActivity()), null));
            return true;
        } else if (itemId == com.dalrolio.android.app.R.id.report_user) {
            presenter.onReportClicked();
            return true;
        } else if (itemId == com.dalrolio.android.app.R.id.block_user) {
            presenter.onBlockClicked();
            return true;
        } else if (itemId != com.dalrolio.android.app.R.id.open_profile) {
            return super.onOptionsItemSelected(item);
        } else {
            if (isOwnProfile()) {
                startActivity(ProfileNavigation.forSelf());
            } else {
                startActivity(ProfileNavigation.forUser(presenter.profileData().userId()));
            }
            return true;
        }
    }

    @Override
    public final void showConfirmDialog() {
        // The positive button calls presenter.onConfirm and the negative button calls
        // presenter.onCancel.
        YelpAlertDialog create = YelpAlertDialog.create(com.dalrolio.android.app.R.string.confirm_dialog_title, com.dalrolio.android.app.R.string.confirm_dialog_message, com.dalrolio.android.app.R.string.confirm_dialog_confirm, com.dalrolio.android.app.R.string.cancel);
        create.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                presenter.onConfirm();
            }
        };
        create.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                presenter.onCancel();
            }
        };
        create.show(getSupportFragmentManager());
    }

    @Override
    public ViewIri getIri() {
        // Reports a separate analytics view for the viewer's own profile.
        if (isOwnProfile()) {
            return ViewIri.Profile;
        }
        return ViewIri.UserProfile;
    }

    /**
     * A change to the signed-in user that other screens follow: a friend request dealt with and
     * the change of the friend count, sent as an EDIT broadcast in the "user" category.
     */
    public static class UserChangeEvent {
        private static final String EXTRA_FRIEND_REQUEST = "dealt_with_friend_request";
        private static final String EXTRA_FRIEND_COUNT_DELTA = "friend_count_delta";

        /**
         * May be null; it is written and read as a Parcelable extra.
         */
        public com.dalrolio.android.serializable.FriendRequest mDealtWithFriendRequest;
        /**
         * Positive or negative change to the friend count; 0 when the extra is absent.
         */
        public int mFriendCountDelta;

        public void broadcast(Context context) {
            // Only receivers whose filter matches ACTION_EDIT and includes the "user" category get
            // this broadcast.
            context.sendBroadcast(new Intent(Intent.ACTION_EDIT).addCategory("user")
                    .putExtra(EXTRA_FRIEND_REQUEST, mDealtWithFriendRequest)
                    .putExtra(EXTRA_FRIEND_COUNT_DELTA, mFriendCountDelta));
        }

        /**
         * Reverses broadcast: a missing request extra reads as null and a missing delta as 0, so a
         * delta of −1 written by broadcast comes back as −1.
         */
        public static UserChangeEvent get(Intent intent) {
            UserChangeEvent event = new UserChangeEvent();
            event.mDealtWithFriendRequest = intent.getParcelableExtra(EXTRA_FRIEND_REQUEST);
            event.mFriendCountDelta = intent.getIntExtra(EXTRA_FRIEND_COUNT_DELTA, 0);
            return event;
        }
    }
}

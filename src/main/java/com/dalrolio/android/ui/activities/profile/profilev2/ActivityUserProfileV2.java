/*
 * Shows a user's profile, the viewer's own or someone else's, as a list of header components in a
 * RecyclerView, driven by a presenter built in onCreate from the launching intent's view model.
 * The presenter pushes components in and out through the add and remove methods and asks for
 * styling, dialogs and receivers. The activity sends menu choices, dialog buttons and broadcasts
 * back to it, the broadcasts through the presenter's ProfileComponentNotifier side. isCurrentUser
 * compares the shown user id with the logged-in user and switches the analytics view, menu items,
 * theme and hot-button state.
 */
package com.dalrolio.android.ui.activities.profile.profilev2;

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
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.VersionUtils;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.bento.core.ComponentAdapter;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.PhotoCaptionResponses;
import com.dalrolio.android.profilecomponents.ProfileHeaderComponent;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;
import com.dalrolio.android.ui.activities.profile.ProfileContract;
import com.dalrolio.android.ui.activities.profile.TaskType;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.ui.dialogs.DlgAddPhotoCaption;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.util.StyleUtils;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.List;
import java.util.Map;

/**
 * This is the out-most component that contains the Recycler and its
 * adapter. This class is of type {@link ProfileContract.View} and deals with anything having to do with the UI
 * of either the current user's profile or another user's profile.
 */
public class ActivityUserProfileV2 extends YelpActivity implements ProfileContract.View {

    private RecyclerView recyclerView;
    private Toolbar toolbar;

    private ProfileContract.Presenter presenter;
    /**
     * Held as the ComponentController interface; every add, insert, remove and lookup of
     * components goes through it.
     */
    private ComponentController adapter;
    /**
     * Kept in a field, unlike the other two receivers, so onDestroy can unregister it from the
     * local broadcast manager; it stays null until registerReceivers runs.
     */
    private BroadcastReceiver userPhotoReceiver;

    // Lifecycle method to inflate the layout and bind the view. Also sets a hamburger on the
    // left side of the toolbar.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);
        setUpToolbar();

        // The activity is passed twice, together with the view model ProfileRouter reads from the
        // launching intent, the screen's lifecycle, the activity-result observable and the
        // resource provider.
        presenter = AppData.instance().getPresenterFactory().createProfilePresenter(this,
                ProfileRouter.getViewModel(getIntent()),
                getYelpLifecycle(), this, getActivityResultObservable(), getResourceProvider());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is bound before setPresenter and start, because addComponent and the insert
        // methods call it and would fail on a null adapter if the presenter pushed components
        // during start.
        adapter = new ComponentAdapter(recyclerView);
        setPresenter(presenter);
        presenter.start();
    }

    // Mark the profile hot button as selected only for the current user's profile
    @Override
    protected void onResume() {
        super.onResume();

        setProfileHotButtonSelected(isCurrentUser());
    }

    // The local broadcast manager never drops a receiver by itself, so the photo receiver goes with
    // the screen.
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userPhotoReceiver);
        super.onDestroy();
    }

    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.gradient_toolbar);
        // The action bar is set up only when none exists yet; the icon is tinted with the white
        // interface colour using SRC_ATOP, so its shape keeps its alpha while its colour is
        // replaced.
        if (getSupportActionBar() == null) {
            Drawable hamburger = getResources().getDrawable(R.drawable.hamburger_24x24);
            hamburger.setColorFilter(getResources().getColor(R.color.white_interface), PorterDuff.Mode.SRC_ATOP);
            setSupportActionBar(toolbar);
            getSupportActionBar().b(hamburger);
            getSupportActionBar().a(true);
        }
    }

    //IRI Events

    // Override this method and provide the ViewIri for this view
    @Override
    public ViewIri getIri() {
        return isCurrentUser() ? ViewIri.Profile : ViewIri.UserProfile;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri base) {
        // The experiment cohort goes into every event; an own-profile view sends only that key,
        // and another user's profile adds user_id.
        Map<String, Object> parameters = new ArrayMap<String, Object>();
        parameters.put("contributions.android.me_tab_v2", ExperimentChecks.meTabV2.getCohort());
        if (!isCurrentUser()) {
            // When we are showing another user's profile also include
            // the user_id in the parameters
            parameters.put("user_id", presenter.getViewModel().getUserId());
        }
        return parameters;
    }

    // Data Interaction

    @Override
    public void addComponent(HeaderComponent component) {
        adapter.addComponent(component);
    }

    @Override
    public void addComponentBefore(HeaderComponent newComponent, HeaderComponent belowComponent) {
        // Inserting at the reference component's index puts the new one in its slot and pushes the
        // reference down; e.g. with the reference at 3 the new component lands at 3 and the
        // reference moves to 4.
        int position = adapter.indexOf(belowComponent);
        adapter.addComponentAt(position, newComponent);
    }

    @Override
    public void addComponentAfter(HeaderComponent component, HeaderComponent belowComponent) {
        // Position + 1 places the component right after the reference: with the reference at 3 it
        // lands at 4, and whatever was at 4 shifts to 5.
        int position = adapter.indexOf(belowComponent);
        adapter.addComponentAt(position + 1, component);
    }

    @Override
    public void removeComponent(HeaderComponent component) {
        adapter.removeComponent(component);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void applyUserStyling() {
        // Separate handling of toolbar color of self and other user.
        User user = presenter.getViewModel().getUser();
        // The theme depends on both the user and whether this is the viewer's own profile; its
        // UserProfileView attributes supply the colours below, falling back to 0, which is
        // transparent, when an attribute is unset.
        int themeId = StyleUtils.getProfileThemeId(user, isCurrentUser());
        TypedArray customViewAttributes = obtainStyledAttributes(null, R.styleable.UserProfileView, themeId, themeId);
        int toolbarColor = customViewAttributes.getColor(R.styleable.UserProfileView_statusBarColor, 0);
        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(toolbarColor));
            // With a header photo the title is blank and the scroll listener below fades the
            // toolbar in; without one the display name shows on a solid toolbar.
            String name = user.hasHeaderPhoto() ? "" : user.getDisplayName();
            toolbar.setTitle(name);

            if(user.hasHeaderPhoto()) {
                //add scroll listener
                recyclerView.a(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Every scroll event recomputes the toolbar alpha from the header's
                        // position.
                        updateToolbarAlpha();
                    }
                });
            }
        }

        if (VersionUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // The status bar takes backgroundColor when there is a header photo and the same
            // statusBarColor as the toolbar when there is not; it is set only from Lollipop on
            // because Window.setStatusBarColor exists from API 21.
            int statusBarColor = presenter.getViewModel().getUser().hasHeaderPhoto()
                    ? customViewAttributes.getColor(R.styleable.UserProfileView_backgroundColor, 0)
                    : customViewAttributes.getColor(R.styleable.UserProfileView_statusBarColor, 0);

            getWindow().setStatusBarColor(statusBarColor);
        }

        // Recycled last because both the toolbar branch and the status bar branch read from the
        // array.
        customViewAttributes.recycle();
    }

    private void updateToolbarAlpha() {
        User user = presenter.getViewModel().getUser();
        if (user != null && user.hasHeaderPhoto()) {
            // Fading applies only while component 1 is a ProfileHeaderComponent and c(1) returns a
            // view.
            HeaderComponent headerComponent = adapter.getComponent(1);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View tallerView = layoutManager.c(1);
            if(headerComponent instanceof ProfileHeaderComponent && tallerView != null) {
                float halfHeaderHeight = tallerView.getHeight() / 2f;
                int[] xy = new int[2];
                tallerView.getLocationInWindow(xy);
                // With half height h and window top y, percent = 1 - clamp(y + h, 0, h) / h; for a
                // 400px view (h = 200), y = 0 or lower down gives alpha 0, y = -100 gives 127.5
                // which rounds up to 128, and y = -200 or higher up gives 255.
                float percent = 1 - (Math.min(Math.max(0f, xy[1] + halfHeaderHeight), halfHeaderHeight) / halfHeaderHeight);
                float alpha = percent * 255;
                // Whenever m() is not 1 the toolbar is forced fully opaque, whatever the header's
                // position.
                alpha = layoutManager.m() != 1 ? 255 : alpha;
                toolbar.getBackground().setAlpha((int) Math.ceil(alpha));
            }
        }
    }

    // Api

    // Check if the user being shown is the current user or not.
    public boolean isCurrentUser() {
        return AppData.instance().getLoginManager().isCurrentUser(presenter.getViewModel().getUserId());
    }

    @Override
    public void showErrorToast(int errorStringResId) {
        ToastUtils.showToast(errorStringResId, 0);
    }

    @Override
    public void onCompletedTasksLoaded(List<String> taskTypes) {
        // Task aliases from the presenter are mapped to TaskType values before they are handed to
        // updateCompletedTasks.
        updateCompletedTasks(TaskType.convertAllAliasToTaskType(taskTypes));
    }

    @Override
    public void showAddPhotoCaptionDialog(Intent intent, ApiRequest.Callback<PhotoCaptionResponses.Response> listener) {
        DlgAddPhotoCaption dialogFragment = DlgAddPhotoCaption.newInstance(intent);
        // The caption dialog reports its upload result to the presenter's callback and is shown in
        // a fresh transaction with no tag.
        dialogFragment.setUploadCallback(listener, this, true);
        dialogFragment.show(getSupportFragmentManager().beginTransaction(), null);
    }

    @Override
    public void showErrorDialog(int errorMessageId) {
        String errorMessage = getString(errorMessageId);
        // No title is given, only the resolved message string.
        AlertDialogFragment.newInstance(null, errorMessage)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void registerReceivers() {
        // The presenter must also implement ProfileComponentNotifier or this cast throws
        // ClassCastException; all three receivers below report through it.
        final ProfileComponentNotifier componentNotifier = ((ProfileComponentNotifier) presenter);

        // Refresh the profile photos when the user's photos change
        IntentFilter userPhoto = new IntentFilter("REFRESH_USER_PHOTOS");
        userPhoto.addCategory("user");
        userPhotoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                componentNotifier.notifyComponent(ProfileComponentNotifier.ComponentNotification.REFRESH_PROFILE_PHOTOS);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(userPhotoReceiver, userPhoto);

        // Registered with the context rather than the local broadcast manager, so it hears the
        // offer-redeemed broadcast sent app-wide.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                componentNotifier.notifyComponent(ProfileComponentNotifier.ComponentNotification.REFRESH_DEALS_AND_OFFERS);
            }
        }, new IntentFilter("com.dalrolio.android.offer_redeemed"));
        // Make sure the unread message count is updated whenever the user reads the message
        registerDirtyEventReceiver("com.dalrolio.android.messages.read", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The count from the dirty event is rewrapped under "unread_message_count" and
                // attached to the shared enum constant before the presenter is notified.
                int unreadMessageCount = ObjectDirtyEvent.getIntValue(intent);
                ProfileComponentNotifier.ComponentNotification notification =
                        ProfileComponentNotifier.ComponentNotification.REFRESH_UNREAD_MESSAGE_COUNT;
                notification.setData(new Intent().putExtra("unread_message_count", unreadMessageCount));
                componentNotifier.notifyComponent(notification);
            }
        });
    }

    // Menu and related hooks

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_user_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Find friends shows only on the viewer's own profile, and sharing shows only for another
        // user whose data has loaded.
        menu.findItem(R.id.find_friends).setVisible(isCurrentUser());
        menu.findItem(R.id.old_user_profile).setVisible(false);
        menu.findItem(R.id.share_user_profile).setVisible(!isCurrentUser() && presenter.getViewModel().getUser() != null);
        // The check-in alerts item shows only for another loaded user who supports it; its title
        // reflects the current state, e.g. alerts enabled gives the turn-off string.
        if (!isCurrentUser() && presenter.getViewModel().getUser() != null
                && presenter.getViewModel().getUser().supportsCheckInAlerts()) {
            int titleResId = presenter.getViewModel().getUser().isCheckInAlertsEnabled()
                    ? R.string.turn_off_check_in_alerts : R.string.turn_on_check_in_alerts;
            menu.findItem(R.id.check_in_alerts).setTitle(getString(titleResId));
            menu.findItem(R.id.check_in_alerts).setVisible(true);
        } else {
            menu.findItem(R.id.check_in_alerts).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.find_friends) {
            // Find friends is launched through ActivityLogin's confirmed-email intent, which
            // receives the find-friends intent and two message strings.
            startActivity(ActivityLogin.createConfirmedEmailIntent(getActivity(), R.string.confirm_email_to_find_friends,
                    R.string.login_message_FriendFinder,
                    ActivityFindFriends.createIntent(getActivity(), false)));
        } else if (id == R.id.share_user_profile) {
            presenter.onShareProfileClicked();
        } else if (id == R.id.check_in_alerts) {
            presenter.onCheckInAlertsClicked();
        } else if (id == R.id.old_user_profile) {
            if (isCurrentUser()) {
                startActivity(ProfileRouter.createOldProfileIntent());
            } else {
                startActivity(ProfileRouter.createOldProfileIntentForUser(presenter.getViewModel().getUserId()));
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

         // Returning true marks the item as consumed; ids that match no branch go to the
         // superclass instead.
         return true;
    }
    // Popups shown on top of the screen

    @Override
    public void showHideForeverDialog() {
        // Both buttons only forward to the presenter, which decides what confirming or cancelling
        // the hide does.
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(R.string.hide_forever, R.string.hide_forever_description,
                R.string.hide_forever_confirm, R.string.cancel_button);

        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onHideForeverConfirmed();
            }
        });

        dialog.setNegativeButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUserProfileV2.this.presenter.onHideForeverCancelled();
            }
        });

        dialog.showDialog(getSupportFragmentManager());
    }
}

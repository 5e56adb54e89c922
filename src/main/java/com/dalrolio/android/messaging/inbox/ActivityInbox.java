/*
 * Hosts the messaging screens in one container, R.id.messaging_content: the inbox list, a user
 * project, and a single conversation thread. Each fragment is found again by its tag: "inbox_tag",
 * "user_project" or "conversation_thread". The static factories build intents whose extras
 * (conversation_id, project_id and flags) are read by handleLaunchIntent on first creation and on
 * every new intent, to pick which fragment to show. When messaging is not enabled, the factories
 * return a login-prompt wrapper instead of the plain intent. As the InboxRouter, the activity
 * takes callbacks from those fragments and edits their presenters' in-memory lists directly, so
 * read state, removals and project status stay in step across screens.
 */
package com.dalrolio.android.messaging.inbox;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.bundles.Bundles;
import com.dalrolio.android.datetime.CalendarDate;
import com.dalrolio.android.analytics.DeepLinkEvent;
import com.dalrolio.android.displaymetrics.DisplayMetricsUtil;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.inboxitems.InboxConversation;
import com.dalrolio.android.inboxitems.InboxItem;
import com.dalrolio.android.inboxrouting.InboxRouter;
import com.dalrolio.android.inboxui.InboxConversationList;
import com.dalrolio.android.inboxui.InboxFragment;
import com.dalrolio.android.inboxui.InboxNavigationClickListener;
import com.dalrolio.android.inboxui.InboxPresenter;
import com.dalrolio.android.inboxui.InboxTooltipAnchor;
import com.dalrolio.android.intents.IntentFactory;
import com.dalrolio.android.loginprompt.LoginPrompt;
import com.dalrolio.android.messaging.ConversationThreadFragment;
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent;
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationFragment;
import com.dalrolio.android.messagingaccess.MessagingAccess;
import com.dalrolio.android.messagingmodels.Conversation;
import com.dalrolio.android.navigation.NavigationHelper;
import com.dalrolio.android.navitems.InboxNavItem;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.projectmodels.ConversationSummary;
import com.dalrolio.android.projectmodels.ProjectThread;
import com.dalrolio.android.projectmodels.UserProject;
import com.dalrolio.android.services.push.PushNotificationTracker;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment;
import com.dalrolio.android.textutil.Strings;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.tuples.Pair;
import com.dalrolio.android.util.YelpLog;

import java.util.Iterator;

public class ActivityInbox extends YelpActivity implements InboxRouter {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read once from the launch intent in onCreate and passed to openUserProject by
     * handleLaunchIntent. A later new intent doesn't update it.
     */
    public boolean isFromQoc;
    public final NavigationHelper navigationHelper;
    public Toolbar toolbar;

    public ActivityInbox() {
        navigationHelper = new NavigationHelper();
    }

    /**
     * Returns the plain intent when messaging is enabled. Otherwise the caller gets the
     * LoginPrompt wrapper around it, built with the confirm-email and login strings.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ActivityInbox.class);
        if (isMessagingEnabled()) {
            return intent;
        }
        return LoginPrompt.instance().wrapIntent(context, R.string.confirm_email_to_message, R.string.login_message_MessageWrite, intent, null);
    }

    /**
     * Both Boolean flags are stored as given; a null flag reads back as false through the default
     * of getBooleanExtra.
     */
    public static Intent createProjectIntent(Context context, String projectId, Boolean isFromQoc, Boolean isFromRaq) {
        Intent intent = IntentFactory.create(context, ActivityInbox.class, "project_id", projectId);
        intent.putExtra("is_from_qoc", isFromQoc);
        intent.putExtra("is_from_raq", isFromRaq);
        if (isMessagingEnabled()) {
            return intent;
        }
        return LoginPrompt.instance().wrapIntent(context, R.string.confirm_email_to_message, R.string.login_message_MessageWrite, intent, null);
    }

    /**
     * Builds on createConversationIntent, then adds the project id, the workspace-style flag read
     * in openConversation, and the IriSource that handleLaunchIntent uses when the launch is not
     * from a push.
     */
    public static Intent createProjectConversationIntent(Context context, String projectId, String threadId, IriSource source) {
        Intent intent = createConversationIntent(context, threadId);
        intent.putExtra("project_id", projectId);
        intent.putExtra("use_projects_workspace_style", true);
        intent.putExtra("iri_source", source);
        return intent;
    }

    public static Intent createConversationIntent(Context context, String threadId) {
        Intent intent = IntentFactory.create(context, ActivityInbox.class, "conversation_id", threadId);
        if (isMessagingEnabled()) {
            return intent;
        }
        return LoginPrompt.instance().wrapIntent(context, R.string.confirm_email_to_message, R.string.login_message_MessageWrite, intent, null);
    }

    /**
     * True when MessagingAccess allows it or the guestMessaging experiment is on; either one alone
     * is enough.
     */
    public static boolean isMessagingEnabled() {
        return MessagingAccess.isAllowed() || Experiments.guestMessaging.isEnabled();
    }

    @Override
    public final void updateProjectStatus(String projectId, int status, int projectType, String projectName) {
        // A projectType of 0 sends the screen back to the inbox, and the loop below then drops the
        // matching item from the list.
        if (projectType == 0) {
            showInbox();
        }
        InboxFragment inboxFragment = getInboxFragment();
        if (inboxFragment != null) {
            InboxPresenter presenter = inboxFragment.presenter;
            if (presenter != null) {
                InboxConversationList list = presenter.conversationList;
                // Only the first item whose project id matches is updated.
                for (InboxItem item : list.items) {
                    UserProject userProject = item.userProject;
                    if (userProject != null && Strings.areEqual(userProject.id, projectId)) {
                        userProject.status = status;
                        userProject.name = projectName;
                        userProject.projectType = projectType;
                        if (projectType == 0) {
                            // The loop returns right after removing, so the for-each iterator
                            // never advances over the changed list; advancing it would throw
                            // ConcurrentModificationException.
                            list.items.remove(item);
                        }
                        return;
                    }
                }
            }
        }
    }

    public final <T> T findFragment(String tag, Class<T> type) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // isInstance is false for null, so a missing tag and a fragment of another class both give
        // null.
        if (type.isInstance(fragment)) {
            return type.cast(fragment);
        }
        return null;
    }

    @Override
    public final void onConversationRemoved(Conversation conversation) {
        InboxFragment inboxFragment = getInboxFragment();
        // With a null conversation nothing is removed and no result is set, but the dispatcher
        // call at the end still runs.
        if (conversation != null) {
            if (inboxFragment != null) {
                String conversationId = conversation.id;
                InboxPresenter presenter = inboxFragment.presenter;
                InboxConversationList listModel = presenter.conversationList;
                InboxItem item = listModel.findByConversationId(conversationId);
                if (item != null) {
                    listModel.items.remove(item);
                }
            }
            // The result carries the removed id under conversation_id, with result code 200.
            setResult(200, new Intent().putExtra("conversation_id", conversation.id));
        }
        getOnBackPressedDispatcher().b();
    }

    @Override
    public final void openUserProject(String projectId, String projectName, CalendarDate createdDate, String serviceOffering, String zip, boolean isFromQoc, boolean isFromRaq, String communicationPreference) {
        // A null id is reported remotely and otherwise ignored.
        if (projectId == null) {
            YelpLog.remoteError("ActivityInbox", "Tried to open project thread without project ID.");
            return;
        }
        // popBackStackByTag runs for both the thread and project tags before the project fragment
        // is placed.
        popBackStackByTag("conversation_thread");
        popBackStackByTag("user_project");
        UserProjectFragment userProjectFragment = getProjectFragment();
        // An existing project fragment is reused only when its project_id argument equals the
        // requested one. For example, with project A showing, opening A again keeps the same
        // fragment and its state, while opening B builds a fresh one.
        if (userProjectFragment == null || !userProjectFragment.getArguments().getString("project_id").equals(projectId)) {
            Bundle arguments = Bundles.of("project_id", projectId, "project_name", projectName);
            // Optional values go into the arguments only when non-null, so the fragment sees them
            // as absent. The two boolean flags are always set.
            if (createdDate != null) {
                arguments.putSerializable("project_created_date", createdDate);
            }
            if (serviceOffering != null) {
                arguments.putString("project_service_offering", serviceOffering);
            }
            if (zip != null) {
                arguments.putString("project_zip", zip);
            }
            arguments.putBoolean("is_from_qoc", isFromQoc);
            arguments.putBoolean("is_from_raq", isFromRaq);
            if (communicationPreference != null) {
                arguments.putString("communication_preference", communicationPreference);
            }
            userProjectFragment = new UserProjectFragment();
            userProjectFragment.setArguments(arguments);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        r transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.j(R.id.messaging_content, userProjectFragment, "user_project");
        // This call is made only when the container already holds a fragment that is not a
        // UserProjectFragment. With an empty container, or a project fragment already there, it is
        // skipped.
        if (getSupportFragmentManager().findFragmentById(R.id.messaging_content) != null && !(getSupportFragmentManager().findFragmentById(R.id.messaging_content) instanceof UserProjectFragment)) {
            transaction.e("user_project");
        }
        transaction.f();
    }

    @Override
    public final void markConversationRead(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        String conversationId = conversation.id;
        InboxFragment inboxFragment = getInboxFragment();
        // The inbox row is marked read only when its own conversation id equals the one given.
        if (inboxFragment != null) {
            InboxPresenter presenter = inboxFragment.presenter;
            InboxItem conversationItem = presenter.conversationList.findByConversationId(conversationId);
            if (conversationItem != null) {
                InboxConversation conversationLinkedUserModel = conversationItem.getConversation();
                if (conversationLinkedUserModel != null && Strings.areEqual(conversationLinkedUserModel.getId(), conversationId)) {
                    conversationLinkedUserModel.markRead();
                }
            }
        }
        // The project screen's thread list is updated as well. The first matching summary is set
        // read, the presenter refreshes its threads, and the method returns.
        UserProjectFragment userProjectFragment = getProjectFragment();
        if (userProjectFragment != null) {
            UserProjectPresenter userProjectPresenter = userProjectFragment.presenter;
            Iterator<ProjectThread> iterator = userProjectPresenter.threads.iterator();
            while (iterator.hasNext()) {
                ProjectThread projectData = iterator.next();
                ConversationSummary projectItem = projectData.summary;
                if (Strings.areEqual(conversationId, projectItem.conversationId)) {
                    projectItem.isRead = true;
                    userProjectPresenter.refreshThreads();
                    return;
                }
            }
        }
    }

    public final void popBackStackByTag(String tag) {
        getSupportFragmentManager().c0(tag);
    }

    /**
     * An inbox fragment found under its tag is reused, which keeps its presenter and list;
     * otherwise a new one is made.
     */
    public final void showInbox() {
        popBackStackByTag("conversation_thread");
        popBackStackByTag("user_project");
        InboxFragment inboxFragment = getInboxFragment();
        if (inboxFragment == null) {
            inboxFragment = new InboxFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        r transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.j(R.id.messaging_content, inboxFragment, "inbox_tag");
        transaction.f();
    }

    /**
     * Routing by extras: a conversation_id opens that conversation, a project_id alone opens the
     * project, and neither shows the inbox.
     */
    public final void handleLaunchIntent() {
        String conversationId = getIntent().getStringExtra("conversation_id");
        String projectId = getIntent().getStringExtra("project_id");
        boolean isFromRaq = getIntent().getBooleanExtra("is_from_raq", false);
        boolean launchedFromPush = wasLaunchedFromPushNotification();
        if (conversationId != null) {
            // From a push, the project (when project_id is present) or else the inbox is put in
            // place first, and then the conversation is opened. Without a push, only the
            // conversation is opened.
            if (launchedFromPush) {
                if (projectId != null) {
                    openUserProject(projectId, null, null, null, null, this.isFromQoc, isFromRaq, null);
                } else {
                    showInbox();
                }
            }
            // The source is PushNotification for push launches; otherwise it is the iri_source
            // extra when present, else ProjectInbox. For example, an intent from
            // createProjectConversationIntent with source S and no push gives S.
            IriSource source = launchedFromPush ? IriSource.PushNotification : (getIntent().hasExtra("iri_source") ? (IriSource) getIntent().getSerializableExtra("iri_source") : IriSource.ProjectInbox);
            openConversation(conversationId, source);
        } else if (projectId != null) {
            openUserProject(projectId, null, null, null, null, this.isFromQoc, isFromRaq, null);
        } else {
            showInbox();
        }
    }

    @Override
    public final boolean isShowingConversation(String conversationId) {
        ConversationThreadFragment conversationFragment = getConversationFragment();
        // False whenever no conversation fragment is found, the fragment isn't visible, or the id
        // asked about is null.
        if (conversationFragment != null && conversationFragment.isVisible() && conversationId != null) {
            ConversationThreadFragment currentFragment = getConversationFragment();
            String currentId = currentFragment != null ? currentFragment.getArguments().getString("conversation_id") : "";
            return Strings.areEqual(conversationId, currentId);
        }
        return false;
    }

    @Override
    public final void openConversation(String conversationId, IriSource source) {
        if (conversationId == null) {
            YelpLog.remoteError("ActivityInbox", "Tried to launch conversation thread without conversation ID.");
            return;
        }
        // popBackStackByTag runs for the thread tag before the lookup below.
        popBackStackByTag("conversation_thread");
        ConversationThreadFragment conversationFragment = getConversationFragment();
        // A found fragment is kept only when its conversation_id argument matches; for a different
        // conversation a new fragment is built.
        if (conversationFragment != null) {
            String conversationFragmentId = conversationFragment.getArguments().getString("conversation_id");
            if (!conversationFragmentId.equals(conversationId)) {
                conversationFragment = null;
            }
        }

        if (conversationFragment == null) {
            // show_keyboard and use_projects_workspace_style come from the activity's current
            // intent and default to false.
            boolean useNewInbox = getIntent().getBooleanExtra("use_projects_workspace_style", false);
            UserProjectFragment userProjectFragment = getProjectFragment();
            // The project id comes from the arguments of the project fragment found by tag when
            // there is one. Otherwise it comes from the launch intent's project_id extra, which is
            // null if absent.
            String projectId = userProjectFragment != null ? userProjectFragment.getArguments().getString("project_id") : getIntent().getStringExtra("project_id");
            boolean showKeyboard = getIntent().getBooleanExtra("show_keyboard", false);
            conversationFragment = new ConversationThreadFragment();
            Bundle args = Bundles.of("conversation_id", conversationId, "project_id", projectId);
            args.putBoolean("show_keyboard", showKeyboard);
            args.putSerializable("source", source);
            args.putBoolean("use_projects_workspace_style", useNewInbox);
            conversationFragment.setArguments(args);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        r transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.j(R.id.messaging_content, conversationFragment, "conversation_thread");
        // As in openUserProject, this call happens only when the container holds some other kind
        // of fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.messaging_content) != null && !(getSupportFragmentManager().findFragmentById(R.id.messaging_content) instanceof ConversationThreadFragment)) {
            transaction.e("conversation_thread");
        }
        transaction.f();
    }

    @Override
    public final Class<Object> getNavItem() {
        Fragment inboxFragment = getInboxFragment();
        // InboxNavItem is reported only while the inbox fragment is visible, otherwise null. The
        // cast through the raw Class type is what lets it fit Class<Object>.
        return (inboxFragment != null && inboxFragment.isVisible()) ? (Class<Object>) (Class) InboxNavItem.class : null;
    }

    @Override
    public final void showAppointmentConfirmation(String projectId, String businessId, String conversationId, String availabilityRangeId) {
        AppointmentConfirmationFragment.Companion companion = AppointmentConfirmationFragment.Companion;
        Fragment confirmationSheet = new AppointmentConfirmationFragment();
        // The arguments are built from project_id, business_id, conversation_id and
        // quote_availability_range_id pairs.
        confirmationSheet.setArguments(DisplayMetricsUtil.bundleOf(new Pair<>("project_id", projectId), new Pair<>("business_id", businessId), new Pair<>("conversation_id", conversationId), new Pair<>("quote_availability_range_id", availabilityRangeId)));
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.e(null);
        // The sheet is tagged "inbox_tag" like the inbox. If a tag lookup returns this sheet, the
        // type check in findFragment makes getInboxFragment return null.
        transaction.j(R.id.messaging_content, confirmationSheet, "inbox_tag");
        transaction.f();
    }

    @Override
    public final boolean isInboxShowing() {
        Fragment inboxFragment = getInboxFragment();
        return inboxFragment != null && inboxFragment.isVisible();
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_inbox);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            // Navigation clicks are handed to InboxNavigationClickListener with this activity.
            this.toolbar.E(new InboxNavigationClickListener(this));
        }

        // Tints the toolbar's drawables and text with the dark grayscale color wherever each
        // exists, and sets both the toolbar and the status bar to white.
        if (this.toolbar != null) {
            Resources resources = getResources();
            Window window = getActivity().getWindow();
            int primaryColor = resources.getColor(R.color.core_color_grayscale_black_dark);
            int whiteBackground = resources.getColor(R.color.core_color_grayscale_white);
            if (this.toolbar.q() != null) {
                this.toolbar.q().setTint(primaryColor);
            }
            Drawable navigationIcon = this.toolbar.r();
            if (navigationIcon != null) {
                navigationIcon.setTint(primaryColor);
            }
            this.toolbar.I(primaryColor);
            Toolbar toolbar = this.toolbar;
            // The same ColorStateList is also applied to the toolbar's text view when that view
            // exists.
            ColorStateList textColors = toolbar.B = ColorStateList.valueOf(primaryColor);
            TextView textView = toolbar.d_3;
            if (textView != null) {
                textView.setTextColor(textColors);
            }
            this.toolbar.setBackgroundColor(whiteBackground);

            window.setStatusBarColor(whiteBackground);
            // Dark status bar icons on the white status bar.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
        }

        // Read before the login check, so it is set whenever handleLaunchIntent runs.
        this.isFromQoc = getIntent().getBooleanExtra("is_from_qoc", false);
        LoginManager loginManager = AppData.instance().getLoginManager();
        // Unless the guestMessaging experiment is on, a logged-out user is sent to login and this
        // activity finishes. Returning here keeps the launch intent from being routed.
        if (!Experiments.guestMessaging.isEnabled() && !loginManager.isLoggedIn()) {
            startActivity(AppData.instance().getIntentFetcher().getLoginIntents().createLoginIntent(this));
            finish();
            return;
        }

        Uri uri = getIntent().getData();
        // Push launches log a DeepLinkEvent for the intent's data URI and record the open with
        // PushNotificationTracker.
        if (wasLaunchedFromPushNotification()) {
            AppData.instance().getAnalyticsManager().logEvent(new DeepLinkEvent(uri));
            new PushNotificationTracker().trackOpened(this, getIntent());
        }

        // On recreation, savedInstance is non-null and the fragment manager restores the previous
        // fragments. Routing from the intent again would replace them, so it is skipped.
        if (savedInstance == null) {
            handleLaunchIntent();
        }
    }

    @Override
    public final void onNewIntentReceived(Intent intent) {
        super.onNewIntentReceived(intent);
        // setIntent comes first because handleLaunchIntent and openConversation read getIntent().
        // isFromQoc is not re-read here.
        setIntent(intent);

        handleLaunchIntent();
    }

    @Override
    public final void showHotButtonTooltip(TooltipData data) {
        View hotButtonView = findViewById(R.id.hot_button_profile);
        // If the layout has no hot-button view, nothing is enqueued and no tooltip is shown.
        if (hotButtonView == null) {
            return;
        }
        enqueueTooltip(data, new InboxTooltipAnchor(hotButtonView));
        showTooltips();
    }

    @Override
    public final void popAllAndRefresh() {
        getSupportFragmentManager().Z();
        // After the fragment-manager call, a conversation fragment found by tag gets a Refresh
        // event posted to its event bus.
        LightspeedMviFragment conversationFragment = getConversationFragment();
        if (conversationFragment != null) {
            ConversationThreadEvent.Refresh refreshAction = new ConversationThreadEvent.Refresh();
            conversationFragment.eventBus.events.post(refreshAction);
        }
    }

    public final InboxFragment getInboxFragment() {
        return findFragment("inbox_tag", InboxFragment.class);
    }

    public final UserProjectFragment getProjectFragment() {
        return findFragment("user_project", UserProjectFragment.class);
    }

    @Override
    public final PanelError getErrorPanel() {
        return super.getErrorPanel();
    }

    @Override
    public final Iri getIri() {
        return null;
    }

    public final ConversationThreadFragment getConversationFragment() {
        return findFragment("conversation_thread", ConversationThreadFragment.class);
    }

    @Override
    public final boolean wasLaunchedFromPushNotification() {
        return super.wasLaunchedFromPushNotification();
    }
}

/*
 * Hosts the messaging screens in one container, swapping between the inbox list, one conversation
 * thread and a project page. handleIntent reads the intent's extras to pick the screen. onCreate
 * calls it after the login check, and onNewIntentReceived calls it after installing the new
 * intent. Thread and project pages go on the back stack as "conversation_thread" and
 * "user_project", and clearBackStack pops these before each new screen so pages do not pile up.
 * Callbacks from those pages edit the inbox presenter's ConversationStore and the project
 * presenter's items in place. When the inbox is off, the static factories route their intents
 * through FeatureRedirector.
 */
package com.dalrolio.android.ui.activities.messaging.inbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.DeepLinkEvent;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.projects.ProjectItem;
import com.dalrolio.android.projects.ProjectPresenter;
import com.dalrolio.android.auth.AuthRedirect;
import com.dalrolio.android.messaging.ConversationThreadFragment;
import com.dalrolio.android.messagingui.MessagingActivityListener;
import com.dalrolio.android.conversation.InboxView;
import com.dalrolio.android.inbox.InboxFragment;
import com.dalrolio.android.inbox.InboxPresenter;
import com.dalrolio.android.inbox.Presenter;
import com.dalrolio.android.inbox.ProjectFragment;
import com.dalrolio.android.inbox.ViewTooltip;
import com.dalrolio.android.inbox.ConversationStore;
import com.dalrolio.android.entries.ConversationCard;
import com.dalrolio.android.entries.ConversationEntry;
import com.dalrolio.android.inboxdata.ConversationSummary;
import kotlin.jvm.internal.Intrinsics;
import com.dalrolio.android.model.network.Conversation;
import com.dalrolio.android.model.ProjectDetails;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.redirect.FeatureRedirector;
import com.dalrolio.android.helpers.TextBuilder;
import com.dalrolio.android.navitems.InboxNavItem;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.featureflags.FeatureFlags;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.YelpLog;

public class ActivityInbox extends YelpActivity implements InboxView, MessagingActivityListener {
    /**
     * Read from the "is_from_qoc" extra in onCreate and onNewIntentReceived; handleIntent passes
     * it on to openProjectThread.
     */
    public boolean mIsFromQoc;
    /**
     * Kept after first use so the same instance can be shown again and the callbacks below can
     * reach its arguments and presenter; null until first built.
     */
    public ConversationThreadFragment mConversationFragment;
    public InboxFragment mInboxFragment;
    public ProjectFragment mProjectFragment;

    @Override
    public boolean isInboxVisible() {
        Fragment f = mInboxFragment;
        return f != null && f.isVisible();
    }

    @Override
    public boolean isConversationVisible(String conversationId) {
        // True only while the thread fragment is on screen and its "conversation_id" argument
        // matches; a null id always gives false.
        if (mConversationFragment != null && mConversationFragment.isVisible() &&
                conversationId != null) {
            String currentConversationId = mConversationFragment != null
                    ? mConversationFragment.getArguments().getString("conversation_id") : "";
            return StringUtils.areEqual(conversationId, currentConversationId);
        } else {
            return false;
        }
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    /**
     * Running pending transactions first puts a just-committed addToBackStack entry on the stack
     * before the pop. POP_BACK_STACK_INCLUSIVE then removes the named entry and everything above
     * it. A tag with no entry pops nothing.
     */
    public final void clearBackStack(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public final void showInboxFragment() {
        // Ensures that projects and conversation threads are removed from the backstack
        clearBackStack("conversation_thread");
        clearBackStack("user_project");
        // Reusing the existing inbox fragment keeps its presenter and store, which
        // removeConversation, markConversationAsRead and onProjectUpdated edit.
        if (mInboxFragment == null) {
            mInboxFragment = new InboxFragment();
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Replaces what the container shows; no back stack entry, the inbox is the root screen.
        t.replace(R.id.inbox_fragment_container, mInboxFragment, "inbox_tag");
        t.commit();
    }

    /**
     * A conversation id wins over a project id. For example, an intent carrying both opens the
     * thread, and one with neither shows the inbox.
     */
    public final void handleIntent() {
        String conversationId = getIntent().getStringExtra("conversation_id");
        String projectId = getIntent().getStringExtra("project_id");
        if (conversationId != null) {
            IriSource source;
            if (wasLaunchedFromPushNotification()) {
                source = IriSource.PushNotification;
            } else {
                source = IriSource.ProjectInbox;
            }
            openConversationThread(conversationId, source);
        } else if (projectId != null) {
            openProjectThread(projectId, null, mIsFromQoc);
        } else {
            showInboxFragment();
        }
    }

    @Override
    public void openConversationThread(String conversationId, IriSource source) {
        if (conversationId == null) {
            YelpLog.remoteError("ActivityInbox", "Tried to launch conversation thread without conversation ID.");
            return;
        }
        clearBackStack("conversation_thread");
        // The fragment is reused only when it still shows the same conversation; otherwise a new
        // one is built from the current intent's keyboard flag.
        boolean isConversationOpen = mConversationFragment != null && mConversationFragment.isAdded() &&
                mConversationFragment.getArguments().getString("conversation_id").equals(conversationId);
        if (!isConversationOpen) {
            final Intent intent = getIntent();
            // The keyboard flag comes from the activity's current intent, not from the caller, so
            // onNewIntentReceived must set the intent before this runs.
            boolean showKeyboard = intent.getBooleanExtra("show_keyboard", false);
            mConversationFragment = new ConversationThreadFragment();
            Bundle bundle = new Bundle();
            bundle.putString("conversation_id", conversationId);
            bundle.putBoolean("show_keyboard", showKeyboard);
            bundle.putSerializable("source", source);
            mConversationFragment.setArguments(bundle);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.inbox_fragment_container, mConversationFragment, "conversation_thread");
        // A back entry is added only when the container already shows another kind of page, so
        // Back returns to it. When a thread is the first thing shown, Back leaves the activity
        // instead.
        if (getSupportFragmentManager().findFragmentById(R.id.inbox_fragment_container) != null &&
                !(getSupportFragmentManager().findFragmentById(R.id.inbox_fragment_container) instanceof
                        ConversationThreadFragment)) {
            transaction.addToBackStack("conversation_thread");
        }
        transaction.commit();
    }

    @Override
    public void openProjectThread(String projectId, String projectName, boolean isFromQoc) {
        if (projectId == null) {
            YelpLog.remoteError("ActivityInbox", "Tried to open project thread without project ID.");
            return;
        }
        clearBackStack("conversation_thread");
        clearBackStack("user_project");
        boolean isProjectOpen = mProjectFragment != null &&
                mProjectFragment.getArguments().getString("project_id").equals(projectId);

        if (!isProjectOpen) {
            Bundle bundle = new Bundle();
            bundle.putString("project_id", projectId);
            bundle.putString("project_name", projectName);
            bundle.putBoolean("is_from_qoc", isFromQoc);
            mProjectFragment = new ProjectFragment();
            mProjectFragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.inbox_fragment_container, mProjectFragment, "user_project");
        // Same back stack rule as threads: an entry only when something other than a project page
        // is being replaced.
        if (this.getSupportFragmentManager().findFragmentById(R.id.inbox_fragment_container)
                != null &&
                !(this.getSupportFragmentManager().findFragmentById
                        (R.id.inbox_fragment_container) instanceof ProjectFragment)) {
            transaction.addToBackStack("user_project");
        }
        transaction.commit();
    }

    /**
     * Both TextBuilder.isFeatureEnabled and the inbox flag must be true; otherwise the factories
     * below divert through FeatureRedirector.
     */
    public static boolean isInboxEnabled() {
        return TextBuilder.isFeatureEnabled() && FeatureFlags.inbox.isEnabled();
    }

    /**
     * When enabled, the request opens this activity with no extras, so handleIntent shows the
     * inbox. Otherwise the plain request goes to FeatureRedirector as its target, with the
     * messaging login title and message resources.
     */
    public static ActivityLauncher.Request getInboxLauncher() {
        Intent intent = new Intent();
        if (isInboxEnabled()) {
            return new ActivityLauncher.Request(ActivityInbox.class, intent);
        } else {
            return FeatureRedirector.getInstance().createLauncher(R.string.login_title_messaging, R.string.login_message_messaging,
                    new ActivityLauncher.Request(ActivityInbox.class, intent),
                    null);
        }
    }

    public static Intent createInboxIntent(Context context) {
        Intent intent = new Intent(context, ActivityInbox.class);
        if (isInboxEnabled()) {
            return intent;
        } else {
            return FeatureRedirector.getInstance().createIntent(context, R.string.login_title_messaging, R.string.login_message_messaging,
                    intent, null);
        }
    }

    /**
     * The "conversation_id" extra set here is what handleIntent reads to open the thread directly.
     */
    public static Intent createConversationIntent(Context context,
                                                  final String conversationId) {
        Intent intent = TextBuilder.createIntent(context, ActivityInbox.class,
                "conversation_id", conversationId);
        if (isInboxEnabled()) {
            return intent;
        } else {
            return FeatureRedirector.getInstance().createIntent(context, R.string.login_title_messaging, R.string.login_message_messaging,
                    intent, null);
        }
    }

    public static Intent createProjectIntent(Context context,
                                             final String projectId, Boolean isFromQoc) {
        Intent intent = TextBuilder.createIntent(context, ActivityInbox.class,
                "project_id", projectId);
        // Read back in onCreate with getBooleanExtra, which falls back to false when the extra is
        // absent.
        intent.putExtra("is_from_qoc", isFromQoc);
        if (isInboxEnabled()) {
            return intent;
        } else {
            return FeatureRedirector.getInstance().createIntent(context, R.string.login_title_messaging, R.string.login_message_messaging,
                    intent, null);
        }

    }

    @Override
    public Class<? extends InboxNavItem> getNavItem() {
        Fragment f = mInboxFragment;
        return f != null && f.isVisible()
                ? InboxNavItem.class
                : null;
    }

    @Override
    public PanelError getErrorPanel() {
        return super.getErrorPanel();
    }

    @Override
    public void removeConversation(ConversationSummary pConversation) {
        InboxFragment inboxFragment = mInboxFragment;
        if ((inboxFragment != null) && (pConversation != null)) {
            String conversationId = pConversation.conversationId;

            if (conversationId == null) {
                Intrinsics.checkNotNullParameter(null, "conversationId");
                throw null;
            }

            Presenter presenter = inboxFragment.presenter;

            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }

            ConversationStore conversationStore = ((InboxPresenter) presenter).store;
            ConversationEntry entry = conversationStore.findEntry(conversationId);
            if (entry != null) {
                // Removes the entry from the store's list directly; no refresh is called here.
                conversationStore.entries.remove(entry);
            }
        }
        clearBackStack("conversation_thread");
    }

    @Override
    public void showTooltip(TooltipData tooltipData, int elementId) {
        // The anchor is looked up in this activity's views; if no view has that id, the tooltip is
        // dropped without queuing.
        View anchorView = findViewById(elementId);
        if (anchorView == null) {
            return;
        }

        enqueueTooltip(tooltipData, new ViewTooltip(this, anchorView));
        showTooltips();
    }

    @Override
    public void markConversationAsRead(final ConversationSummary pConversation) {
        if (pConversation == null) {
            return;
        }
        if (mInboxFragment != null) {
            String conversationId = pConversation.conversationId;

            if (conversationId == null) {
                Intrinsics.checkNotNullParameter(null, "conversationId");
                throw null;
            }

            Presenter presenter = mInboxFragment.presenter;

            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }

            ConversationEntry entry = ((InboxPresenter) presenter).store.findEntry(conversationId);
            if (entry != null) {
                ConversationCard card = entry.getCard();
                if ((card != null) && StringUtils.areEqual(card.getId(), conversationId)) {
                    card.markRead();
                }
            }
        }
        if (mProjectFragment != null) {
            String conversationId = pConversation.conversationId;
            ProjectPresenter presenter = (ProjectPresenter) mProjectFragment.presenter;
            // Stops at the first item whose conversation matches, marking it read and refreshing
            // the presenter once.
            for (ProjectItem item : presenter.items) {
                Conversation conversation = item.conversation;
                if (StringUtils.areEqual(conversationId, conversation.getId())) {
                    conversation.setRead(true);
                    presenter.refresh();
                    return;
                }
            }
        }
    }

    @Override
    public void onProjectUpdated(String projectId, int unreadMessageCount,
                                 int status, String projectTitle) {
        if (status == 0) {
            showInboxFragment();
        }
        InboxFragment inboxFragment = mInboxFragment;
        if (inboxFragment != null) {
            if (projectId == null) {
                Intrinsics.checkNotNullParameter(null, "projectId");
                throw null;
            }

            if (projectTitle == null) {
                Intrinsics.checkNotNullParameter(null, "projectName");
                throw null;
            }

            Presenter presenter = inboxFragment.presenter;

            if (presenter != null) {
                ConversationStore store = ((InboxPresenter) presenter).store;

                for (ConversationEntry entry : store.entries) {
                    if ((entry.projectDetails == null) || !StringUtils.areEqual (
                            entry.projectDetails.getId(), projectId)) {
                        continue;
                    }
                    ProjectDetails details  = entry.projectDetails;
                    details.count = unreadMessageCount;
                    details.projectName = projectTitle;
                    details.state = status;
                    if (status == 0) {
                        store.entries.remove(entry);
                    }
                    // Returning right after a possible removal ends the loop, so the iterator
                    // never advances over the changed list.
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it is already loaded when the base activity and any
        // fragments restored there are created.
        com.dalrolio.android.messaging.MessagingKoinModule.load();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        mIsFromQoc = getIntent().getBooleanExtra("is_from_qoc", false);
        LoginManager session = AppData.getInstance().getSession();
        // Redirects only when the inbox flag is off and no one is logged in. finish and return
        // keep handleIntent from building a screen.
        if (!FeatureFlags.inbox.isEnabled() && !session.isLoggedIn()) {
            startActivity(AuthRedirect.getInstance().createIntent(this));
            finish();
            return;
        }
        Uri data = getIntent().getData();
        if (wasLaunchedFromPushNotification()) {
            // Logs the intent's data URI as a deep link event, only for push notification
            // launches.
            AppData.getInstance().getMetricsManager().addMetric(new DeepLinkEvent(data));
        }
        handleIntent();
    }

    @Override
    public void onNewIntentReceived(Intent intent) {
        super.onNewIntentReceived(intent);
        // handleIntent and openConversationThread read extras through getIntent, so the new intent
        // must replace the old one before they run.
        setIntent(intent);
        mIsFromQoc = intent.getBooleanExtra("is_from_qoc", false);
        handleIntent();
    }

    @Override
    public boolean wasLaunchedFromPushNotification() {
        return super.wasLaunchedFromPushNotification();
    }

    // The conversation thread's host (MessagingActivityListener); the thread keeps its requests
    // through YelpActivity's freezeRequest and thawRequest.

    /** A conversation read in its thread is marked read in the inbox's list. */
    @Override
    public void onConversationUpdated(Conversation conversation) {
        InboxFragment inboxFragment = mInboxFragment;
        // The instanceof test also fails for a null presenter, so this returns quietly where the
        // other callbacks throw. Unread conversations change nothing.
        if (conversation == null || !conversation.isRead() || inboxFragment == null
                || !(inboxFragment.presenter instanceof InboxPresenter)) {
            return;
        }
        ConversationEntry entry = ((InboxPresenter) inboxFragment.presenter).store.findEntry(conversation.getId());
        if (entry != null && entry.getCard() != null) {
            entry.getCard().markRead();
        }
    }

    /**
     * A conversation deleted in its thread leaves the inbox's list, and the thread closes; a thread
     * opened with no list under it gives way to the list.
     */
    @Override
    public void onConversationDeleted(Conversation conversation) {
        if (isDestroyed()) {
            // answered after this inbox went (closed, or turned away with its thread): the list read after a turn waits for the hide
            return;
        }
        // removeConversation pops the thread's back entry. If the thread is still visible
        // afterwards, it had no entry, so the inbox is shown explicitly.
        disableLoading();
        ConversationSummary summary = new ConversationSummary();
        summary.conversationId = conversation.getId();
        removeConversation(summary);
        if (isConversationVisible(conversation.getId())) {
            showInboxFragment();
        }
    }

    /** A time chosen in a quote's scheduling details opens the page that confirms it. */
    @Override
    public void onQuoteAvailabilitySelected(String projectId, String redirectUrl, String conversationId,
            String availabilityRangeId) {
        // A null URL does nothing. Otherwise only the URL is used, opened with ACTION_VIEW so the
        // system picks the handling app.
        if (redirectUrl != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        }
    }
}

/*
 * Shows one project's conversations as a list and acts as the view for a presenter, which drives
 * loading, titles, status, toasts and errors by calling back into it. onCreate reads a from-QOC
 * flag, the project id and the project name from the arguments, builds the adapter and presenter,
 * and starts the presenter. onCreateView then binds the status text and awaiting panel, and
 * onActivityCreated initializes the list. An editable title in the action bar sends renamed titles
 * to the presenter. When push notifications are off, the footer and awaiting panel show a link
 * that opens notification settings.
 */
package com.dalrolio.android.ui.activities.messaging.inbox;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.errors.LocalizedError;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.messaging.app.ConversationItem;
import com.dalrolio.android.model.messaging.app.ProjectInfo;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.activities.messaging.InboxActivityListener;
import com.dalrolio.android.ui.activities.messaging.inbox.UserProjectContract.UserProjectPresenter;
import com.dalrolio.android.ui.activities.messaging.inbox.UserProjectContract.UserProjectView;
import com.dalrolio.android.ui.activities.settings.ActivityChangeSettings;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.util.ToastUtils;

import java.util.List;

public class UserProjectFragment extends YelpListFragment implements UserProjectView {
    private InboxActivityListener inboxListener;
    private EditTitleView titleView;
    private UserProjectAdapter adapter;
    private OmakaseAwaitingView awaitingView;
    private TextView statusText;
    private View footerView;
    private TextView footerTitle;
    private TextView footerLink;

    /**
     * Package-private and also assigned to the inherited basePresenter in onCreate, so the
     * superclass works with the same instance.
     */
    UserProjectPresenter presenter;
    /**
     * Retry on the error panel goes to the presenter, which decides what to load again.
     */
    private final ErrorPanelListener panelListener = new ErrorPanelListener() {
        @Override
        public final void onRetry() {
            presenter.retry();
        }
    };

    /**
     * On API 26 (O) and above, opens the system's per-app notification settings for this package.
     * Below that, it opens the app's own notification preferences screen.
     */
    private final ClickableSpan linkSpan = new ClickableSpan() {

        @Override
        public final void onClick(View widget) {
            final Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppData.getInstance().getPackageName());
            } else {
                intent = ActivityChangeSettings.createIntent(getActivity(), R.layout.preferences_notifications, getString(R.string.push_notifications));
            }
            startActivity(intent);
        }
    };

    /**
     * Requires arguments holding is_from_qoc, project_id and project_name; getArguments()
     * returning null would throw on the first read.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UserProjectAdapter(getContext(),
                new ProjectDataSource(getContext(), AppData.getInstance().projectDataProvider.get()));
        setListAdapter(adapter);

        final Bundle args = getArguments();
        final boolean isFromQoc = args.getBoolean("is_from_qoc");
        final String projectId = args.getString("project_id");
        final String projectName = args.getString("project_name");
        ProjectInfo projectInfo = new ProjectInfo(isFromQoc, projectId, projectName);
        presenter = new UserProjectPresenterImpl(SchedulerProvider.get(), this,
                projectInfo, AppData.getInstance().dataRepository, AppData.getInstance().metricsManager,
                Features.realtime_messaging.isEnabled(),
                AppData.getInstance().realtimeClient);
        basePresenter = presenter;
        titleView = new EditTitleView(getContext());
        // Limits edited titles to 100 characters.
        titleView.maxLength = 100;
        titleView.titleChangedListener = new EditTitleView.OnTitleChangedListener() {
            @Override
            public final void onTitleChanged(String updatedTitle) {
                presenter.updateTitle(updatedTitle);
            }
        };
        // Started only after the adapter and titleView exist, since view callbacks such as
        // setItems and setTitle use them.
        presenter.start();
    }

    @Override
    public final void updateFooter(int numItems) {
        // The footer is inflated once and reused. Removing it before adding keeps a single copy in
        // the list however often the presenter calls this.
        getLoadingListView().removeFooterView(footerView);
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.partial_user_project_empty_state, getLoadingListView(), false);
            footerTitle = (TextView) footerView.findViewById(R.id.title);
            footerLink = (TextView) footerView.findViewById(R.id.main_link);
            // Without LinkMovementMethod, the ClickableSpan in the link text would not react to
            // taps.
            footerLink.setMovementMethod(LinkMovementMethod.getInstance());
        }
        getLoadingListView().addFooterView(footerView);
        String title = getString(R.string.millskates_text);
        CharSequence link = "";
        // With no items, the footer keeps the empty-state title and no link. With items, it shows
        // the project footer title, and adds the settings link only when push is off. For example,
        // numItems 3 with push off gives project_footer_title plus the link.
        if (numItems > 0) {
            if (isPushEnabled()) {
                title = getString(R.string.project_footer_title);
            } else {
                title = getString(R.string.project_footer_title);
                link = buildLinkedText(R.string.project_empty_link_text, linkSpan);
            }
        }
        footerTitle.setText(title);
        footerLink.setText(link);
    }

    @Override
    public final void showStatus(final int statusString) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(statusString);
    }

    @Override
    public final void hideStatus() {
        statusText.setVisibility(View.GONE);
    }

    /**
     * Remove the footer from this list.
     */
    @Override
    public final void removeFooter() {
        getLoadingListView().removeFooterView(footerView);
    }

    // checks if push notifications are available
    private boolean isPushEnabled() {
        // Push counts as enabled only if the system allows notifications for the app and the app's
        // PM_PUSH setting is on.
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled() &&
                AppData.getInstance().notificationSettings.isEnabled("PM_PUSH");
    }

    @Override
    public final void showAwaitingCount(int count, boolean isFirstOpen) {
        awaitingView.setVisibility(View.VISIBLE);
        final String title;
        // A count of 0 or below gives the no-awaiting title. For example, count 2 formats "2" into
        // omakase_project_awaiting.
        if (count > 0) {
            title = getString(R.string.omakase_project_awaiting, String.valueOf(count));
        } else {
            title = getString(R.string.omakase_project_no_awaiting);
        }

        awaitingView.setTitle(title);
        if (isPushEnabled()) {
            awaitingView.setSubtitle(getString(R.string.guaranteed_quick_quotes));
        } else {
            awaitingView.setSubtitle(buildLinkedText(R.string.project_empty_link_text, linkSpan));
        }

        // The panel message and the return tooltip both appear only on first open.
        awaitingView.setMessageVisible(isFirstOpen);

        // Closing the panel finishes the host activity. Each call replaces the listener.
        awaitingView.onCloseListener = new OmakaseAwaitingView.OnCloseListener() {
            @Override
            public final void onClose() {
                getActivity().finish();
            }
        };

        if (isFirstOpen) {
            showReturnTooltip();
        }
    }

    /**
     * Parses the string resource as HTML and swaps its first URLSpan for linkSpan, keeping the
     * span's range and flags, so a tap runs linkSpan.onClick instead of following a URL. Resource
     * id 0 gives an empty string, and text without a link comes back unchanged.
     */
    private CharSequence buildLinkedText(int textRes, ClickableSpan linkSpan) {
        if (textRes == 0) {
            return "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(getString(textRes)));
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        if (urlSpans.length > 0) {
            URLSpan span = urlSpans[0];
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(linkSpan, start, end, flags);
        }
        return builder;
    }

    @Override
    public final void hideAwaiting() {
        awaitingView.setVisibility(View.GONE);
    }

    @Override
    public final void showReturnTooltip() {
        // Routed through the host activity, which shows the tooltip anchored at the
        // contact_business view.
        inboxListener.showTooltip(TooltipData.ShowReturnHereTooltip, R.id.contact_business);
    }

    @Override
    public final void showHotButtons2() {
        ((YelpActivity) getActivity()).showHotButtons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_project, container, false);
        awaitingView = (OmakaseAwaitingView) view.findViewById(R.id.omakase_awaiting);
        statusText = (TextView) view.findViewById(R.id.status);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoadingListView().initialize();
    }

    /**
     * Fails fast if the host activity is not an InboxActivityListener, because tooltips, new
     * messages and opened conversations are all routed through it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            inboxListener = (InboxActivityListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("The containing activity must implement the InboxActivityListener interface");
        }
    }

    public void onStart() {
        super.onStart();
        ActionBar actionBar = ((YelpActivity) getActivity()).getSupportActionBar();
        // only install the editable title once
        if ((actionBar.b() & ActionBar.DISPLAY_SHOW_CUSTOM) == 0) {
            actionBar.b(false);
            actionBar.c(true);
            // -1 is MATCH_PARENT, so the title view fills the action bar in both directions.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);

            actionBar.setCustomView((View) titleView, layoutParams);
            // Runs only in the install branch, right after the view is placed in the action bar.
            titleView.refresh();
        }
    }

    /**
     * Calls b(true) and c(false), reversing the argument values used in onStart, on the same
     * activity's action bar.
     */
    public void onDestroyView() {
        super.onDestroyView();
        ActionBar actionBar = ((YelpActivity) getActivity()).getSupportActionBar();
        actionBar.b(true);
        actionBar.c(false);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Forwards the clicked list position to the presenter, which reacts through callbacks such
        // as openConversation.
        presenter.onItemClicked(position);
    }

    @Override
    public final void retryLoad() {
        retryLoading();
    }

    @Override
    public final void reloadData() {
        reloadList();
    }

    @Override
    public final void setItems(final List<ConversationItem> items) {
        adapter.setItems(items);
    }

    @Override
    public final void showGenericError() {
        showError(ErrorType.GENERIC_ERROR, panelListener);
    }

    @Override
    public final void showToast(final int message) {
        ToastUtils.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public final void showToastFromError(LocalizedError error) {
        ToastUtils.showToast(error.getMessage(getContext()), Toast.LENGTH_LONG);
    }

    @Override
    public final void setTitle(String title) {
        titleView.setTitle(title);
    }

    @Override
    public final void startProjectMessage(String businessId) {
        // Messages started from here are tagged with the Project source.
        inboxListener.startMessage(businessId, IriSource.Project);
    }

    @Override
    public Iri getIri() {
        return ViewIri.MessagingProject;
    }

    @Override
    public final void openConversation(String conversationId, int position, String state) {
        // Opening is delegated to the host activity along with the list position and state.
        inboxListener.openConversation(conversationId, position, state);
    }
}

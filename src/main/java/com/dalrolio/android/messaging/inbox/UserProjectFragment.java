/*
 * Shows one user project as a scrolling list of components: a project header, quote lists, a
 * get-more-quotes prompt, suggested-business lists and info banners. onCreate builds
 * UserProjectData from the fragment arguments and hands it to a UserProjectPresenter, and
 * onCreateView assembles the component groups. The presenter then calls back through the listener
 * methods here (onProjectCreated, onQuotesLoaded, updateMoreQuotesMessage, setSectionVisible, the
 * error and dialog methods) to fill the groups and show or hide them. Navigation and
 * project-action tracking go to the parent fragment, which must implement MessagingScreenListener,
 * and the activity's shared toolbar receives this screen's title and menu.
 */
package com.dalrolio.android.messaging.inbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.alertbar.AlertBar;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.util.BundleUtils;
import com.dalrolio.android.bento.core.ComponentGroup;
import com.dalrolio.android.components.DividerComponent;
import com.dalrolio.android.components.ListComponent;
import com.dalrolio.android.components.SingleItemComponent;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.cookbook.CookbookAlert;
import com.dalrolio.android.cookbook.tooltip.CookbookTooltip;
import com.dalrolio.android.messaging.inbox.RetryListener;
import com.dalrolio.android.events.SearchEventType;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.menuclicks.UserProjectMenuClickListener;
import com.dalrolio.android.messagingui.MessagingScreenListener;
import com.dalrolio.android.metrics.AnalyticsTracker;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.pairs.PairEntry;
import com.dalrolio.android.projectdata.QuotesResult;
import com.dalrolio.android.projectdata.UserProjectData;
import com.dalrolio.android.serviceslib.ui.messaging.EditProjectNameBottomSheetFragment;
import com.dalrolio.android.serviceslib.ui.messaging.MoreQuotesInfoBottomSheetFragment;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.spans.IconSpan;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.time.DateTime;
import com.dalrolio.android.toasts.ToastHelper;
import com.dalrolio.android.tracking.ScreenTracker;
import com.dalrolio.android.tracking.TrackedScreen;
import com.dalrolio.android.userproject.GetMoreQuotesViewHolder;
import com.dalrolio.android.userproject.InfoBannerComponent;
import com.dalrolio.android.userproject.MoreBusinessViewHolder;
import com.dalrolio.android.userproject.MoreBusinessesHeaderViewHolder;
import com.dalrolio.android.userproject.OtherQuotesHeaderViewHolder;
import com.dalrolio.android.userproject.ProjectHeaderComponent;
import com.dalrolio.android.userproject.ProjectHeaderData;
import com.dalrolio.android.userproject.QuoteViewHolder;
import com.dalrolio.android.userproject.QuotesHeaderViewHolder;
import com.dalrolio.android.userproject.RenameProjectObserver;
import com.dalrolio.android.userproject.SuggestedBusinessesComponent;

import java.util.ArrayList;

public class UserProjectFragment extends YelpFragment implements InboxListener, EditProjectNameBottomSheetFragment.OnProjectNameChangedListener, TrackedScreen {

    public UserProjectPresenter presenter;
    public RecyclerView recyclerView;
    public SuggestedBusinessesComponent invisibizAdapter;
    public ComponentController adapterGroup;
    public ProjectHeaderComponent headerAdapter;
    public MessagingScreenListener listener;
    public ListComponent multibizAdapter;
    public ComponentGroup headerSection;
    public ComponentGroup invisibizSection;
    public ComponentGroup multibizQuotesSection;
    public ComponentGroup invisibizQuotesSection;
    public ComponentGroup moreQuotesSection;
    public ListComponent invisibizHeaderSection;
    public ListComponent multibizHeaderSection;
    public static final int DEFAULT_COHORT_INDEX = 0;
    /**
     * Shared by the two list adapters built in onCreateView: whichever first reports a visible or
     * bound item sets it, so presenter.trackQuotesVisible runs there and neither callback tracks
     * again after that.
     */
    public boolean hasRequestedMore = false;

    /**
     * Both banners are added to adapterGroup lazily; each instance is also the key looked up in
     * the controller's componentMap, so each is added at most once.
     */
    public final InfoBannerComponent moreQuotesDialogData = new InfoBannerComponent();
    public final InfoBannerComponent whileWaitingDialogData = new InfoBannerComponent();
    public final ScreenTracker viewIri = new ScreenTracker("user_project");

    /**
     * Attached by updateMoreQuotesMessage in place of the link parsed from the HTML string, so
     * tapping that text opens this app's page in the system notification settings instead of
     * following a URL.
     */
    public final ClickableSpan notificationSettingsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppData.y().getPackageName());
            startActivity(intent);
        }
    };

    /**
     * Serves as the retry action of the generic error view shown by onLoadError; it asks the
     * presenter to fetch the quotes again, passing true.
     */
    public final RetryListener retryListener = new RetryListener() {
        @Override
        public void onRetryClicked() {
            presenter.fetchQuotes(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present. A missing string key comes back as null and a
        // missing boolean key as false, so those values reach UserProjectData as they are.
        Bundle bundle = this.getArguments();
        boolean isFromQoc = bundle.getBoolean("is_from_qoc");
        boolean isFromRaq = bundle.getBoolean("is_from_raq");
        String projectId = bundle.getString("project_id");
        String projectName = bundle.getString("project_name");
        String projectServiceOffering = bundle.getString("project_service_offering");
        String projectZip = bundle.getString("project_zip");
        Object createdDateSerializable = bundle.getSerializable("project_created_date");
        // Anything stored under the date key that is not a DateTime, including no value at all,
        // becomes a null created date, so the cast below cannot fail.
        if (!(createdDateSerializable instanceof DateTime)) {
            createdDateSerializable = null;
        }
        DateTime createdDate = (DateTime) createdDateSerializable;
        String communicationPreference = bundle.getString("communication_preference");

        UserProjectData data = new UserProjectData(
                projectId,
                projectName,
                projectServiceOffering,
                projectZip,
                communicationPreference,
                createdDate,
                isFromQoc,
                isFromRaq
        );
        this.presenter = new UserProjectPresenter(this, data);
        registerPresenter(presenter);
        presenter.enabled = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Navigation and tracking calls go to the parent fragment, not the activity; a parent
            // of the wrong type is rethrown with a message that names the required interface.
            this.listener = (MessagingScreenListener) this.getParentFragment();
        } catch (ClassCastException classCastException) {
            throw new ClassCastException("The containing fragment must implement the MessagingScreenListener interface");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_user_project, container, false);

        this.recyclerView = view.findViewById(R.id.recycler_view);
        // Components and groups are registered in this order: project header, divider, the
        // quotes-header group, the other-quotes group, the get-more-quotes group, then the two
        // suggested-business groups. Later updates toggle each group's visible flag rather than
        // adding or removing groups.
        adapterGroup = new ComponentController(this.recyclerView);
        headerAdapter = new ProjectHeaderComponent(presenter);
        adapterGroup.addComponent(headerAdapter);
        adapterGroup.addComponent(new DividerComponent());

        headerSection = new ComponentGroup();
        // This header row gets no presenter; the list added below it is filled from the first
        // QuotesResult passed to onQuotesLoaded.
        headerSection.addComponent(new SingleItemComponent(null, QuotesHeaderViewHolder.class));
        this.invisibizHeaderSection = new ListComponent(presenter, QuoteViewHolder.class);
        headerSection.addComponent(this.invisibizHeaderSection);
        adapterGroup.addGroup(headerSection);

        invisibizSection = new ComponentGroup();
        invisibizSection.addComponent(new SingleItemComponent(presenter, OtherQuotesHeaderViewHolder.class));
        // This list sits inside invisibizSection and is filled from the second QuotesResult,
        // multibizQuotesResponse, in onQuotesLoaded.
        multibizHeaderSection = new ListComponent(presenter, QuoteViewHolder.class);
        invisibizSection.addComponent(multibizHeaderSection);
        adapterGroup.addGroup(invisibizSection);

        moreQuotesSection = new ComponentGroup();
        moreQuotesSection.addComponent(new DividerComponent());
        moreQuotesSection.addComponent(new SingleItemComponent(presenter, GetMoreQuotesViewHolder.class));
        adapterGroup.addGroup(moreQuotesSection);

        invisibizQuotesSection = new ComponentGroup();
        invisibizQuotesSection.addComponent(new DividerComponent());
        // Filled only when onQuotesLoaded receives the INVISIBIZ cohort; the first item reported
        // visible triggers the one-time quotes tracking guarded by hasRequestedMore.
        invisibizAdapter = new SuggestedBusinessesComponent(presenter) {
            @Override
            public void onItemVisible(int position) {
                super.onItemVisible(position);
                if (!hasRequestedMore) {
                    hasRequestedMore = true;
                    presenter.trackQuotesVisible();
                }
            }
        };
        invisibizQuotesSection.addComponent(invisibizAdapter);
        adapterGroup.addGroup(invisibizQuotesSection);

        multibizQuotesSection = new ComponentGroup();
        multibizQuotesSection.addComponent(new DividerComponent());
        multibizQuotesSection.addComponent(new SingleItemComponent(null, MoreBusinessesHeaderViewHolder.class));
        // Filled only for the MULTIBIZ cohort. It tracks on the first item bound rather than the
        // first one visible, and this override does not call the superclass method.
        multibizAdapter = new ListComponent(presenter, MoreBusinessViewHolder.class) {
            @Override
            public void onItemBound(int section) {
                if (!hasRequestedMore) {
                    hasRequestedMore = true;
                    presenter.trackQuotesVisible();
                }
            }
        };
        multibizQuotesSection.addComponent(multibizAdapter);
        adapterGroup.addGroup(multibizQuotesSection);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the activity, so its title is set again on every resume in case
        // another screen changed it while this one was away.
        this.getHotButtonsHost().showHotButtons();
        if (this.toolbar != null) {
            this.toolbar.setTitle(R.string.inbox_project);
        }
    }

    public Toolbar toolbar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsTracker tracker = (AnalyticsTracker) KoinJavaComponent.get(AnalyticsTracker.class);
        tracker.trackView(ViewIri.MessagingProject);
        // The lookup is null when the activity has no landing toolbar, and every toolbar step
        // below is then skipped.
        this.toolbar = requireActivity().findViewById(R.id.inbox_landing_toolbar);
        if (this.toolbar != null) {
            Menu menu = this.toolbar.getMenu();
            if (menu != null) {
                // Toolbar.inflateMenu adds items to the existing menu, so clearing it first keeps
                // items from another screen, or from an earlier creation of this view, from piling
                // up.
                menu.clear();
            }

            this.toolbar.setTitle(R.string.inbox_project);
            this.toolbar.inflateMenu(R.menu.user_project);
            this.toolbar.setOnMenuItemClickListener(new UserProjectMenuClickListener(this));
        }

    }

    @Override
    public void showApiError(ApiExceptionV2 error) {
        Context context = this.getContext();
        ToastHelper.showToast(1, error.errorInfo.getDisplayMessage(context));
    }

    @Override
    public void onProjectCreated(
            String projectName,
            String projectDetails,
            String archangelBizName,
            String archangelId,
            String categories
    ) {
        // Two spaces follow the name, and the IconSpan covers only the first of them. For a name
        // of length 4 the span runs from index 4 to 5, so the icon sits on that first space and
        // the second space follows it.
        SpannableStringBuilder biz = new SpannableStringBuilder();
        biz.append(projectName).append("  ");
        biz.setSpan(new IconSpan(this.getContext()), projectName.length(), projectName.length() + 1, 33);
        // The created label is formatted with archangelId as its only argument.
        String createdLabel = this.getString(
                R.string.project_created_label,
                new Object[]{archangelId}
        );
        ProjectHeaderData item = new ProjectHeaderData(biz, projectDetails, archangelBizName, createdLabel, categories);
        // Replacing headerData does not by itself change what is drawn; the notifyDataChanged call
        // that follows is what prompts the header to rebind.
        this.headerAdapter.headerData = item;
        this.headerAdapter.notifyDataChanged();
    }

    @Override
    public void updateMoreQuotesMessage(int quotesCount, boolean hasNotificationsEnabled) {
        String titleText;
        // A positive count gives the more-on-the-way title, and zero or a negative count gives the
        // all-in title. For example, 2 shows more-on-the-way and 0 shows all-in.
        if (quotesCount > 0) {
            titleText = this.getString(R.string.more_quotes_on_the_way);
        } else {
            titleText = this.getString(R.string.all_your_quotes_are_in);
        }

        String title = titleText;
        Object description = "";
        // The description stays empty unless more quotes are expected and notifications are off.
        // For example, quotesCount 2 with notifications disabled gives the notification prompt,
        // and quotesCount 2 with them enabled gives an empty description.
        if (quotesCount > 0 && !hasNotificationsEnabled) {
            Spanned message = Html.fromHtml(this.getString(R.string.to_get_notified_turn_on_notification));
            SpannableStringBuilder spannableMessage = new SpannableStringBuilder(message);
            URLSpan[] urlSpans = spannableMessage.getSpans(0, spannableMessage.length(), URLSpan.class);
            // Only the first link is swapped, and its start, end and flags carry over unchanged,
            // so the same words become clickable. Any further links keep their URLSpan, and a
            // string with no link is shown without a click action.
            if (urlSpans.length > 0) {
                // Replace the link with one that opens the app's notification settings
                URLSpan existingLink = urlSpans[0];
                int start = spannableMessage.getSpanStart(existingLink);
                int end = spannableMessage.getSpanEnd(existingLink);
                int flags = spannableMessage.getSpanFlags(existingLink);

                spannableMessage.removeSpan(existingLink);
                spannableMessage.setSpan(this.notificationSettingsSpan, start, end, flags);
            }

            description = spannableMessage;
        }

        // The banner text is replaced on every call, but the component is added to the controller
        // only on the first call.
        this.moreQuotesDialogData.setContent(title, (CharSequence) description);
        if (!this.adapterGroup.registry.componentMap.containsKey(this.moreQuotesDialogData)) {
            this.adapterGroup.addComponent(this.moreQuotesDialogData);
        }
    }

    @Override
    public void onItemSelected(SearchEventType item) {
        showIriItem(this.recyclerView, item, null);
    }

    @Override
    public void showMoreQuotesInfo() {
        Context context = getContext();
        // Skipped when the fragment has no context, that is, when it is not attached;
        // showThanksAlert and showEditProjectName use the same guard.
        if (context != null) {
            new MoreQuotesInfoBottomSheetFragment().show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void showReturnHereTooltip() {
        CookbookTooltip tooltip = new CookbookTooltip(getActivity());
        tooltip.text = getString(R.string.return_here_me_tab);
        // The tooltip is anchored to the activity's profile hot button, found through the activity
        // rather than this fragment's view, and is shown above it.
        tooltip.anchorView = findViewByIdInActivity(R.id.hot_button_profile);
        tooltip.setLocation(CookbookTooltip.TooltipLocation.TOP);
        tooltip.show();
    }

    @Override
    public void onRetry() {
        clearError(null);
    }

    @Override
    public void showHotButtons() {
        ((YelpActivity)this.getActivity()).showHotButtons();
    }

    @Override
    public void onLoadError() {
        // The screen tracker is reset before the generic error view is shown, and that view's
        // retry action refetches the quotes through retryListener.
        this.viewIri.reset();
        populateError(ErrorType.GENERIC_ERROR, retryListener);
    }

    @Override
    public void showThanksAlert() {
        Context context = this.getContext();
        if (context != null) {
            CookbookAlert alert = new CookbookAlert(this.getContext());
            alert.setStyle(R.style.Cookbook_Alert_Priority_Medium_Success);
            alert.setTitle(this.getString(
                    R.string.thanks_for_letting_us_know
            ));
            alert.setSubtitle(this.getString(
                    R.string.were_working_on_fixing_this
            ));
            AlertBar.Companion.make(this.getActivity().getWindow().getDecorView(), alert, 3000L).show();
        }
    }

    @Override
    public void renameProject(String projectName, String projectId) {
        UserProjectPresenter projectPresenter = this.presenter;
        // The projectId argument is replaced with the id held in the presenter's UserProjectData,
        // so the update is sent for the project this screen was opened with. RenameProjectObserver
        // receives the presenter and the new name to handle the result.
        projectId = ((UserProjectData) projectPresenter.viewModel).projectId;
        projectPresenter.subscribe(projectPresenter.businessRepository.updateProjectName(
                projectId,
                projectName
        ), new RenameProjectObserver(projectPresenter, projectName));
    }

    @Override
    public void showRenameError() {
        ToastHelper.showToastRes(
                R.string.error_rename_user_project,
                1
        );
    }

    @Override
    public void onQuotesLoaded(
            QuotesResult invisibizQuotesResponse,
            QuotesResult multibizQuotesResponse,
            ArrayList quotes,
            UserProjectPresenter.GetMoreQuotesCohort cohort
    ) {
        invisibizHeaderSection.setData(
                invisibizQuotesResponse.quotes
        );
        // XOR with true negates the boolean, so the group is visible only when its quotes list is
        // non-empty. The next group below follows the same rule.
        headerSection.visible = invisibizQuotesResponse.quotes.isEmpty() ^ true;
        headerSection.notifyDataChanged();

        multibizHeaderSection.setData(
                multibizQuotesResponse.quotes
        );
        invisibizSection.visible = multibizQuotesResponse.quotes.isEmpty() ^ true;
        invisibizSection.notifyDataChanged();

        // The cohort decides which of the two suggested-business groups receives the quotes list.
        // The other group keeps its previous data and visibility, and any other cohort value
        // changes neither group.
        switch (cohort) {
            case INVISIBIZ:
                // This adapter's items list is cleared and refilled in place and then notified,
                // while the MULTIBIZ branch hands the list over through setData.
                invisibizAdapter.items.clear();
                invisibizAdapter.items.addAll(quotes);
                invisibizAdapter.notifyDataChanged();
                invisibizQuotesSection.visible = quotes.isEmpty() ^ true;
                invisibizQuotesSection.notifyDataChanged();
                break;
            case MULTIBIZ:
                multibizAdapter.setData(
                        quotes
                );
                multibizQuotesSection.visible = quotes.isEmpty() ^ true;
                multibizQuotesSection.notifyDataChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void openProjectDetails(String projectId) {
        listener.openProjectDetails(
                projectId,
                IriSource.Project
        );
    }

    @Override
    public void showWhileWaitingDialog() {
        // The content is set only when the banner is first added, so later calls change nothing.
        if (!adapterGroup.registry.componentMap.containsKey(whileWaitingDialogData)) {
            whileWaitingDialogData.setContent(
                    getString(R.string.while_waiting_for_responses),
                    getString(R.string.verify_email_and_create_password)
            );
            adapterGroup.addComponent(whileWaitingDialogData);
        }
    }

    @Override
    public ScreenTracker getViewIri() {
        return this.viewIri;
    }

    @Override
    public void showIriItem(View anchorView, SearchEventType type, String text) {
        // Tracking is passed to TrackedScreen with this screen's tracker; onItemSelected uses the
        // recycler view as the anchor and passes no text.
        TrackedScreen.track(anchorView, type, viewIri, text);
    }

    @Override
    public void trackProjectAction(String projectId, int displayMode, int page, String pageMode) {
        listener.trackProjectAction(
                projectId,
                displayMode,
                page,
                pageMode
        );
    }

    @Override
    public void setSectionVisible(boolean visible) {
        // Hides or shows the whole get-more-quotes group, including its divider, without removing
        // it from the controller.
        this.moreQuotesSection.visible = visible;
        this.moreQuotesSection.notifyDataChanged();
    }

    @Override
    public void showEditProjectName(String currentProjectName, String projectId) {
        Context context = getContext();
        if (context != null) {
            EditProjectNameBottomSheetFragment bottomSheetFragment = new EditProjectNameBottomSheetFragment();
            // The sheet receives the current name and the project id as arguments, and it reports
            // the new name back through this fragment, which is set as its
            // OnProjectNameChangedListener.
            bottomSheetFragment.setArguments(BundleUtils.bundleOf(new PairEntry("INITIAL_VALUE", currentProjectName), new PairEntry("PROJECT_ID", projectId)));
            bottomSheetFragment.listener = this;
            bottomSheetFragment.show(getParentFragmentManager(), null);
        }
    }
}

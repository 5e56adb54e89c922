/*
 * Drives a screen that shows the quotes for one project, plus suggested businesses the user can
 * also ask for quotes. Each fetch zips the project's quotes with the get-more-quotes suggestions.
 * The results are stored in this presenter's lists and sections, pushed to the InboxListener view,
 * and then summarised in the header. onResume starts a fetch, subscribes to conversation events
 * and registers a push listener; onPause removes that listener. Each later event or matching push
 * triggers another fetch without a loading indicator. Quote requests for chosen suggestions are
 * sent as project connections, with ad impressions logged for suggestions that are ads.
 */
package com.dalrolio.android.messaging.inbox;

import androidx.core.app.NotificationManagerCompat;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.apis.mobileapi.models.BusinessPhoto;
import com.dalrolio.android.apis.mobileapi.models.GetMessagingProjectProjectIdGetMoreQuotesV1ResponseData;
import com.dalrolio.android.apis.mobileapi.models.GetMoreQuotesSuggestedBusiness;
import com.dalrolio.android.apis.mobileapi.models.LocalAd;
import com.dalrolio.android.apis.mobileapi.models.ProjectConnection;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.bizpage.BizPageRepository;
import com.dalrolio.android.booking.BookingService;
import com.dalrolio.android.repository.BusinessRepository;
import kotlin.Lazy;
import com.dalrolio.android.common.Trio;
import com.dalrolio.android.config.ConfigRepository;
import com.dalrolio.android.conversations.ProjectService;
import com.dalrolio.android.datetime.DateTimeValue;
import com.dalrolio.android.datetime.TimeOffset;
import com.dalrolio.android.experimentconfig.ExperimentsProvider;
import com.dalrolio.android.experiments.ExperimentRegistry;
import com.dalrolio.android.featureflags.FeatureFlags;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.metrics.AnalyticsTracker;
import com.dalrolio.android.observers.CompletableSubscriber;
import com.dalrolio.android.observers.ObservableSubscriber;
import com.dalrolio.android.observers.SingleSubscriber;
import com.dalrolio.android.pairs.ValuePair;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.projectdata.ProjectPhoto;
import com.dalrolio.android.projects.ProjectInfo;
import com.dalrolio.android.projects.ProjectQuotesResult;
import com.dalrolio.android.projects.Quote;
import com.dalrolio.android.projects.QuoteItem;
import com.dalrolio.android.projects.QuoteSection;
import com.dalrolio.android.projects.SuggestedBusinessItem;
import com.dalrolio.android.projects.UserProjectViewModel;
import com.dalrolio.android.quoterequests.QuoteCallback;
import com.dalrolio.android.quoterequests.QuoteRequestCallback;
import com.dalrolio.android.quoterequests.QuoteRequestListener;
import com.dalrolio.android.reactive.ObservableUpstream;
import com.dalrolio.android.reactive.SingleUpstream;
import com.dalrolio.android.eventbus.SchedulerConfig;
import com.dalrolio.android.services.push.PushListenerRegistry;
import com.dalrolio.android.shared.featurelib.realtimemessaging.conversationevents.ConversationEvent;
import com.dalrolio.android.singles.MappedSingle;
import com.dalrolio.android.text.TextPatterns;
import com.dalrolio.android.util.EqualityUtil;
import com.dalrolio.android.viewstate.LoadingState;
import com.dalrolio.android.zipping.QuotesZipper;

import org.threeten.bp.format.DateTimeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Holds the last fetched quotes and suggestions between the fetch and the later header, analytics
 * and request calls, so those calls read whatever the most recent successful fetch stored.
 */
public final class UserProjectPresenter extends BasePresenter<InboxListener, UserProjectViewModel> implements QuoteRequestListener {
    // Key under which the push listener is registered.
    private static final String CONSUMER_PROJECT_SCREEN_NAME = "UserProjectPresenter";
    /**
     * Dependencies are resolved from Koin when the presenter is built, except the push registry,
     * which is only resolved on first getValue in onResume or onPause.
     */
    public final BookingService bookingService = (BookingService) KoinJavaComponent.get(BookingService.class);
    public final BizPageRepository analyticsTracker = (BizPageRepository) KoinJavaComponent.get(BizPageRepository.class);
    public final BusinessRepository businessRepository = (BusinessRepository) KoinJavaComponent.get(BusinessRepository.class);
    public final ConfigRepository loginState = (ConfigRepository) KoinJavaComponent.get(ConfigRepository.class);
    public final ProjectService projectService = (ProjectService) KoinJavaComponent.get(ProjectService.class);
    public final AnalyticsTracker iriLogger = (AnalyticsTracker) KoinJavaComponent.get(AnalyticsTracker.class);
    public final NotificationManagerCompat notificationManager = (NotificationManagerCompat) KoinJavaComponent.get(NotificationManagerCompat.class);
    public final FeatureFlags featureToggles = (FeatureFlags) KoinJavaComponent.get(FeatureFlags.class);
    public final Lazy<PushListenerRegistry> pushListenerRegistry = KoinJavaComponent.inject(PushListenerRegistry.class);
    public final ExperimentsProvider experimentsProvider = (ExperimentsProvider) KoinJavaComponent.get(ExperimentsProvider.class);
    /**
     * QuoteItem entries built from the latest result's quote list. Whether it is empty decides if
     * a fetch shows the loading state and if a failure shows the error screen.
     */
    public final ArrayList projectItems = new ArrayList();
    /**
     * Replaced by the primary section of each successful fetch; relatedBusinesses below takes the
     * secondary section. Both start empty so the view calls never get null before the first
     * result.
     */
    public QuoteSection suggestedBusinesses = new QuoteSection(new ArrayList());
    public QuoteSection relatedBusinesses = new QuoteSection(new ArrayList());
    public GetMoreQuotesCohort cohort = GetMoreQuotesCohort.DISABLED;
    /**
     * Rebuilt from the get-more-quotes suggestions on each successful fetch. Its size is reported
     * as the expected business count when quotes become visible.
     */
    public final ArrayList suggestedBusinessItems = new ArrayList();
    /**
     * Starts as a random UUID and is then replaced by the id returned with each fetch result. The
     * current value goes with the get-more-quotes call, the sendConnections call and every
     * analytics event here.
     */
    public String modalId = UUID.randomUUID().toString();
    /**
     * Refetches only when the push targets this project. The project id is read from the path
     * segment at the event's idSegmentIndex; an index of 0 or one past the segment count leaves
     * the id null. For example, index 2 with four segments takes the third segment.
     */
    public final PushListenerRegistry.Listener pushListener = new PushListenerRegistry.Listener() {
        @Override
        public final void onPush(PushListenerRegistry.PushEvent pushEvent) {
            String projectId = null;
            int projectIdPosition = pushEvent.idSegmentIndex;
            if (projectIdPosition > 0 && projectIdPosition < pushEvent.uri.getPathSegments().size()) {
                projectId = (String) pushEvent.uri.getPathSegments().get(projectIdPosition);
            }
            if (EqualityUtil.equal(projectId, ((UserProjectViewModel) UserProjectPresenter.this.model).projectId)) {
                // Passes false so a refetch triggered by a push never replaces the shown list with
                // a loading state.
                UserProjectPresenter.this.fetchQuotes(false);
            }
        }
    };

    // Marks each quote of the section as enabled when its business is.
    public static void applySectionFlags(UserProjectPresenter presenter, QuoteSection section) {
        for (QuoteItem item : section.items) {
            Pattern pattern = TextPatterns.DEFAULT_PATTERN;
            item.enabled = item.quote.business != null && item.quote.business.enabled;
        }
    }

    /**
     * Cohort whose lower-case name is reported in analytics events and passed to showQuotes.
     */
    public enum GetMoreQuotesCohort {
        DISABLED("disabled"),
        MULTIBIZ("multibiz"),
        INVISIBIZ("invisibiz");

        private String name;

        GetMoreQuotesCohort(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Matches the name ignoring case, so "MultiBiz" becomes MULTIBIZ. Any name that matches no
         * constant falls back to DISABLED instead of throwing.
         */
        public static GetMoreQuotesCohort getCohort(String cohort) {
            try {
                return valueOf(cohort.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return DISABLED;
            }
        }
    }

    /**
     * The scheduler config is fetched from Koin; the view and view model are passed to
     * BasePresenter, which exposes them as view and model.
     */
    public UserProjectPresenter(InboxListener view, UserProjectViewModel viewModel) {
        super((SchedulerConfig) KoinJavaComponent.get(SchedulerConfig.class), view, viewModel);
    }

    @Override
    public final void onProjectDetailsClicked() {
        ((InboxListener) this.view).showProjectDetails(((UserProjectViewModel) this.model).title, ((UserProjectViewModel) this.model).projectId);
    }

    /**
     * Loads the project and its suggestions together and rebuilds all stored lists from the zipped
     * result. The spinner and loading state are shown only when nothing is loaded yet and the
     * caller asks for them.
     */
    public final void fetchQuotes(boolean showLoading) {
        if (this.projectItems.isEmpty() && showLoading) {
            ((InboxListener) this.view).setLoadingState(LoadingState.Loading.INSTANCE);
            ((InboxListener) this.view).showLoading();
        }
        // Set on every fetch before the upstream choice below, and reported by the later analytics
        // events.
        this.cohort = GetMoreQuotesCohort.INVISIBIZ;
        // Despite its name, this field is the BizPageRepository, and its getProject call supplies
        // the project's quotes.
        MappedSingle upstreamBusiness = this.analyticsTracker.getProject(((UserProjectViewModel) this.model).projectId);
        SingleUpstream upstreamQuotes = this.cohort == GetMoreQuotesCohort.DISABLED ? SingleUpstream.just(new ValuePair<>(new GetMessagingProjectProjectIdGetMoreQuotesV1ResponseData(new HashMap(), new ArrayList(), null), this.modalId)) : this.businessRepository.getMoreQuotes(((UserProjectViewModel) this.model).projectId, this.modalId);
        // Combines the project quotes with the get-more-quotes suggestions and the modal id.
        SingleUpstream combined = SingleUpstream.zip(upstreamBusiness, upstreamQuotes, new QuotesZipper());
        // The Trio carries the project quotes, the get-more-quotes data and the modal id, in that
        // order.
        subscribeSingle(combined, new SingleSubscriber<Trio<ProjectQuotesResult, GetMessagingProjectProjectIdGetMoreQuotesV1ResponseData, String>>() {
            @Override
            public final void onError(Throwable e) {
                ((InboxListener) UserProjectPresenter.this.view).hideLoading();
                // A failed refetch leaves an already shown list on screen; the error view appears
                // only if nothing was ever loaded.
                if (UserProjectPresenter.this.projectItems.isEmpty()) {
                    ((InboxListener) UserProjectPresenter.this.view).showError();
                }
            }

            @Override
            public final void onSuccess(Trio<ProjectQuotesResult, GetMessagingProjectProjectIdGetMoreQuotesV1ResponseData, String> triple) {
                Trio<ProjectQuotesResult, GetMessagingProjectProjectIdGetMoreQuotesV1ResponseData, String> result = triple;
                ProjectQuotesResult quotes = result.first;
                GetMessagingProjectProjectIdGetMoreQuotesV1ResponseData getMoreQuotes = result.second;
                String modalId = result.third;
                UserProjectPresenter.this.modalId = modalId;
                // Ids of businesses in the primary section, used to flag suggestions whose
                // business is already in that section.
                Set<String> quoteBizIds = new HashSet<>();
                if (quotes != null) {
                    for (QuoteItem item : quotes.primarySection.items) {
                        String bizId = item.quote.business != null ? item.quote.business.id : null;
                        if (bizId != null) {
                            quoteBizIds.add(bizId);
                        }
                    }
                }
                // Cleared before rebuilding so that repeated fetches replace the suggestions
                // instead of appending duplicates.
                UserProjectPresenter.this.suggestedBusinessItems.clear();
                if (getMoreQuotes != null) {
                    for (GetMoreQuotesSuggestedBusiness business : getMoreQuotes.suggestedBusinesses) {
                        Integer slotValue = business.slot;
                        // A suggestion with no slot is treated as slot 0; the slot is later sent
                        // with ad impressions and LocalAd entries.
                        int slot = slotValue != null ? slotValue.intValue() : 0;
                        // A missing request id falls back to an empty string, shared by every
                        // suggestion in this response.
                        String requestId = getMoreQuotes.requestId != null ? getMoreQuotes.requestId : "";
                        String bizId2 = business.business.photoId;
                        ProjectPhoto photo = null;
                        // The photo is looked up in the response's businessPhotos map by the
                        // business's photoId. When there is no entry, the suggestion gets a null
                        // photo.
                        BusinessPhoto businessPhoto = getMoreQuotes.businessPhotos.get(bizId2);
                        if (businessPhoto != null) {
                            photo = new ProjectPhoto(businessPhoto.id, businessPhoto.url, businessPhoto.caption);
                        }
                        // The last argument marks a suggestion whose business id is already among
                        // the primary-section businesses collected above.
                        UserProjectPresenter.this.suggestedBusinessItems.add(new SuggestedBusinessItem(business.business, requestId, slot, business.isSelected, business.isAd, photo, quoteBizIds.contains(business.business.id)));
                    }
                }
                // Cleared just before the new quote list is built, so unread counts and totals in
                // renderHeader reflect only the latest result.
                UserProjectPresenter.this.projectItems.clear();
                UserProjectPresenter userProjectPresenter = UserProjectPresenter.this;
                List<Quote> quoteUsedCounts = quotes.quotes;
                ArrayList items = new ArrayList();
                if (quoteUsedCounts != null) {
                    for (Quote quote : quoteUsedCounts) {
                        Pattern pattern = TextPatterns.DEFAULT_PATTERN;
                        // Uses the same enabled rule as applySectionFlags: a business must exist
                        // and be enabled.
                        boolean enabled = quote.business != null && quote.business.enabled;
                        QuoteItem item2 = new QuoteItem(quote, enabled);
                        items.add(item2);
                    }
                }
                userProjectPresenter.projectItems.addAll(items);
                // The primary section becomes suggestedBusinesses and the secondary section
                // becomes relatedBusinesses. Each is flagged before the view receives it.
                UserProjectPresenter.this.suggestedBusinesses = quotes.primarySection;
                UserProjectPresenter.applySectionFlags(UserProjectPresenter.this, UserProjectPresenter.this.suggestedBusinesses);
                UserProjectPresenter.this.relatedBusinesses = quotes.secondarySection;
                UserProjectPresenter.applySectionFlags(UserProjectPresenter.this, UserProjectPresenter.this.relatedBusinesses);
                ((InboxListener) UserProjectPresenter.this.view).setLoadingState(LoadingState.Loaded.INSTANCE);
                ((InboxListener) UserProjectPresenter.this.view).showQuotes(UserProjectPresenter.this.suggestedBusinesses, UserProjectPresenter.this.relatedBusinesses, UserProjectPresenter.this.suggestedBusinessItems, UserProjectPresenter.this.cohort);
                InboxListener inboxListener = (InboxListener) UserProjectPresenter.this.view;
                // The prompt shows when there is no secondary section, more quotes than primary
                // items, and fewer than two primary items. For example, 0 related, 3 quotes and 1
                // primary item give 3 > 1 and 1 < 2, so the prompt is shown.
                boolean showPrompt = UserProjectPresenter.this.relatedBusinesses.items.size() == 0 && UserProjectPresenter.this.projectItems.size() > UserProjectPresenter.this.suggestedBusinesses.items.size() && UserProjectPresenter.this.suggestedBusinesses.items.size() < 2;
                inboxListener.showGetMoreQuotesPrompt(showPrompt);
                ProjectInfo viewModel = quotes.details;
                // Without project details, the model's title, header texts and creation time keep
                // their previous values.
                if (viewModel != null) {
                    ((UserProjectViewModel) UserProjectPresenter.this.model).title = viewModel.title;
                    if (viewModel.header != null) {
                        ((UserProjectViewModel) UserProjectPresenter.this.model).headerPrimaryText = viewModel.header.primaryText;
                        ((UserProjectViewModel) UserProjectPresenter.this.model).headerSecondaryText = viewModel.header.secondaryText;
                    }
                    // A creation time of 0 clears createdAt, so renderHeader passes a null date.
                    // Any other value is read as epoch seconds with the default offset.
                    if (viewModel.timeCreated == 0) {
                        ((UserProjectViewModel) UserProjectPresenter.this.model).createdAt = null;
                    } else {
                        ((UserProjectViewModel) UserProjectPresenter.this.model).createdAt = DateTimeValue.fromEpochSecond(viewModel.timeCreated, 0, TimeOffset.DEFAULT);
                    }
                    if (viewModel.showsQuoteLimit) {
                        int bookingsCompleted = viewModel.quotesUsed;
                        // Remaining quotes equal the limit minus the quotes used; for example, a
                        // limit of 5 with 2 used shows 3.
                        int bookingsAvailable = viewModel.quoteLimit - bookingsCompleted;
                        // Push is reported as enabled only when system notifications are allowed
                        // and the PM_PUSH flag is on.
                        boolean pushEnabled = UserProjectPresenter.this.notificationManager.areNotificationsEnabled() && UserProjectPresenter.this.featureToggles.isEnabled("PM_PUSH");
                        ((InboxListener) UserProjectPresenter.this.view).showRemainingQuotes(bookingsAvailable, pushEnabled);
                    } else if (((UserProjectViewModel) UserProjectPresenter.this.model).isNewProject) {
                        ((InboxListener) UserProjectPresenter.this.view).showDefaultQuoteInfo();
                    }
                }
                ((InboxListener) UserProjectPresenter.this.view).hideLoading();
                if (!isDisposed()) {
                    // The project prompt needs all three: the enabled experiment cohort, a new
                    // project, and a user who is not logged in.
                    if (ExperimentRegistry.projectPromptExperiment.isInCohort(TwoBucketExperiment.Cohort.enabled) && ((UserProjectViewModel) UserProjectPresenter.this.model).isNewProject && !UserProjectPresenter.this.loginState.isLoggedIn()) {
                        ((InboxListener) UserProjectPresenter.this.view).showProjectPrompt();
                    }
                    UserProjectPresenter.this.renderHeader();
                } else {
                    UserProjectPresenter.this.renderHeader();
                }
            }
        });
    }

    /**
     * Counts quotes not yet read and sends the header fields and the project summary to the view.
     * It runs after each successful fetch.
     */
    public final void renderHeader() {
        int numUnreadQuotes = 0;
        Iterator<QuoteItem> it = this.projectItems.iterator();
        while (it.hasNext()) {
            QuoteItem item = it.next();
            if (!item.quote.isRead) {
                numUnreadQuotes++;
            }
        }
        // Creation dates are shown as the full month name followed by a two-digit day; a null
        // createdAt skips formatting and passes null.
        DateTimeFormatter builder = DateTimeFormatter.ofPattern("MMMM dd");
        String formattedDate = ((UserProjectViewModel) this.model).createdAt == null ? null : builder.format(((UserProjectViewModel) this.model).createdAt);
        ((InboxListener) this.view).showHeader(((UserProjectViewModel) this.model).title, ((UserProjectViewModel) this.model).headerPrimaryText, ((UserProjectViewModel) this.model).headerSecondaryText, formattedDate, ((UserProjectViewModel) this.model).headerStatus);
        this.experimentsProvider.prefetch();
        ((InboxListener) this.view).updateProjectSummary(((UserProjectViewModel) this.model).projectId, numUnreadQuotes, this.projectItems.size(), ((UserProjectViewModel) this.model).title);
    }

    /**
     * Logs that suggestions became visible, with the current cohort name, the number of
     * suggestions from the last fetch, and the current modal id.
     */
    public final void trackQuotesVisible() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("cohort", this.cohort.getName());
        data.put("expected_business_count", Integer.valueOf(this.suggestedBusinessItems.size()));
        data.put("modal_id", this.modalId);
        this.iriLogger.track(EventIri.GetMoreQuotesVisible, null, data);
    }

    @Override
    public final void onUrlClicked(String url) {
        ((InboxListener) this.view).openUrl(url);
    }

    @Override
    public final void onRequestQuote(SuggestedBusinessItem item, QuoteCallback legacyInfo) {
        // A single suggestion is wrapped in a one-item list so it follows the same request,
        // analytics and callback path as a multi-item request.
        ArrayList<SuggestedBusinessItem> businesses = new ArrayList<>();
        businesses.add(item);
        onRequestQuotes(businesses, legacyInfo);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes the listener by the same key used in onResume, so the registry stops delivering
        // pushes while the screen is paused.
        PushListenerRegistry registry = this.pushListenerRegistry.getValue();
        if (this.pushListener != null) {
            registry.listeners.remove(CONSUMER_PROJECT_SCREEN_NAME);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume reloads quotes. The spinner shows only if no quotes were loaded before.
        fetchQuotes(true);
        ObservableUpstream conversationEvents = this.projectService.conversationEvents(null, ((UserProjectViewModel) this.model).projectId);
        ConversationEventSubscriber subscriber = new ConversationEventSubscriber();
        // Work is subscribed on the presenter's subscribe scheduler and delivered on its observe
        // scheduler. The subscriber is added to disposables so it is tracked with the presenter's
        // other subscriptions.
        conversationEvents.subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribe(subscriber);
        this.disposables.add(subscriber);
        PushListenerRegistry registry = this.pushListenerRegistry.getValue();
        if (this.pushListener != null) {
            // The registry holds the listener only through a WeakReference; the presenter's own
            // field keeps it reachable while the presenter lives.
            registry.listeners.put(CONSUMER_PROJECT_SCREEN_NAME, new WeakReference<>(this.pushListener));
        }
        ((InboxListener) this.view).showHotButtons();
    }

    @Override
    public final void onOptionsClicked() {
        ((InboxListener) this.view).showOptions();
    }

    @Override
    public final void onRequestQuotes(List<SuggestedBusinessItem> items, QuoteRequestCallback eventContext) {
        Set<ProjectConnection> connections = new HashSet<>();
        Set<LocalAd> localAds = new HashSet<>();
        for (SuggestedBusinessItem item : items) {
            if (!item.isRequested) {
                if (item.isAd) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("ad_business_id", item.business.id);
                    data.put("placement", "raq");
                    data.put("slot", item.slot);
                    data.put("ad_request_id", item.requestId);
                    data.put("is_showcase_ad", Boolean.TRUE);
                    // The ad impression is logged when the request is built, before the server
                    // call succeeds or fails.
                    this.iriLogger.track(EventIri.AdsRAQImpression, null, data);
                }
                connections.add(new ProjectConnection(item.business.id, item.isSelected));
                if (item.isAd) {
                    localAds.add(new LocalAd(item.business.id, "raq", item.requestId, item.slot, null));
                }
            }
        }
        if (connections.size() > 0) {
            subscribeCompletable(this.businessRepository.sendConnections(((UserProjectViewModel) this.model).projectId, this.modalId, new ArrayList(connections), new ArrayList(localAds)), new CompletableSubscriber() {
                @Override
                public final void onComplete() {
                    // Every item passed in is marked as requested after success, including items
                    // skipped because they were already requested. A later call with the same
                    // items therefore sends nothing.
                    Iterator<SuggestedBusinessItem> it = items.iterator();
                    while (it.hasNext()) {
                        it.next().isRequested = true;
                    }
                    // The number of connections actually sent goes under expected_business_count,
                    // and the total suggestion count goes under actual_business_count.
                    int numSelectedBusinesses = connections.size();
                    UserProjectPresenter presenter = UserProjectPresenter.this;
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("cohort", presenter.cohort.getName());
                    data.put("actual_business_count", Integer.valueOf(presenter.suggestedBusinessItems.size()));
                    data.put("expected_business_count", Integer.valueOf(numSelectedBusinesses));
                    data.put("modal_id", presenter.modalId);
                    presenter.iriLogger.track(EventIri.GetMoreQuotesTapped, null, data);
                    eventContext.onSuccess();
                }

                @Override
                public final void onError(Throwable e) {
                    // On failure the items stay unrequested, so the caller can retry with the same
                    // list.
                    eventContext.onFailure();
                }
            });
        }
    }

    /**
     * Every conversation event for the project triggers a quiet refetch. Completion and errors are
     * ignored, so a failed event stream just stops refreshing until the next resume subscribes
     * again.
     */
    public final class ConversationEventSubscriber extends ObservableSubscriber<ConversationEvent> {
        @Override
        public final void onNext(ConversationEvent conversationEvent) {
            UserProjectPresenter.this.fetchQuotes(false);
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onError(Throwable e) {
        }
    }
}

/*
 * Shows a one-row business page header and drives the review, bookmark, photo and check-in actions
 * started from it. Each action first checks login and account confirmation. When the user must be
 * sent to another screen, the request code returned by the view is stored as a pending request in
 * the data provider. A later activity result whose request code equals the pending type's value is
 * then resumed in handlePendingResult. The constructor subscribes to activity results, component
 * notifications and the business itself, and changes to business, consumerAlert or the check-in
 * rank are followed by update() so the header is rebuilt from getItem.
 */
package com.dalrolio.android.ui.activities.businesspage.newbizpage.contributions;

import com.dalrolio.android.analytics.PhotoUploader;
import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.appdata.webrequests.RequestActions;
import com.dalrolio.android.cache.CacheUpdater;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.components.HeaderViewHolder;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.datasource.user.UserCache;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.app.CheckInResponse;
import com.dalrolio.android.model.app.DataProvider;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.enums.BusinessPageNotification;
import com.dalrolio.android.model.contributions.enums.ContributionRequestType;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.model.enums.ReviewState;
import com.dalrolio.android.model.network.BookmarkResponse;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.services.ReviewSuggestionService;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.componentcommunication.ComponentNotification;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.componentcommunication.ComponentNotifier;
import com.dalrolio.android.ui.activities.support.ActivityResults.InterstitialResult;
import com.dalrolio.android.model.enums.PhotoUploadSource;
import com.dalrolio.android.util.SubscriptionUtils;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public class ContributionsComponent extends HeaderComponent
        implements ContributionsContract.Presenter {

    /**
     * Each status pairs a tint color with an icon resource for the check-in button;
     * getCheckInStatus picks one from the stored check-in rank.
     */
    public enum CheckInStatus {
        NOT_CHECKED_IN(R.color.black_extra_light_interface, R.drawable.check_in_24x24),
        USER_CHECKED_IN(R.color.red_dark_interface, R.drawable.check_in_24x24),
        REGULAR_CHECKED_IN(R.color.blue_regular_interface, R.drawable.regular_24x24),
        TOP_USER_CHECKED_IN(R.color.yellow_dark_interface, R.drawable.duke_24x24);

        int tintColor;
        int icon;

        CheckInStatus(int tintColor, int icon) {
            this.tintColor = tintColor;
            this.icon = icon;
        }

        /**
         * True for every status except NOT_CHECKED_IN, so regular and top-user ranks also count as
         * checked in.
         */
        public boolean isCheckedIn() {
            return this != NOT_CHECKED_IN;
        }
    }

    /**
     * Passed to the bookmark snackbar after a successful add, logging when the add-to-collection
     * prompt is shown and when it is dismissed.
     */
    private YelpSnackbar.Callback snackbarListener = new YelpSnackbar.Callback() {

        @Override
        public void onShown() {
            metricsManager.log(EventIri.CollectionsModalAddItemPrompt, "source", "business");
        }

        @Override
        public void onDismissed() {
            metricsManager.log(EventIri.CollectionsModalAddItemPromptDismiss, "source", "business");
        }
    };

    /**
     * Stays null until the first business load or activity result delivers one; getItem returns
     * null until then.
     */
    private Business business;
    private boolean consumerAlert;
    private final DataProvider dataProvider;
    private final ReviewSuggestionService requestManager;
    private final AdjustManager adjustManager;
    private final DataRepository businessService;
    private final MetricsManager metricsManager;
    private final CacheUpdater cacheUpdater;
    private final ContributionsContract.View view;
    private final RequestActions webRequests;
    /**
     * Last result delivered by the activity-result stream; handlePendingResult reads it.
     */
    private InterstitialResult pendingResult;
    /**
     * Taken from the data provider once at construction and reused for every check-in started from
     * the button.
     */
    private String checkInSource;
    /**
     * Kept so subscribeToBusiness can skip starting a second load while one is still subscribed.
     */
    private Subscription businessSubscription;
    private final UserCache refresher;
    /**
     * Chooses between the list-style and the regular header holder.
     */
    private final boolean listMode;

    private final ComponentNotifier notifier;
    private final PhotoUploader photoUploader;

    public ContributionsComponent(final DataProvider businessProvider,
                                  final RequestActions webRequests,
                                  final ReviewSuggestionService requestManager,
                                  final AdjustManager adjustManager,
                                  final DataRepository businessService,
                                  final MetricsManager metricsManager,
                                  final CacheUpdater cacheUpdater,
                                  final ContributionsContract.View view,
                                  final Observable<InterstitialResult> pendingResultObservable,
                                  final ComponentNotifier notifier,
                                  final Observable<ComponentNotification> notificationObservable,
                                  final UserCache refresher,
                                  final PhotoUploader photoUploader,
                                  final boolean listMode) {
        // All fields are assigned before the three subscriptions at the end. Their callbacks and
        // getBusinessObservable rely on requestManager, businessService and dataProvider being
        // set, and checkInSource reads dataProvider just after it is assigned.
        this.dataProvider = businessProvider;
        this.webRequests = webRequests;
        this.requestManager = requestManager;
        this.adjustManager = adjustManager;
        this.businessService = businessService;
        this.metricsManager = metricsManager;
        this.cacheUpdater = cacheUpdater;
        this.view = view;
        this.refresher = refresher;
        this.checkInSource = dataProvider.getSource();
        this.listMode = listMode;

        this.notifier = notifier;
        this.photoUploader = photoUploader;
        subscribeToActivityResults(pendingResultObservable);
        subscribeToNotifications(notificationObservable);
        subscribeToBusiness();
    }

    @Override
    public Object getPresenter(int index) {
        // The same presenter is returned whatever the index.
        return this;
    }

    @Override
    public Object getItem(int position) {
        // Builds a fresh snapshot of business, consumer-alert flag and check-in status on each
        // call; the position is ignored since getCount is always 1.
        return business == null ? null : new ContributionsHeader.Data(business,
                consumerAlert, getCheckInStatus());
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends HeaderViewHolder> getHolderType(int type) {
        return listMode ? ContributionsListHeader.class : ContributionsHeader.class;
    }

    @Override
    public void onWriteReviewClicked(ReviewSource source, int type) {
        // The caller's source can be replaced by the review state; see getReviewSource.
        ReviewSource src = getReviewSource(source);
        metricsManager.log(EventIri.BusinessReviewWrite, getParams(src.getSourceName()));
        // The view returns the request code of the screen it opened, stored as a pending Review
        // request.
        setContributionRequest(ContributionRequestType.Review,
                view.showWriteReview(business, type, src));
        update();
    }

    @Override
    public void onBookmarkClicked(String source) {
        // Reads business before any check, so this path needs the business already loaded.
        metricsManager.log(EventIri.BusinessToggleBookmark, business.getRequestId(), getParams(source));
        // Local copy used for the checks below, while the network callbacks read the field through
        // ContributionsComponent.this and so see whatever business is current when the response
        // arrives.
        Business business = this.business;
        if (webRequests.isLoggedIn()) {
            if (webRequests.isAccountConfirmed()) {
                // With the collections experiment on, the collection picker replaces the direct
                // add or remove request.
                if (ExperimentChecks.BOOKMARK_COLLECTIONS.isEnabled()) {
                    view.showAddToCollection(business, source);
                } else if (business.isBookmarked()) {
                    // Unbookmark business.
                    view.showProgressDialog(R.string.removing_bookmark_ellipsis);
                    metricsManager.log(EventIri.BusinessRemoveBookmark, this.business.getRequestId(),
                            getParams(null));
                    requestManager.subscribe(businessService.removeBookmark(dataProvider.getBusinessId()),
                            new DataSubscriber<Void>() {
                                @Override
                                public void onSuccess(Void response) {
                                    // The progress dialog is hidden on both success and error;
                                    // only success changes the bookmark flag, refreshes caches and
                                    // redraws.
                                    view.hideProgressDialog();
                                    ContributionsComponent.this.business.setBookmarked(false);
                                    updateCaches();
                                    update();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.hideProgressDialog();
                                }
                            });
                } else {
                    // Bookmark business.
                    view.showProgressDialog(R.string.adding_bookmark_ellipsis);
                    metricsManager.log(EventIri.BusinessAddBookmark, this.business.getRequestId(),
                            getParams(null));
                    requestManager.subscribe(businessService.addBookmark(dataProvider.getBusinessId()),
                            new DataSubscriber<BookmarkResponse>() {
                                @Override
                                public void onSuccess(BookmarkResponse response) {
                                    metricsManager.log(EventIri.BusinessAddBookmarkSuccess,
                                            "id", response.getBookmark().getId());
                                    view.hideProgressDialog();
                                    ContributionsComponent.this.business.setBookmarked(true);
                                    view.showBookmarkSnackbar(ContributionsComponent.this.business,
                                            snackbarListener);
                                    updateCaches();
                                    update();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.hideProgressDialog();
                                }
                            });
                    // Tracked when the add request is issued, not when it succeeds.
                    adjustManager.trackEvent(AdjustManager.YelpAdjustEvent.ADD_BOOKMARK);
                }
            } else {
                // Unconfirmed accounts get a confirm screen whose pending type records whether a
                // remove or an add was intended. After confirmation handlePendingResult re-runs
                // onBookmarkClicked with the "button_bar" source.
                if (business.isBookmarked()) {
                    setContributionRequest(ContributionRequestType.BookmarkRemoveAccountConfirm,
                            view.showRemoveBookmarkConfirmAccount());
                } else {
                    setContributionRequest(ContributionRequestType.BookmarkAddAccountConfirm,
                            view.showAddBookmarkConfirmAccount());
                }
            }
        } else {
            view.showBookmarkLogin(business);
        }
    }

    @Override
    public void onAddPhotoClicked() {
        metricsManager.log(EventIri.BusinessAddPhoto, business.getRequestId(), getParams("button_bar"));
        if (webRequests.isLoggedIn()) {
            if (webRequests.isAccountConfirmed()) {
                // Request code of the add media flow.
                setContributionRequest(ContributionRequestType.AddPhoto, 1058);
                photoUploader.setSource(PhotoUploadSource.BIZ_BUTTON_BAR);
                view.showAddPhoto(business, 1058);
                view.onAddPhotoStarted();
            } else {
                // Both fallbacks store a pending type that handlePendingResult turns back into
                // onAddPhotoClicked once the account is confirmed.
                setContributionRequest(ContributionRequestType.PhotoAddAccountConfirm,
                        view.showAddPhotoConfirmAccount());
            }
        } else {
            setContributionRequest(ContributionRequestType.ContextualLoginAddPhoto,
                    view.showAddPhotoLogin());
        }
    }

    @Override
    public void onCheckInClicked(String source) {
        metricsManager.log(EventIri.BusinessCheckIn, business.getRequestId(), getParams(source));
        // Logged-out and unconfirmed users both get the CheckInLogin pending type, only from
        // different screens. The CheckInLogin branch of handlePendingResult therefore opens the
        // check-in only if the account is confirmed by then.
        if (!webRequests.isLoggedIn()) {
            setContributionRequest(ContributionRequestType.CheckInLogin,
                    view.showCheckInLogin());
        } else {
            if (!webRequests.isAccountConfirmed()) {
                setContributionRequest(ContributionRequestType.CheckInLogin,
                        view.showCheckInConfirmAccount());
            } else {
                setContributionRequest(ContributionRequestType.CheckIn,
                        view.showCheckIn(business, checkInSource));
            }
        }
    }

    /**
     * Leaving the MY_BOOKMARKS collection also clears the bookmarked flag, so the bookmark state
     * stays in step with that collection.
     */
    public void onRemovedFromCollection(Collection collection) {
        business.removeCollectionIds(new String[]{collection.getId()});
        if (Collection.CollectionKind.MY_BOOKMARKS.equals(collection.getKind())) {
            business.setBookmarked(false);
        }
        updateCaches();
        update();
    }

    public void onAddedToCollection(Collection collection) {
        business.addCollectionIds(new String[]{collection.getId()});
        updateCaches();
        update();
    }

    /**
     * Pushes the locally changed business to the user cache and the cache updater, then tells the
     * view which business id changed.
     */
    private void updateCaches() {
        refresher.update(business);
        cacheUpdater.update(business);
        view.onBusinessUpdated(dataProvider.getBusinessId());
    }

    /**
     * Records the type together with the request code the view returned, for matching against a
     * later activity result.
     */
    private void setContributionRequest(ContributionRequestType type, int action) {
        dataProvider.setPendingRequest(type, action);
    }

    /**
     * A finished review turns a write into an edit or update. For example, a FINISHED_RECENTLY
     * state gives BizPageReviewsListEdit whatever source was passed. Any other state keeps the
     * caller's source.
     */
    private ReviewSource getReviewSource(ReviewSource source) {
        ReviewState state = business.getReviewState();
        ReviewSource result = source;
        if (ReviewState.FINISHED_RECENTLY.equals(state)) {
            result = ReviewSource.BizPageReviewsListEdit;
        } else if (ReviewState.FINISHED_NOT_RECENTLY.equals(state)) {
            result = ReviewSource.BizPageReviewsListUpdate;
        }
        return result;
    }

    private void subscribeToBusiness() {
        // Re-entry while a load is still subscribed does nothing, so repeated BUSINESS_UPDATED
        // notifications do not stack requests. Errors are ignored and keep the previous business,
        // which may still be null.
        if (!SubscriptionUtils.isSubscribed(businessSubscription)) {
            businessSubscription = requestManager.subscribe(getBusinessObservable(),
                    new DataSubscriber<Business>() {
                        @Override
                        public void onSuccess(Business response) {
                            business = response;
                            update();
                        }

                        @Override
                        public void onError(Throwable e) {}
                    });
        }
    }

    private void subscribeToActivityResults(Observable<InterstitialResult> resultObservable) {
        // The combining function stores the business it is given in the field and returns the
        // result unchanged. onSuccess then handles the result with that business in place.
        requestManager.subscribe(Observable.a(resultObservable,
                getBusinessObservable(), new Func2<InterstitialResult, Business, InterstitialResult>() {
            @Override
            public InterstitialResult call(InterstitialResult result, Business response) {
                business = response;
                return result;
            }
        }), new DataSubscriber<InterstitialResult>() {
            @Override
            public void onSuccess(InterstitialResult result) {
                pendingResult = result;
                handlePendingResult();
            }

            @Override
            public void onError(Throwable e) {}
        });
    }

    private void handlePendingResult() {
        // Results whose request code differs from the pending type's value are ignored. Types with
        // no case here, such as Review, also lead to no action.
        if (pendingResult != null) {
            if (pendingResult.getRequestCode() == dataProvider.getPendingRequestType().getValue()) {
                ContributionRequestType type = dataProvider.getPendingRequestType();
                switch (type) {
                    case CheckIn:
                        onCheckInResult(pendingResult);
                        break;

                    case CheckInLogin:
                        // Re-opens the check-in only when the login or confirm screen left the
                        // account confirmed; otherwise the result is dropped.
                        if (webRequests.isAccountConfirmed()) {
                            setContributionRequest(ContributionRequestType.CheckIn,
                                    view.showCheckIn(business));
                        }
                        break;

                    case ContextualLoginAddPhoto:
                    case PhotoAddAccountConfirm:
                        if (webRequests.isAccountConfirmed()) {
                            onAddPhotoClicked();
                        }
                        break;

                    case BookmarkAddAccountConfirm:
                    case BookmarkRemoveAccountConfirm:
                        if (webRequests.isAccountConfirmed()) {
                            onBookmarkClicked("button_bar");
                        }
                        break;

                    case AddPhoto:
                        // Only result code 3 restarts the add-photo flow; any other code from the
                        // add-media screen does nothing here.
                        switch (pendingResult.getResultCode()) {
                            case 3:
                                onAddPhotoClicked();
                                break;
                        }
                        break;
                }
            }
        }
    }

    private void onCheckInResult(final InterstitialResult result) {
        // When the check-in screen reports posted media, a MEDIA_ADDED header notification
        // carrying the result intent is posted for the other components.
        if (result.getData() != null && result.getData().getIntExtra("posted_media_count", 0) > 0) {
            ComponentNotification notification = new ComponentNotification(
                    BusinessPageNotification.MEDIA_ADDED);
            notification.setIntent(result.getData());
            notifier.post(notification);
        }
        // The result data decides the content solicitation type of the request, and the returned
        // rank is stored in the data provider. getCheckInStatus and the next update then show the
        // new check-in state, while errors are ignored.
        requestManager.subscribe(
                businessService.getCheckInResponse(BusinessContributionType.CHECK_IN
                        .getContentSolicitationType(result.getData())),
                new DataSubscriber<CheckInResponse>() {
                    @Override
                    public void onSuccess(CheckInResponse response) {
                        dataProvider.setCheckInRank(response.getCheckIn().getRank());
                        update();
                    }

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    private Observable<Business> getBusinessObservable() {
        // Each call builds a new request for the full business format of the provider's business
        // id.
        return businessService.getBusiness(dataProvider.getBusinessId(), BusinessFormatMode.FULL);
    }

    private Map<String, Object> getParams(String source) {
        // The id is always included and the source only when non-null. For example,
        // getParams(null) yields just id, while getParams("button_bar") adds source=button_bar.
        Map<String, Object> params = new com.dalrolio.android.n.a<>();
        params.put("id", dataProvider.getBusinessId());
        if (source != null) {
            params.put("source", source);
        }
        return params;
    }

    private void subscribeToNotifications(Observable<ComponentNotification> notificationObservable) {
        requestManager.subscribe(notificationObservable,
                new DataSubscriber<ComponentNotification>() {
                    @Override
                    public void onSuccess(ComponentNotification result) {
                        // Only two types are acted on: a consumer alert updates the flag and
                        // redraws, and a business update reloads the business through the guarded
                        // subscribe. Every other type is ignored.
                        if (result.getType().equals(
                                ComponentNotification.ComponentNotificationType.CONSUMER_ALERT)) {
                            consumerAlert = result.isConsumerAlert();
                            update();
                        }
                        if (result.getType().equals(
                                ComponentNotification.ComponentNotificationType.BUSINESS_UPDATED)) {
                            subscribeToBusiness();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    private CheckInStatus getCheckInStatus() {
        // A null rank means not checked in, REGULAR and TOP_USER get their own statuses, and any
        // other rank falls back to USER_CHECKED_IN.
        return dataProvider.getCheckInRank() == null ? CheckInStatus.NOT_CHECKED_IN : dataProvider.getCheckInRank()
                .equals(RankTitle.Rank.REGULAR) ? CheckInStatus.REGULAR_CHECKED_IN : dataProvider.getCheckInRank()
                .equals(RankTitle.Rank.TOP_USER) ? CheckInStatus.TOP_USER_CHECKED_IN :
                        CheckInStatus.USER_CHECKED_IN;
    }
}

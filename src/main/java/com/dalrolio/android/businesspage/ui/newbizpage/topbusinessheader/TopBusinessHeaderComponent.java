/*
 * Runs the top header of a business page. Construction registers a single-row header adapter and a
 * notifications component, subscribes to the page's notification and activity-result streams, and
 * starts the business and platform-order loads. When the business load and its joined logo load
 * succeed, businessPage is set and the check-in, reservation, media-upload and hours lookups start
 * from there. Several of these lookups add or remove entries in the shared notifications list that
 * headerFeature shows. loadReservations also runs on resume, and it returns early while
 * businessPage is still null. Click callbacks log analytics and hand navigation to the router.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.topbusinessheader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.work.WorkInfo;

import com.dalrolio.android.config.ConfigRepository;
import com.dalrolio.android.aj1.s;
import com.dalrolio.android.analytics.bizaction.BizActions;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.metrics.AnalyticsTracker;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.apis.mobileapi.models.BusinessLogoResponse;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdatabase.AppDatabase;
import com.dalrolio.android.aw.j;
import com.dalrolio.android.bento.components.ComponentNotification;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;
import com.dalrolio.android.bizdata.BizFeatures;
import com.dalrolio.android.bizpage.BizPageRepository;
import com.dalrolio.android.bizdetails.BusinessDetailsRepository;
import com.dalrolio.android.bizheader.ActivityResultCombiner;
import com.dalrolio.android.bizheader.ActivityResultSubscriber;
import com.dalrolio.android.bizheader.BizPageHeaderRouter;
import com.dalrolio.android.bizheader.BusinessLogoZipper;
import com.dalrolio.android.bizheader.ComponentNotificationSubscriber;
import com.dalrolio.android.bizheader.HeaderLoadingCombiner;
import com.dalrolio.android.bizheader.HeaderViewModelFactory;
import com.dalrolio.android.bizheader.HoursErrorCallback;
import com.dalrolio.android.bizheader.HoursLoadedCallback;
import com.dalrolio.android.bizheader.LastCheckInObserver;
import com.dalrolio.android.bizheader.PlatformOrderMapper;
import com.dalrolio.android.bizheader.ReservationStatusUtil;
import com.dalrolio.android.bizheader.RetryLoadListener;
import com.dalrolio.android.bizheader.ShowHoursCallback;
import com.dalrolio.android.bizheader.TopBusinessHeaderFormatter;
import com.dalrolio.android.bizheader.TopBusinessHeaderNotificationsComponent;
import com.dalrolio.android.bizheader.TopBusinessHeaderPresenter;
import com.dalrolio.android.bizheader.TopBusinessHeaderRouter;
import com.dalrolio.android.bizheader.TopBusinessHeaderViewHolder;
import com.dalrolio.android.bizheader.TopBusinessHeaderViewModel;
import com.dalrolio.android.bizheader.VisitRefreshConsumer;
import com.dalrolio.android.bizhours.HoursUtil;
import com.dalrolio.android.bizmodel.Business2;
import com.dalrolio.android.bizmodel.SpecialHoursPeriod;
import com.dalrolio.android.bizpagelayout.ComponentScroller;
import com.dalrolio.android.bizpagelayout.HeaderBinder;
import com.dalrolio.android.bizpagemodels.BizPageComponentViewModel;
import com.dalrolio.android.bizpagemodels.BizPageViewModel;
import com.dalrolio.android.bizpageperf.ComponentLoadReporter;
import com.dalrolio.android.bizpageperf.ComponentLoadTracker;
import com.dalrolio.android.bizpagetoggles.BizPageToggles;
import com.dalrolio.android.businesspage.cosmo.BizPageCosmoLibrary;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.componentevents.ComponentNotifier;
import com.dalrolio.android.confirmation.ConfirmationViewModel;
import com.dalrolio.android.connectionevents.ConnectionTappedEvent;
import com.dalrolio.android.cosmo.CosmoComponent;
import com.dalrolio.android.cosmo.CosmoComponentConfig;
import com.dalrolio.android.cosmo.CosmoLibrary;
import com.dalrolio.android.cosmoparams.CosmoParameter;
import com.dalrolio.android.database.adapters.reservations.AdapterReservation;
import com.dalrolio.android.dbtasks.DatabaseCallable;
import com.dalrolio.android.dbtasks.DatabaseDispatchers;
import com.dalrolio.android.dbtasks.DatabaseTask;
import com.dalrolio.android.emailconfirm.EmailConfirmationState;
import com.dalrolio.android.engagementevents.ProductEngagementEvent;
import com.dalrolio.android.analytics.EventPublisher;
import com.dalrolio.android.experimentclient.ExperimentRepository;
import com.dalrolio.android.experimentdefs.ExperimentDefinition;
import com.dalrolio.android.experimentdefs.MediaExperiments;
import com.dalrolio.android.experimentparams.ExperimentParameter;
import com.dalrolio.android.experiments.bunsen.ProductType;
import com.dalrolio.android.experiments.bunsen.ProfileProductEngagementActionSource;
import com.dalrolio.android.experiments.bunsen.ProfileProductEngagementActionType;
import com.dalrolio.android.headerconfig.HeaderConfig;
import com.dalrolio.android.headercosmo.TopBusinessHeaderCosmoConfig;
import com.dalrolio.android.headerparams.TopBusinessHeaderParams;
import com.dalrolio.android.hj1.l;
import com.dalrolio.android.hours.HoursLoader;
import com.dalrolio.android.kj1.r;
import com.dalrolio.android.localization.LocalizedFormatter;
import com.dalrolio.android.logo.BusinessLogoFeature;
import com.dalrolio.android.media.BusinessMediaRepository;
import com.dalrolio.android.mediaevents.MediaUploadBannerEvent;
import com.dalrolio.android.mediaupload.MediaUploadRepository;
import com.dalrolio.android.mediaupload.MediaUploadStatusListener;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.bizpage.enums.BusinessPageNotification;
import com.dalrolio.android.model.bizpage.enums.TopBusinessHeaderRequestType;
import com.dalrolio.android.model.bizpage.network.BizPageModel;
import com.dalrolio.android.model.reservations.network.Reservation;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.naming.NamedComponent;
import com.dalrolio.android.reservationqueries.DeleteBusinessReservations;
import com.dalrolio.android.reservationqueries.FindBusinessReservation;
import com.dalrolio.android.reservationrequests.ReservationsRequest;
import com.dalrolio.android.reservationstore.StoredReservation;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.transaction.util.PlatformUtil;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.utils.ConnectionType;
import com.dalrolio.android.visits.Visit;
import com.dalrolio.android.waitlist.WaitlistActions;
import com.dalrolio.android.waitlist.WaitlistUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopBusinessHeaderComponent extends j implements TopBusinessHeaderPresenter, androidx.lifecycle.DefaultLifecycleObserver,
        NamedComponent, CosmoComponent, MediaUploadStatusListener {

    /**
     * Target handed to the scroller when the uploading banner is tapped while uploads are in
     * progress.
     */
    public com.dalrolio.android.aw.h componentAdapter;
    public final ComponentScroller adapterRegistry;
    public WaitlistActions.Pending pendingIntent;
    public Intent resultIntent;
    public final HeaderBinder headerBinder;
    public final BizPageToggles toggles;
    /**
     * Null until the success path of loadBusinessPage assigns it. Most click handlers, the
     * reservation callbacks and updateNotifications read it without a null check, so they rely on
     * that load having succeeded first.
     */
    public BizPageModel businessPage;
    public final ComponentLoadTracker lifecycleProvider;
    public final ComponentLoadReporter lifecycleSource;
    /**
     * Subscription for the business media request made on each successful load. Its state is
     * passed to b1.e.d to decide whether a new request is started.
     */
    public io.reactivex.rxjava3.disposables.Disposable logoDisposable;
    public final org.koin.core.scope.Scope injectionScope;
    public final BizPageComponentViewModel viewModel;
    public final SubscriptionManager rxSubscriber;
    public ErrorPanelComponent errorPanel;
    /**
     * Refresh subscription for the active visit. scheduleOnMyWayTimer disposes the old one before
     * storing a new one, so at most one is held here at a time.
     */
    public l refreshDisposable;
    /**
     * Copied into bizState by applyPendingState, but only when it is non-null and non-empty.
     */
    public String lastCheckInId;
    /**
     * Stored by loadCheckInToken on success. applyPendingState passes it through the formatter
     * when it is non-empty.
     */
    public String checkInToken;
    public final TopBusinessHeaderRouter navigator;
    public final AdapterReservation reservationAdapter;
    /**
     * Captured once at construction. The special-hours check reads its time, so "now" there is the
     * moment this component was built.
     */
    public final Calendar calendar;
    /**
     * Snapshot of the static EmailConfirmationState.showBanner taken at construction. Dismissing
     * the banner later clears the static flag but not this copy.
     */
    public final boolean emailConfirmationNeeded;
    public final ResourceProvider utils;
    /**
     * Created anew on each successful load. onHoursHeaderClicked reuses it, so a tap requires that
     * a load has succeeded.
     */
    public HoursLoader hoursPresenter;
    public String statusLabel;
    /**
     * These dependencies are obtained by class through cq1.a.c. Each use reads them through
     * getValue().
     */
    public final com.dalrolio.android.xk1.d<BusinessMediaRepository> mediaService = com.dalrolio.android.cq1.a.c(BusinessMediaRepository.class);
    public final ComponentNotifier componentHost;
    public final com.dalrolio.android.xk1.d<ApplicationSettings> appSettings = com.dalrolio.android.cq1.a.c(ApplicationSettings.class);
    public final com.dalrolio.android.xk1.d<BusinessDetailsRepository> bizDetailRepository = com.dalrolio.android.cq1.a.c(BusinessDetailsRepository.class);
    public final com.dalrolio.android.xk1.d<ExperimentRepository> experimentRepository = com.dalrolio.android.cq1.a.c(ExperimentRepository.class);
    public final com.dalrolio.android.xk1.d<BizPageRepository> businessRepository = com.dalrolio.android.cq1.a.c(BizPageRepository.class);
    public final com.dalrolio.android.xk1.d<DataRepository> bizPageRepository = com.dalrolio.android.cq1.a.c(DataRepository.class);
    public final com.dalrolio.android.xk1.d<MediaUploadRepository> mediaUploadRepository = com.dalrolio.android.cq1.a.c(MediaUploadRepository.class);
    public final com.dalrolio.android.xk1.d<AnalyticsTracker> iriTracker = com.dalrolio.android.cq1.a.c(AnalyticsTracker.class);
    public final com.dalrolio.android.xk1.d<ConfigRepository> accountState = com.dalrolio.android.cq1.a.c(ConfigRepository.class);
    public final com.dalrolio.android.xk1.d<LocaleSettings> localeSettings = com.dalrolio.android.cq1.a.c(LocaleSettings.class);
    public final com.dalrolio.android.xk1.d<BizFeatures.Provider> featureFlags = com.dalrolio.android.cq1.a.c(BizFeatures.Provider.class);
    public final com.dalrolio.android.xk1.d<EventPublisher> actionLogger = com.dalrolio.android.cq1.a.c(EventPublisher.class);
    public final com.dalrolio.android.xk1.d<LocalizedFormatter> platformConfig = com.dalrolio.android.cq1.a.c(LocalizedFormatter.class);
    public final com.dalrolio.android.xk1.d<CosmoLibrary> cosmoBridge = com.dalrolio.android.cq1.a.c(CosmoLibrary.class);
    /**
     * Last non-empty list of platform orders. Its size sets how many PLATFORM_ORDER_STATUS entries
     * the notifications list holds.
     */
    public final ArrayList platformOrders = new ArrayList<>();
    /**
     * Ordered banner list shown by headerFeature. Entries may repeat, for example one order-status
     * entry per order, and entries inserted at index 0 come before older ones.
     */
    public final ArrayList<BusinessPageNotification> notifications;
    public final TopBusinessHeaderNotificationsComponent headerFeature;

    /**
     * Holds the forceRefresh flag of the most recently failed load. getCosmoConfig reports it as
     * forceRefresh.
     */
    public boolean forceFullLoad;
    /**
     * True only when both the logo toggle and BusinessLogoFeature are enabled. It is recomputed on
     * each successful load.
     */
    public boolean isEligible;
    public final NotificationAdapter notificationAdapter;
    /**
     * Set to true only when HeaderConfig is enabled. On a successful load it makes the code
     * request the check-in status instead of the check-in token.
     */
    public boolean showConfirmBanner;
    /**
     * Receives reservation refresh results from ReservationsRequest, both the single-id request
     * and the per-business one built in loadReservations.
     */
    public final ApiRequest.Callbacks reservationListener;

    /**
     * Header adapter that always reports one row. That row is bound to TopBusinessHeaderViewHolder
     * with this component as presenter and bizState as its data. bizState stays null until it is
     * assigned.
     */
    public final class NotificationAdapter extends com.dalrolio.android.aw.h {
        public final TopBusinessHeaderFormatter dataSource;
        /**
         * Loading flag source. The success path of loadBusinessPage starts it with a FALSE value
         * ahead of anything it emits.
         */
        public final com.dalrolio.android.yj1.a<Boolean> loadingSubject;
        public TopBusinessHeaderViewModel bizState;
        /**
         * Defaults to true, and this class never changes it. It is passed into
         * HeaderViewModelFactory together with showNotifications.
         */
        public boolean showHeader;
        /**
         * Defaults to false and turned on by the constructor only when HeaderConfig is enabled.
         */
        public boolean showNotifications;

        public NotificationAdapter(TopBusinessHeaderFormatter formatter) {
            this.loadingSubject = com.dalrolio.android.yj1.a.v();
            this.bizState = null;
            this.showHeader = true;
            this.showNotifications = false;
            this.dataSource = formatter;
        }

        /**
         * Writes the component's pending check-in data into the existing header model and then
         * calls gd(). While bizState is null it does nothing, so a token that arrives earlier is
         * kept only in checkInToken. For example, lastCheckInId "" with checkInToken "t1" updates
         * only checkInText.
         */
        public static void applyPendingState(NotificationAdapter notificationAdapter) {
            if (notificationAdapter.bizState != null) {
                TopBusinessHeaderComponent component = notificationAdapter.outerComponent();
                String checkInId = component.lastCheckInId;
                if (checkInId != null && !checkInId.isEmpty()) {
                    notificationAdapter.bizState.lastCheckIn = component.lastCheckInId;
                }
                String token = component.checkInToken;
                if (token != null && !token.isEmpty()) {
                    TopBusinessHeaderViewModel state = notificationAdapter.bizState;
                    String currentToken = component.checkInToken;
                    state.checkInText = notificationAdapter.dataSource.formatCheckIn(currentToken);
                }
                notificationAdapter.gd();
            }
        }

        /**
         * Every position maps to the same view holder class, since getCount is always 1.
         */
        @Override
        public final Class<? extends com.dalrolio.android.aw.k<TopBusinessHeaderPresenter, TopBusinessHeaderViewModel>> ti(int position) {
            return TopBusinessHeaderViewHolder.class;
        }

        @Override
        public final int getCount() {
            return 1;
        }

        /**
         * Returns bizState for any position, including null before it is assigned.
         */
        @Override
        public final Object vi(int position) {
            return this.bizState;
        }

        /**
         * The outer component acts as presenter for the view holder.
         */
        @Override
        public final Object yi(int position) {
            return TopBusinessHeaderComponent.this;
        }

        /**
         * Lets the static applyPendingState and the load callbacks reach the enclosing component
         * from an adapter instance.
         */
        private TopBusinessHeaderComponent outerComponent() {
            return TopBusinessHeaderComponent.this;
        }
    }

    /**
     * Order matters here. Fields and child components are set up first and the stream
     * subscriptions are made next. Only then do the business and platform-order loads start, so
     * their callbacks find the adapters, the subscriber and the notifications list already in
     * place.
     */
    public TopBusinessHeaderComponent(org.koin.core.scope.Scope scope, ComponentScroller scroller, HeaderBinder binder,
            BizPageComponentViewModel componentViewModel, ComponentNotifier notifier) {
        this.isEligible = false;
        this.showConfirmBanner = false;
        this.forceFullLoad = false;
        this.notifications = new ArrayList<>();
        // Reconciles the reservation list returned by the network with the stored rows and the
        // active visit, then recomputes the reservation banners.
        this.reservationListener = new ApiRequest.Callbacks() {
            @Override
            public final void onRequestError(ApiRequest request, ApiException error) {
                // On error the current active visit is kept and another refresh is scheduled from
                // it.
                TopBusinessHeaderComponent.scheduleOnMyWayTimer(TopBusinessHeaderComponent.this);
            }

            @Override
            public final void onRequestSuccess(ApiRequest request, Object result) {
                // The result must be a non-null List of Reservation. Calling isEmpty on it picks
                // between reconciling open visits and deleting stored rows.
                List list = (List) result;
                boolean empty = list.isEmpty();
                boolean activeVisitSet = false;
                TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                if (!empty) {
                    // A reservation is considered only if it has a waitlist type or a type
                    // containing "onmyway". A reservation whose type is neither is skipped.
                    for (Reservation reservation : (List<Reservation>) list) {
                        if (!WaitlistUtil.isWaitlistType(reservation.type)) {
                            String type = reservation.type;
                            if (type == null || !type.contains("onmyway")) {
                                continue;
                            }
                        }
                        // An empty endedAt marks a visit still in progress. Every such visit is
                        // saved, but only the first becomes active. For example, the list [ended
                        // waitlist, open onmyway, open waitlist] saves the last two and makes the
                        // onmyway one active.
                        if (TextUtils.isEmpty(reservation.endedAt)) {
                            AppData.instance().getDatabase().reservationAdapter.saveReservation(component.businessPage.id, reservation);
                            if (!activeVisitSet) {
                                component.businessPage.setActiveVisit(reservation);
                                activeVisitSet = true;
                            }
                        }
                    }
                    // No open waitlist or onmyway visit came back. A leftover active visit of
                    // those kinds is removed from reservations and cleared, while active visits of
                    // other kinds are kept.
                    if (!activeVisitSet) {
                        Visit visit = component.businessPage.activeVisit;
                        if (visit != null && (WaitlistUtil.isWaitlistType(visit.type)
                                || (component.businessPage.activeVisit.type != null
                                && component.businessPage.activeVisit.type.contains("onmyway")))) {
                            Business2 business = component.businessPage;
                            business.reservations.remove(business.activeVisit);
                            component.businessPage.setActiveVisit(null);
                        }
                    }
                    // Runs after reconciling, so the refresh follows the visit that is now active.
                    // It does nothing when there is none.
                    TopBusinessHeaderComponent.scheduleOnMyWayTimer(component);
                } else {
                    // An empty response means the business has no reservations left. Its stored
                    // rows are deleted in the background by a DatabaseTask, which is given the
                    // adapter's current task.
                    AdapterReservation adapter = AppData.instance().getDatabase().reservationAdapter;
                    String businessId = component.businessPage.id;
                    DeleteBusinessReservations deleteTask = new DeleteBusinessReservations(adapter, businessId);
                    AsyncTask currentTask = adapter.currentTask;
                    new DatabaseTask(currentTask, null, deleteTask).execute(new Void[0]);
                    Visit visit = component.businessPage.activeVisit;
                    // The same leftover-visit cleanup as the non-empty branch. Here no timer is
                    // scheduled afterwards.
                    if (visit != null && (WaitlistUtil.isWaitlistType(visit.type)
                            || (component.businessPage.activeVisit.type != null
                            && component.businessPage.activeVisit.type.contains("onmyway")))) {
                        Business2 business = component.businessPage;
                        business.reservations.remove(business.activeVisit);
                        component.businessPage.setActiveVisit(null);
                    }
                }
                // Both success branches end by rebuilding the reservation banners from the updated
                // reservations.
                component.updateNotifications();
            }
        };
        this.adapterRegistry = scroller;
        this.headerBinder = binder;
        this.toggles = scope.d(BizPageToggles.class);
        this.lifecycleProvider = scope.d(ComponentLoadTracker.class);
        this.lifecycleSource = scope.d(ComponentLoadReporter.class);
        this.injectionScope = scope;
        this.viewModel = componentViewModel;
        this.rxSubscriber = scope.d(SubscriptionManager.class);
        this.navigator = scope.d(BizPageHeaderRouter.class);
        // The reservation adapter comes from the shared AppDatabase, not from the page scope.
        // loadReservations queries it.
        this.reservationAdapter = com.dalrolio.android.cq1.a.c(AppDatabase.class).getValue().reservationAdapter;
        this.calendar = Calendar.getInstance();
        this.emailConfirmationNeeded = EmailConfirmationState.showBanner;
        this.utils = scope.d(ResourceProvider.class);
        this.componentHost = notifier;
        LocaleSettings locale = this.localeSettings.getValue();
        Context context = AppData.instance();
        // The locale preferences are created on first use and stored back on the shared
        // LocaleSettings, so later readers reuse the same instance.
        if (locale.preferences == null) {
            locale.preferences = context.getSharedPreferences("yelp.android.locale", 0);
        }
        SharedPreferences preferences = locale.preferences;
        // The formatter is given the platform formatter, the locale settings, the resource
        // provider and those preferences. applyPendingState later uses it to format the check-in
        // token.
        this.notificationAdapter = new NotificationAdapter(new TopBusinessHeaderFormatter(this.platformConfig.getValue(),
                this.localeSettings.getValue(), this.utils, preferences));
        this.headerFeature = new TopBusinessHeaderNotificationsComponent(this);
        Pi(this.notificationAdapter);
        Pi(this.headerFeature);
        // When HeaderConfig is enabled, both the check-in-status path and the adapter's
        // notification display are switched on. When it is disabled, both keep their false
        // defaults.
        boolean headerEnabled = scope.d(HeaderConfig.class).enabled;
        if (headerEnabled) {
            this.showConfirmBanner = headerEnabled;
            this.notificationAdapter.showNotifications = headerEnabled;
        }
        // Page-level component notifications are delivered to ComponentNotificationSubscriber.
        // Each subscription goes through rxSubscriber, which holds it.
        this.rxSubscriber.subscribeFlowable((io.reactivex.rxjava3.core.Flowable) org.koin.core.scope.Scope.e(scope, io.reactivex.rxjava3.core.Flowable.class,
                com.dalrolio.android.gm.d.j("BizPageComponentNotificationFlowable"), 4), new ComponentNotificationSubscriber(this));
        // The activity-result stream and the business observed in FULL format are passed to
        // Flowable.b with an ActivityResultCombiner, and the output goes to
        // ActivityResultSubscriber.
        this.rxSubscriber.subscribeFlowable(io.reactivex.rxjava3.core.Flowable.b((io.reactivex.rxjava3.core.Flowable) org.koin.core.scope.Scope.e(scope,
                io.reactivex.rxjava3.core.Flowable.class, com.dalrolio.android.gm.d.j("BizPageActivityResultFlowable"), 4),
                this.bizPageRepository.getValue().observeBusiness(componentViewModel.businessId, BusinessFormatMode.FULL).p(),
                new ActivityResultCombiner(this)), new ActivityResultSubscriber(this));
        // The first load passes forceRefresh as false. The platform-order load is independent of
        // it and starts right away.
        loadBusinessPage(false);
        loadPlatformOrders();
    }

    /**
     * Logs a more-info tap. It then reuses hoursPresenter, swapping the callbacks set during the
     * page load for show-hours and error callbacks, and requests the hours again.
     */
    @Override
    public final void onHoursHeaderClicked() {
        this.actionLogger.getValue().publish(new ConnectionTappedEvent(this.businessPage.id, ConnectionType.MORE_INFO_CONNECTION_TYPE.getValue(), null));
        HoursLoader hoursLoader = this.hoursPresenter;
        hoursLoader.onLoaded = new ShowHoursCallback(this);
        hoursLoader.onError = new HoursErrorCallback(this);
        hoursLoader.load(this.viewModel.businessId);
        this.iriTracker.getValue().sendEvent(EventIri.BusinessHoursHeaderTapped, "business_id", this.viewModel.businessId);
    }

    /**
     * Logs both the business id and the order id before the router opens the order status.
     */
    @Override
    public final void onOrderStatusBannerClicked(String orderId) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("business_id", this.viewModel.businessId);
        arrayMap.put("order_id", orderId);
        this.iriTracker.getValue().sendEventWithParams(EventIri.BusinessOrderStatusBannerTapped, null, arrayMap);
        this.navigator.showOrderStatus(orderId);
    }

    /**
     * Passes the display name for the current locale along with the detail strings.
     */
    @Override
    public final void onDetailsClicked(ArrayList<String> details) {
        this.navigator.showDetails(this.businessPage.getDisplayName(this.localeSettings.getValue()), details);
    }

    /**
     * This banner and the renovated banner both open movedToBusinessId. The recently-moved and
     * recently-renovated banners open previousBusinessId instead.
     */
    @Override
    public final void onMovedBannerClicked() {
        this.navigator.openBusiness(this.businessPage.movedToBusinessId);
    }

    @Override
    public final void onLogoClicked() {
        this.iriTracker.getValue().sendEvent(EventIri.BusinessLogoTapped, "id", this.businessPage.id);
    }

    /**
     * Logs a review-write event with the draft source, then opens the draft with its saved rating.
     * The router's request code is passed to setValue on REVIEW_DRAFT, which is stored on the view
     * model for getCosmoConfig to report.
     */
    @Override
    public final void onFinishReviewDraftClicked() {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        BizPageViewModel pageViewModel = this.viewModel;
        arrayMap.put("id", pageViewModel.businessId);
        arrayMap.put("source", "business/notification/draft");
        this.iriTracker.getValue().sendEventWithParams(EventIri.BusinessReviewWrite, null, arrayMap);
        TopBusinessHeaderRequestType topBusinessHeaderRequestType = TopBusinessHeaderRequestType.REVIEW_DRAFT;
        BizPageModel bizPageModel = this.businessPage;
        int rating = bizPageModel.draftReviewRating;
        int requestCode = this.navigator.finishReviewDraft(bizPageModel, rating);
        pageViewModel.requestType = topBusinessHeaderRequestType;
        topBusinessHeaderRequestType.setValue(requestCode);
    }

    /**
     * Publishes a view engagement for the business logo with the biz-details source.
     */
    @Override
    public final void onLogoViewed() {
        this.actionLogger.getValue().publish(new ProductEngagementEvent(this.businessPage.id, ProductType.BUSINESS_LOGO.getValue(), ProfileProductEngagementActionType.VIEW.getValue(), ProfileProductEngagementActionSource.BIZ_DETAILS.getValue(), null));
    }

    /**
     * Only posts a page notification. This component's own lists are left unchanged.
     */
    @Override
    public final void onMediaUploadRetriedOrDeleted() {
        ComponentNotification componentNotification = new ComponentNotification(ComponentNotification.ComponentNotificationType.MEDIA_UPLOAD_RETRIED_OR_DELETED);
        this.componentHost.post(componentNotification);
    }

    /**
     * Logs the error banner tap and lets the router show the upload error, with this component
     * passed as listener.
     */
    @Override
    public final void onMediaUploadErrorClicked() {
        this.actionLogger.getValue().publish(new MediaUploadBannerEvent(this.businessPage.id, "error"));
        this.navigator.showMediaUploadError(this.businessPage.id, this);
    }

    @Override
    public final void onRenovatedBannerClicked() {
        this.navigator.openBusiness(this.businessPage.movedToBusinessId);
    }

    @Override
    public final CosmoLibrary getCosmoLibrary() {
        return this.cosmoBridge.getValue();
    }

    @Override
    public final Object getScope() {
        return this.injectionScope;
    }

    /**
     * Logs the tap every time, but scrolls only once loadMediaUploadNotifications has seen an
     * active upload.
     */
    @Override
    public final void onMediaUploadingClicked() {
        this.actionLogger.getValue().publish(new MediaUploadBannerEvent(this.businessPage.id, "uploading"));
        if (this.viewModel.hasUploadsInProgress) {
            this.adapterRegistry.scrollTo(this.componentAdapter);
        }
    }

    /**
     * Clears the static flag, which affects components created afterwards. This instance's
     * emailConfirmationNeeded copy stays as it was.
     */
    @Override
    public final void onConfirmEmailBannerDismissed() {
        EmailConfirmationState.showBanner = false;
        this.iriTracker.getValue().sendEvent(EventIri.ConfirmEmailBannerDismissed, "source", "biz_page");
    }

    /**
     * Does nothing without an active visit or when refreshSeconds is 0 or less. Otherwise it
     * disposes any earlier refresh subscription and stores a new one built from refreshSeconds in
     * seconds on Schedulers.b_4, whose emissions go to VisitRefreshConsumer. For example,
     * refreshSeconds 30 replaces the old subscription with one built from 30 seconds.
     */
    public static void scheduleOnMyWayTimer(TopBusinessHeaderComponent component) {
        // businessPage must already be set, because the reservation callbacks that call this read
        // it directly.
        Visit visit = component.businessPage.activeVisit;
        if (visit != null && visit.refreshSeconds > 0) {
            l disposable = component.refreshDisposable;
            if (disposable != null) {
                DisposableHelper.dispose(disposable);
            }
            component.refreshDisposable = (l) io.reactivex.rxjava3.core.Observable.s(visit.refreshSeconds, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b_4)
                    .n(new VisitRefreshConsumer(component), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }

    /**
     * Logs the business and visit ids, then opens the visit through the router.
     */
    @Override
    public final void onOnMyWayClicked(Reservation reservation) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("biz_id", this.viewModel.businessId);
        hashMap.put("visit_id", reservation.visitId);
        this.iriTracker.getValue().sendEventWithParams(EventIri.WaitlistBizPageOnMyWay, null, hashMap);
        this.navigator.showVisit(reservation.visitId);
    }

    /**
     * Requests the check-in token, passing o a 3-second limit expressed as 3000 milliseconds.
     * Errors are ignored, leaving checkInToken as it was. On success the token is stored and
     * pushed into the header model.
     */
    public final void loadCheckInToken() {
        com.dalrolio.android.nj1.z tokenSingle = this.businessRepository.getValue().getCheckInToken(this.viewModel.businessId)
                .o(TimeUnit.SECONDS.toMillis(3L), TimeUnit.MILLISECONDS);
        com.dalrolio.android.tj1.d observer = new com.dalrolio.android.tj1.d() {
            @Override
            public final void onError(Throwable error) {
            }

            @Override
            public final void onSuccess(Object result) {
                String token = (String) result;
                TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                component.checkInToken = token;
                NotificationAdapter.applyPendingState(component.notificationAdapter);
            }
        };
        this.rxSubscriber.subscribeSingle(tokenSingle, observer);
    }

    /**
     * Builds the business request first, but subscribes to nothing when the business id is null or
     * empty. In that case no header, error panel or load report is produced.
     */
    public final void loadBusinessPage(final boolean forceRefresh) {
        DataRepository repository = this.bizPageRepository.getValue();
        BizPageViewModel pageViewModel = this.viewModel;
        s<BizPageModel> businessSingle = repository.getBusiness(pageViewModel.businessId, BusinessFormatMode.FULL, forceRefresh);
        String businessId = pageViewModel.businessId;
        if (businessId != null && !businessId.isEmpty()) {
            // The last check-in is subscribed on its own, so its result does not wait for the
            // business or logo request.
            r lastCheckIn = this.businessRepository.getValue().getLastCheckIn(pageViewModel.businessId);
            LastCheckInObserver checkInObserver = new LastCheckInObserver(this);
            SubscriptionManager subscriptions = this.rxSubscriber;
            subscriptions.subscribeSingle(lastCheckIn, checkInObserver);
            // Business and logo requests are joined through s.u with a BusinessLogoZipper. The
            // success observer reads the business from a_4 and the logo response from b of the
            // resulting pair.
            subscriptions.subscribeSingle(s.u(businessSingle, this.bizDetailRepository.getValue().getBusinessLogo(pageViewModel.businessId),
                    new BusinessLogoZipper()), new com.dalrolio.android.tj1.d() {
                @Override
                public final void onError(Throwable error) {
                    TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                    String currentBusinessId = component.viewModel.businessId;
                    // The failed load's flag is saved for getCosmoConfig and also handed to the
                    // retry listener, so a retry repeats the same forceRefresh choice.
                    boolean retryForceRefresh = component.forceFullLoad = forceRefresh;
                    // Errors of the exception type the type lookup accepts map to their own error
                    // type. Any other throwable shows the generic error.
                    ErrorType errorType = error instanceof YelpException ? ErrorType.getTypeFromException((YelpException) error)
                            : ErrorType.GENERIC_ERROR;
                    // A new ErrorPanelComponent is created and passed to Pi only when Xa returns
                    // false for the current panel.
                    if (!component.Xa(component.errorPanel)) {
                        component.Pi(component.errorPanel = new ErrorPanelComponent(errorType,
                                new RetryLoadListener(component, retryForceRefresh), 0));
                    }
                    com.dalrolio.android.c2.i0.e(component, error);
                    // Failure reports to the load tracker and reporter through p1.g.d. The success
                    // path calls p1.g.e with the same pair.
                    com.dalrolio.android.p1.g.d(component, component.lifecycleProvider, component.lifecycleSource);
                }

                @Override
                public final void onSuccess(Object result) {
                    com.dalrolio.android.t4.d pair = (com.dalrolio.android.t4.d) result;
                    TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                    component.isEligible = component.toggles.logoEnabled && BusinessLogoFeature.isEnabled();
                    BizPageModel bizPageModel = (BizPageModel) pair.a_4;
                    BusinessLogoResponse businessLogoResponse = (BusinessLogoResponse) pair.b;
                    // businessPage is assigned before every loader started below, because they
                    // read it.
                    component.businessPage = bizPageModel;
                    boolean waitlistEnabled = bizPageModel.isWaitlistEnabled();
                    BizPageViewModel currentViewModel = component.viewModel;
                    currentViewModel.waitlistEnabled = waitlistEnabled;
                    String pageBusinessId = bizPageModel.id;
                    boolean logoLoading = com.dalrolio.android.b1.e.d(component.logoDisposable);
                    SubscriptionManager pageSubscriptions = component.rxSubscriber;
                    // The media request is made only when b1.e.d returns false for the stored
                    // subscription, and its new subscription replaces the stored one.
                    if (!logoLoading) {
                        component.logoDisposable = pageSubscriptions.subscribeSingle(
                                component.mediaService.getValue().getBusinessMedia(pageBusinessId, null),
                                new BusinessMediaObserver(component));
                    }
                    NotificationAdapter adapter = component.notificationAdapter;
                    TopBusinessHeaderComponent owner = adapter.outerComponent();
                    SubscriptionManager ownerSubscriptions = owner.rxSubscriber;
                    boolean showHeader = adapter.showHeader;
                    boolean showNotifications = adapter.showNotifications;
                    boolean eligible = owner.isEligible;
                    // The factory is given the adapter flags and eligibility as they stand now.
                    // Later changes to them do not reach this header stream.
                    HeaderViewModelFactory viewModelFactory = new HeaderViewModelFactory(adapter, bizPageModel,
                            businessLogoResponse, showHeader, showNotifications, eligible);
                    io.reactivex.rxjava3.core.Flowable headerFlowable = new com.dalrolio.android.nj1.r<>(viewModelFactory).p();
                    com.dalrolio.android.yj1.a<Boolean> loadingSubject = adapter.loadingSubject;
                    // header state is re-emitted whenever the loading flag changes
                    ownerSubscriptions.subscribeFlowable(io.reactivex.rxjava3.core.Flowable.b(headerFlowable,
                            io.reactivex.rxjava3.core.Observable.e(io.reactivex.rxjava3.core.Observable.k(Boolean.FALSE), loadingSubject).t(BackpressureStrategy.BUFFER),
                            new HeaderLoadingCombiner()), new HeaderViewModelObserver(adapter));
                    boolean showBanner = component.showConfirmBanner;
                    com.dalrolio.android.xk1.d<BusinessDetailsRepository> detailsRepository = component.bizDetailRepository;
                    // With HeaderConfig enabled the check-in status is requested. Otherwise only
                    // the check-in token is loaded.
                    if (showBanner) {
                        pageSubscriptions.subscribeSingle(detailsRepository.getValue().getCheckInStatus(currentViewModel.businessId),
                                new CheckInStatusObserver(component));
                    } else {
                        component.loadCheckInToken();
                    }
                    // Now that businessPage is set, the stored reservation lookup can proceed past
                    // its null guard.
                    component.loadReservations();
                    component.iriTracker.getValue().sendEvent(ViewIri.ConfirmEmailBanner, "source", "biz_page");
                    com.dalrolio.android.xk1.d<ConfigRepository> account = component.accountState;
                    boolean loggedIn = account.getValue().isLoggedIn();
                    ArrayList<BusinessPageNotification> pageNotifications = component.notifications;
                    com.dalrolio.android.aw.h notificationsComponent = component.headerFeature;
                    // The unconfirmed-account banner needs four conditions: the user is logged in,
                    // the email is unconfirmed, the banner flag captured at construction is set,
                    // and the business has no reservation provider or provider NONE.
                    if (loggedIn && !account.getValue().isEmailConfirmed() && component.emailConfirmationNeeded
                            && (Reservation.Provider.getProvider(component.businessPage.reservationProvider) == null
                            || Reservation.Provider.NONE.equals(Reservation.Provider.getProvider(component.businessPage.reservationProvider)))) {
                        pageNotifications.add(BusinessPageNotification.ACCOUNT_UNCONFIRMED);
                        notificationsComponent.gd();
                    }
                    BizPageModel bizPageModel3 = component.businessPage;
                    boolean temporarilyClosed = bizPageModel3.isTemporarilyClosed;
                    String previousBusinessId = bizPageModel3.previousBusinessId;
                    // At most one closure or relocation banner is added, checked in this order:
                    // closed and moved, closed with a renovated id, closed (temporary or
                    // permanent), then open with a previous id. For example, a closed business
                    // that has not moved but has renovated id "x" gets BUSINESS_RENOVATED.
                    if (bizPageModel3.isClosed() && component.businessPage.hasMovedLocation()) {
                        pageNotifications.add(BusinessPageNotification.BUSINESS_MOVED);
                    } else if (component.businessPage.isClosed() && !component.businessPage.hasMovedLocation()
                            && !TextUtils.isEmpty(component.businessPage.getRenovatedBusinessId())) {
                        pageNotifications.add(BusinessPageNotification.BUSINESS_RENOVATED);
                    } else if (component.businessPage.isClosed()) {
                        if (temporarilyClosed) {
                            pageNotifications.add(BusinessPageNotification.BUSINESS_TEMP_CLOSED);
                        } else {
                            pageNotifications.add(BusinessPageNotification.BUSINESS_CLOSED);
                        }
                    } else if (!TextUtils.isEmpty(previousBusinessId)) {
                        // For an open business with a previous id, recently moved wins. Any other
                        // case is treated as recently renovated.
                        if (component.businessPage.isRecentlyMoved()) {
                            pageNotifications.add(BusinessPageNotification.BUSINESS_RECENTLY_MOVED);
                        } else {
                            pageNotifications.add(BusinessPageNotification.BUSINESS_RECENTLY_RENOVATE);
                        }
                    }
                    notificationsComponent.gd();
                    BizPageModel bizPageModel4 = component.businessPage;
                    Calendar pageCalendar = component.calendar;
                    Date time = pageCalendar.getTime();
                    // Uses the business hours and time zone at the time captured in calendar when
                    // the component was built.
                    boolean openNow = HoursUtil.isOpenAt(bizPageModel4.hours, bizPageModel4.timeZone, time);
                    if (!component.businessPage.specialHours.isEmpty() && !openNow) {
                        // Calendar field 6 is DAY_OF_YEAR, so dayIndex is the zero-based day of
                        // the year. For example, 1 February gives 32 - 1 = 31, which is compared
                        // with each period's days.
                        int dayIndex = pageCalendar.get(6) - 1;
                        for (SpecialHoursPeriod period : component.businessPage.specialHours) {
                            int[] days = period.days;
                            for (int day : days) {
                                if (day == dayIndex) {
                                    pageNotifications.add(BusinessPageNotification.SPECIAL_HOURS);
                                    notificationsComponent.gd();
                                    // The break leaves only the inner day loop, so each matching
                                    // period adds its own SPECIAL_HOURS entry. Two periods that
                                    // both list today add two.
                                    break;
                                }
                            }
                        }
                    }
                    // The draft banner goes to the front. reviewState must be non-null here, or
                    // equals would throw.
                    if (component.businessPage.reviewState.equals("drafted")) {
                        pageNotifications.add(0, BusinessPageNotification.FINISH_REVIEW_DRAFT);
                        notificationsComponent.gd();
                    }
                    // A positive count of friends who checked in adds one FRIENDS_CHECKED_IN
                    // banner.
                    if (component.businessPage.friendsCheckedInCount > 0) {
                        pageNotifications.add(BusinessPageNotification.FRIENDS_CHECKED_IN);
                        notificationsComponent.gd();
                    }
                    // Reservation banners are rebuilt next. The media-upload banners then arrive
                    // either immediately or when their request finishes.
                    component.updateNotifications();
                    component.loadMediaUploadNotifications();
                    notificationsComponent.gd();
                    // A new HoursLoader is made for each successful load and kept for the hours
                    // header tap. The tap replaces these load callbacks with its own.
                    HoursLoader hoursLoader = new HoursLoader(pageSubscriptions, detailsRepository.getValue());
                    component.hoursPresenter = hoursLoader;
                    hoursLoader.onLoaded = new HoursLoadedCallback(component);
                    hoursLoader.load(currentViewModel.businessId);
                    com.dalrolio.android.p1.g.e(component, component.lifecycleProvider, component.lifecycleSource);
                }
            });
        }
    }

    /**
     * Maps the order response through PlatformOrderMapper and mirrors the order count as
     * PLATFORM_ORDER_STATUS entries. Errors are ignored and the list stays as it was.
     */
    public final void loadPlatformOrders() {
        com.dalrolio.android.nj1.r ordersSingle = this.businessRepository.getValue().getPlatformOrders(this.viewModel.businessId);
        PlatformOrderMapper mapper = new PlatformOrderMapper(0);
        io.reactivex.rxjava3.internal.operators.single.SingleMap mappedOrders = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(ordersSingle, mapper);
        com.dalrolio.android.tj1.d observer = new com.dalrolio.android.tj1.d() {
            @Override
            public final void onError(Throwable error) {
            }

            @Override
            public final void onSuccess(Object result) {
                List list = (List) result;
                TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                // An empty result keeps the previous orders. For example, two earlier orders
                // followed by an empty reply still leave two status entries.
                if (list.size() > 0) {
                    component.platformOrders.clear();
                    component.platformOrders.addAll(list);
                }
                int size = component.platformOrders.size();
                // drop every previous order status entry before adding one per order
                while (component.notifications.remove(BusinessPageNotification.PLATFORM_ORDER_STATUS)) {
                }
                // Three orders, for instance, give three PLATFORM_ORDER_STATUS entries at the head
                // of the list, ahead of every earlier banner.
                for (int index = 0; index < size; index++) {
                    component.notifications.add(0, BusinessPageNotification.PLATFORM_ORDER_STATUS);
                }
                component.headerFeature.gd();
            }
        };
        this.rxSubscriber.subscribeSingle(mappedOrders, observer);
    }

    /**
     * Returns at once while businessPage is null, so the resume call before the first load does
     * nothing. Otherwise it looks up the stored reservation for this business with a
     * FindBusinessReservation run through a DatabaseCallable and subscribed through
     * subscribeMaybe.
     */
    public final void loadReservations() {
        Business2 business = this.businessPage;
        if (business == null) {
            return;
        }
        String businessId = business.id;
        AdapterReservation adapter = this.reservationAdapter;
        FindBusinessReservation query = new FindBusinessReservation(adapter, businessId);
        SQLiteOpenHelper openHelper = adapter.openHelper;
        com.dalrolio.android.xk1.d dispatcher = DatabaseDispatchers.executor;
        DatabaseCallable callable = new DatabaseCallable(openHelper, query);
        com.dalrolio.android.kj1.h reservationMaybe = new com.dalrolio.android.kj1.h<>(callable);
        com.dalrolio.android.tj1.b observer = new com.dalrolio.android.tj1.b() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable error) {
            }

            @Override
            public final void onSuccess(Object result) {
                StoredReservation storedReservation = (StoredReservation) result;
                TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                // With a stored row, its visit (if any) becomes active right away so the banner
                // shows it. That single reservation id is then refreshed over the network through
                // reservationListener.
                if (storedReservation != null) {
                    if (storedReservation.getVisit() != null) {
                        component.businessPage.setActiveVisit(storedReservation.getVisit());
                        component.updateNotifications();
                    }
                    List list = Collections.singletonList(storedReservation.getReservationId());
                    new ReservationsRequest(list, component.businessPage.id, component.reservationListener).execute();
                } else {
                    Visit visit = component.businessPage.activeVisit;
                    // A timed visit is an active waitlist or onmyway visit whose refreshSeconds is
                    // above 0.
                    boolean hasTimedVisit = visit != null
                            && (WaitlistUtil.isWaitlistType(visit.type)
                            || (component.businessPage.activeVisit.type != null
                            && component.businessPage.activeVisit.type.contains("onmyway")))
                            && component.businessPage.activeVisit.refreshSeconds > 0;
                    // without a stored reservation, refresh only when a timed visit or known reservations exist
                    if (!hasTimedVisit) {
                        List<Reservation> reservations = component.businessPage.reservations;
                        if (reservations == null || reservations.size() <= 0) {
                            return;
                        }
                    }
                    // Refreshes all reservations for the business. For example, with no stored row
                    // and no timed visit but two reservations already in the model, this request
                    // is still made.
                    ReservationsRequest request = new ReservationsRequest(component.reservationListener);
                    request.addParam("business_id", component.businessPage.id);
                    request.execute();
                }
            }
        };
        this.rxSubscriber.subscribeMaybe(reservationMaybe, observer);
    }

    /**
     * Reads a boolean experiment for upload status. When it is off, a positive added-media count
     * adds MEDIA_ADDED and no gd() call is made here. When it is on, the upload work list decides
     * which upload banners appear.
     */
    public final void loadMediaUploadNotifications() {
        ExperimentRepository repository = this.experimentRepository.getValue();
        ExperimentDefinition definition = ((MediaExperiments.UploadStatus) null).definition;
        String key = definition.key;
        com.dalrolio.android.ql1.d booleanType = com.dalrolio.android.jl1.d0.a.a(Boolean.class);
        String variant = definition.variant;
        ExperimentParameter parameter = new ExperimentParameter<>(key, variant, booleanType);
        // The resolved value is cast to Boolean and unboxed, so it must be non-null.
        boolean booleanValue = (Boolean) repository.client.resolve(parameter).getValue();
        BizPageViewModel pageViewModel = this.viewModel;
        if (!booleanValue) {
            if (pageViewModel.addedMediaCount > 0) {
                this.notifications.add(0, BusinessPageNotification.MEDIA_ADDED);
            }
            return;
        }
        MediaUploadRepository uploads = this.mediaUploadRepository.getValue();
        String businessId = pageViewModel.businessId;
        // Requests the upload work for this business, passing an empty list and false.
        io.reactivex.rxjava3.internal.operators.single.SingleMap uploadsSingle = uploads.getUploads(new ArrayList<>(), businessId, false);
        com.dalrolio.android.tj1.d observer = new com.dalrolio.android.tj1.d() {
            @Override
            public final void onError(Throwable error) {
                // On failure the code falls back to the same MEDIA_ADDED rule as the
                // experiment-off path, then calls gd() on headerFeature.
                TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                if (component.viewModel.addedMediaCount > 0) {
                    component.notifications.add(0, BusinessPageNotification.MEDIA_ADDED);
                }
                component.headerFeature.gd();
            }

            @Override
            public final void onSuccess(Object result) {
                List list = (List) result;
                TopBusinessHeaderComponent component = TopBusinessHeaderComponent.this;
                boolean hasUploading = false;
                boolean hasFailedUpload = false;
                // Each work item counts as failed, or else as uploading, so different items can
                // raise both flags. isFailed receives workInfo.b, while isUploading and isActive
                // receive the whole WorkInfo.
                for (WorkInfo workInfo : (List<WorkInfo>) list) {
                    com.dalrolio.android.xk1.d<MediaUploadRepository> uploadRepository = component.mediaUploadRepository;
                    if (uploadRepository.getValue().isFailed(workInfo.b)) {
                        hasFailedUpload = true;
                    } else if (uploadRepository.getValue().isUploading(workInfo)) {
                        hasUploading = true;
                    }
                    if (uploadRepository.getValue().isActive(workInfo)) {
                        // This method only ever sets the flag to true. onMediaUploadingClicked
                        // reads it to decide whether to scroll.
                        component.viewModel.hasUploadsInProgress = true;
                    }
                }
                ArrayList<BusinessPageNotification> pageNotifications = component.notifications;
                // Uploading is inserted first and the error banner second. When both apply, the
                // error banner ends up ahead.
                if (hasUploading) {
                    pageNotifications.add(0, BusinessPageNotification.MEDIA_ADDED_CURRENTLY_UPLOADING);
                }
                if (hasFailedUpload) {
                    pageNotifications.add(0, BusinessPageNotification.MEDIA_ADDED_UPLOAD_ERROR);
                }
                component.headerFeature.gd();
            }
        };
        this.rxSubscriber.subscribeSingle(uploadsSingle, observer);
    }

    /**
     * Removes one occurrence each of six reservation, order and visit confirmation banners, then
     * adds at most one back at the front. Waitlist and onmyway confirmations are removed here but
     * never re-added by this method.
     */
    public final void updateNotifications() {
        ArrayList<BusinessPageNotification> arrayList;
        BusinessPageNotification[] businessPageNotificationArr = {BusinessPageNotification.RESERVATION_CONFIRMED_LOGGED_IN, BusinessPageNotification.RESERVATION_CONFIRMED_LOGGED_OUT, BusinessPageNotification.PLATFORM_ORDER_SUCCESS, BusinessPageNotification.RESERVATION_CONFIRMED_MULTIPLE_LOGGED_IN, BusinessPageNotification.WAITLIST_CONFIRMED, BusinessPageNotification.ONMYWAY_CONFIRMED};
        int index = 0;
        while (true) {
            arrayList = this.notifications;
            if (index >= 6) {
                break;
            }
            arrayList.remove(businessPageNotificationArr[index]);
            index++;
        }
        // businessPage must be set. Its reservations decide between the logged-in reservation
        // banners and the confirmation-screen banners.
        List<Reservation> list = this.businessPage.reservations;
        if (list != null && !list.isEmpty()) {
            // One reservation gives the single banner and several give the multiple banner. If
            // neither check matches, no reservation banner is added.
            if (ReservationStatusUtil.hasSingleReservation(list)) {
                arrayList.add(0, BusinessPageNotification.RESERVATION_CONFIRMED_LOGGED_IN);
            } else if (ReservationStatusUtil.hasMultipleReservations(list)) {
                arrayList.add(0, BusinessPageNotification.RESERVATION_CONFIRMED_MULTIPLE_LOGGED_IN);
            }
        } else {
            BizPageViewModel pageViewModel = this.viewModel;
            ConfirmationViewModel confirmation = pageViewModel.confirmation;
            // With no reservations, a confirmed reservation from the confirmation screen shows the
            // logged-out variant. Otherwise a placed, undismissed order outside the FOOD vertical
            // shows order success.
            if (confirmation.reservationConfirmed) {
                arrayList.add(0, BusinessPageNotification.RESERVATION_CONFIRMED_LOGGED_OUT);
            } else {
                ConfirmationViewModel currentConfirmation = pageViewModel.confirmation;
                if (currentConfirmation.orderPlaced && !currentConfirmation.isDismissed()
                        && PlatformUtil.VerticalType.FOOD != PlatformUtil.VerticalType.getVerticalType(currentConfirmation.getVertical())) {
                    arrayList.add(0, BusinessPageNotification.PLATFORM_ORDER_SUCCESS);
                }
            }
        }
        this.headerFeature.gd();
    }

    /**
     * Each resume re-reads the stored reservation, so a visit joined elsewhere is picked up when
     * the page returns.
     */
    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
        loadReservations();
    }

    /**
     * Always marks the header visible. It reports the stored request type, the force flag of the
     * last failed load and the business id.
     */
    @Override
    public final CosmoComponentConfig getCosmoConfig() {
        HashMap hashMap = new HashMap<>();
        hashMap.put(TopBusinessHeaderParams.visible, Boolean.TRUE);
        CosmoParameter requestTypeKey = TopBusinessHeaderParams.requestType;
        BizPageViewModel pageViewModel = this.viewModel;
        hashMap.put(requestTypeKey, pageViewModel.requestType);
        hashMap.put(TopBusinessHeaderParams.forceRefresh, Boolean.valueOf(this.forceFullLoad));
        hashMap.put(TopBusinessHeaderParams.businessId, pageViewModel.businessId);
        return new TopBusinessHeaderCosmoConfig(BizPageCosmoLibrary.BizPageComponentIdentifier.TOP_BIZ_HEADER, pageViewModel.businessId, true, hashMap);
    }

    /**
     * Logs the claim prompt tap with the business id before showing the prompt for this business.
     */
    @Override
    public final void onClaimBusinessClicked() {
        this.iriTracker.getValue().sendEvent(ViewIri.BusinessUnclaimedPopupClaimThisBusiness, "biz_id", this.businessPage.id);
        this.navigator.showClaimPrompt(this.businessPage);
    }

    /**
     * Logs the banner tap with the biz_page source, then opens email confirmation.
     */
    @Override
    public final void onConfirmEmailBannerClicked() {
        this.iriTracker.getValue().sendEvent(EventIri.ConfirmEmailBannerTap, "source", "biz_page");
        this.navigator.showConfirmEmail();
    }

    @Override
    public final void onLoginClicked() {
        this.navigator.showLogin();
    }

    @Override
    public final void onViewReviewClicked() {
        this.navigator.showReview(this.businessPage);
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean cf() {
        return false;
    }

    /**
     * Any non-null type, including non-waitlist types, goes to the waitlist visit screen. Only a
     * null type goes to the reservation screen.
     */
    @Override
    public final void onReservationBannerClicked(Reservation reservation) {
        if (reservation.type != null) {
            this.navigator.showWaitlistVisit(this.businessPage.id, reservation.visitId);
        } else {
            this.navigator.showReservation(this.businessPage.id, reservation.visitId);
        }
    }

    /**
     * Opens the previous business id, which the success path required to be non-empty before
     * adding this banner.
     */
    @Override
    public final void onRecentlyMovedBannerClicked() {
        this.navigator.openBusiness(this.businessPage.previousBusinessId);
    }

    /**
     * Always returns true.
     */
    @Override
    public final boolean lh() {
        return true;
    }

    /**
     * Fixed name, independent of the business shown.
     */
    @Override
    public final String getName() {
        return "TopBusinessHeaderComponent";
    }

    @Override
    public final void onPlatformOrderClicked(String orderId) {
        this.navigator.showPlatformOrder(orderId);
    }

    /**
     * Logs the claim-status click with the business id and the current session id, then opens
     * claiming with this component passed along.
     */
    @Override
    public final void onClaimStatusClicked() {
        BizActions.CLAIM_STATUS_LINK_CLAIM_THIS_BUSINESS_CLICK.logEvent(this.viewModel.businessId, this.appSettings.getValue().getSessionInfo().sessionId);
        this.navigator.showClaimBusiness(this);
    }

    @Override
    public final void onRecentlyRenovatedBannerClicked() {
        this.navigator.openBusiness(this.businessPage.previousBusinessId);
    }

    /**
     * Goes straight to the visit screen with no analytics event, unlike the on-my-way banner.
     */
    @Override
    public final void onWaitlistBannerClicked(Reservation reservation) {
        this.navigator.showVisit(reservation.visitId);
    }
}

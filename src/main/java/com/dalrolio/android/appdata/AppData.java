package com.dalrolio.android.appdata;

import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrolio.android.BuildConfig;
import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.adjust.AdjustTracker;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.RequestActions;
import com.dalrolio.android.cache.CacheManager;
import com.dalrolio.android.data.CollectionsManager;
import com.dalrolio.android.model.network.YelpRequest;
import com.dalrolio.android.navigation.IntentFetcher;
import com.dalrolio.android.network.NetworkClient;
import com.dalrolio.android.network.core.CoreNetwork;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.services.BltLocationReporter;
import com.dalrolio.android.debug.Debug;
import com.dalrolio.android.util.rewards.RewardsManager;
import com.dalrolio.android.store.DataStore;
import com.dalrolio.android.ui.activities.elite.EliteManager;
import com.dalrolio.android.ui.activities.onboarding.OnboardingComponent;
import com.dalrolio.android.ui.activities.search.SearchHelper;
import com.dalrolio.android.ui.util.UiUtils;

import okhttp3.OkHttpClient;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The application class: creates the app's services when the process starts and hands them out.
 */
public class AppData extends BaseAppData implements com.dalrolio.android.homeintents.HomeIntentsProvider {
    private AppPreferences preferences;
    private ThreadPoolExecutor requestExecutor;
    private RequestActions requestActions;
    private UrlHandler urlHandler;
    private IntentFetcher navigator;
    private LocationPermissions locationPermissions;
    private LocationService locationService;
    private HttpClient httpClient;
    private CacheManager cacheManager;
    private AdjustTracker adjustTracker;
    private NetworkClient networkClient;
    private CoreNetwork coreNetwork;
    private SearchHelper searchHelper;
    private UiUtils uiUtils;
    private final Map<String, EliteManager> eliteManagers = new HashMap<>();
    private ApplicationSettings settings;
    private ApiPreferences apiPreferences;
    private MetricsManager metricsManager;
    private LocaleSettings localeSettings;
    private AdjustManager adjustManager;
    private BltLocationReporter bltLocationReporter;
    private com.dalrolio.android.services.BltService bltService;
    private OnboardingComponent onboardingComponent;
    private CollectionsManager collectionsManager;
    private final PlatformTabState platformTabState = new PlatformTabState();
    private LoginManager loginManager;
    private Debug debug;
    private RewardsManager rewardsManager;
    private PresenterFactory presenterFactory;
    private final PriceRangeFormatter priceRangeFormatter = new PriceRangeFormatter();
    private FeatureConfig featureConfig;
    private final UserReviewsCache userReviewsCache = new UserReviewsCache();
    private final com.dalrolio.android.data.cache.UserCache dataCache = new com.dalrolio.android.data.cache.UserCache();
    private final JobQueue jobQueue = new JobQueue(java.util.concurrent.Executors.newSingleThreadExecutor());

    public static AppData getInstance() {
        return (AppData) BaseAppData.getInstance();
    }

    public static AppData instance() {
        return getInstance();
    }

    public static AppData get() {
        return getInstance();
    }

    private com.dalrolio.android.database.Database database;

    /** The app's database, opened when first asked for. */
    public synchronized com.dalrolio.android.database.Database getDatabase() {
        if (database == null) {
            try {
                database = new com.dalrolio.android.database.Database(this);
            } catch (Exception e) {
                throw new IllegalStateException("The database can't be opened", e);
            }
        }
        return database;
    }

    /** Called once a restore has put back the backed-up data: the database is read again at its next use. */
    public synchronized void onDataRestored() {
        database = null;
    }

    /** The application the given context belongs to. */
    public static AppData from(android.content.Context context) {
        return (AppData) context.getApplicationContext();
    }

    /**
     * The app's services, as the screens ask for them: the application itself.
     */
    public static AppData getComponent() {
        return getInstance();
    }

    public static void logEvent(Iri iri) {
        getInstance().metricsManager.logEvent(iri);
    }

    public static void logEvent(Iri iri, Map<String, Object> params) {
        getInstance().metricsManager.logIri(iri, params);
    }

    public static void logEvent(Iri iri, String key, Object value) {
        logEventWithParameter(iri, key, value);
    }

    public static void logEventWithParameter(Iri iri, String key, Object value) {
        logEvent(iri, java.util.Collections.singletonMap(key, value));
    }

    public static void logEventWithParam(Iri iri, String key, Object value) {
        logEventWithParameter(iri, key, value);
    }

    /** The event alone (the new-message screen's name for it). */
    public static void sendEvent(Iri iri) {
        logEvent(iri);
    }

    public static void sendEvent(Iri iri, String key, Object value) {
        logEventWithParameter(iri, key, value);
    }

    /** The event alone, under the name several screens log it by. */
    public static void logIri(Iri iri) {
        logEvent(iri);
    }

    public static void logIri(Iri iri, Map<String, Object> params) {
        getInstance().metricsManager.logIri(iri, params);
    }

    public static void trackEvent(Iri iri) {
        getInstance().metricsManager.logEvent(iri);
    }

    public static void trackEvent(Iri iri, Map<String, Object> params) {
        getInstance().metricsManager.logIri(iri, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppKoin.start();
        dataStore = new DataStore();
        preferences = new AppPreferences(this);
        // Requests run one at a time in the background, in the order they were handed in.
        requestExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        requestActions = new RequestActions(requestExecutor);
        urlHandler = new UrlHandler(this);
        navigator = new IntentFetcher();
        locationPermissions = new LocationPermissions(this);
        locationService = new DeviceLocationService(this);
        cacheManager = new CacheManager();
        adjustTracker = new AdjustTracker();
        networkClient = new NetworkClient();
        coreNetwork = new CoreNetwork();
        searchHelper = new SearchHelper();
        uiUtils = new UiUtils();
        settings = new ApplicationSettings(this);
        settings.countStart();
        debug = new Debug(this);
        loginManager = new LoginManager(settings, new DeviceInfo(this));
        apiPreferences = new ApiPreferences(this);
        metricsManager = new MetricsManager();
        // the crashes of an earlier run go to the analytics, which are sent at once
        com.nullwire.trace.ExceptionHandler.register(this, new com.dalrolio.android.debug.AnalyticsStackInfoSender(metricsManager));
        adjustManager = new AdjustManager();
        bltLocationReporter = new BltLocationReporter(this);
        bltLocationReporter.startTracking(this);
        onboardingComponent = new OnboardingComponent(this);
        collectionsManager = new CollectionsManager(new OkHttpClient());
        featureConfig = new FeatureConfig(getFlags());
        com.dalrolio.android.notification.NotificationBuilder.createChannels(this);
        com.dalrolio.android.services.push.GcmRegistrationStore.getInstance().requestRegistrationId(this);
        // a kept session's account config, as after a sign-in (none is asked while signed out)
        loginManager.fetchAccountConfig();
    }

    /** The queue of the app's background jobs, made at its first use. */
    @Override
    public synchronized com.birbit.android.jobqueue.JobManager getJobManager() {
        if (super.getJobManager() == null) {
            setJobManager(new com.birbit.android.jobqueue.JobManager(
                    new com.birbit.android.jobqueue.config.Configuration.Builder(this).build()));
        }
        return super.getJobManager();
    }

    /** The application, as the context of the app's services and receivers. */
    public static AppData getContext() {
        return getInstance();
    }

    /** Facts about this device (its id among them). */
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(this);
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    /**
     * The same preferences as getPreferences.
     */
    public AppPreferences getAppPreferences() {
        return preferences;
    }

    public ApplicationSettings settings() {
        return settings;
    }

    /**
     * The signed-in session's state, which the application settings keep.
     */
    public ApplicationSettings getUserSession() {
        return settings;
    }

    public ApiPreferences getApiPreferences() {
        return apiPreferences;
    }

    /** The background jobs the app queues (one at a time, in order). */
    public JobQueue getJobQueue() {
        return jobQueue;
    }

    public MetricsManager getMetricsManager() {
        return metricsManager;
    }

    /** The analytics tracker, as the link catchers name it. */
    public MetricsManager getEventTracker() {
        return metricsManager;
    }

    /** The analytics tracker, as the claim link catchers name it. */
    public MetricsManager getAnalyticsTracker() {
        return metricsManager;
    }

    /** The locale the app runs in (the device's, until the user picks a country). */
    public synchronized LocaleSettings getLocaleSettings() {
        if (localeSettings == null) {
            localeSettings = new LocaleSettings(java.util.Locale.getDefault());
        }
        return localeSettings;
    }

    public AdjustManager getAdjustManager() {
        return adjustManager;
    }

    /**
     * Background location tracking; the screens also call it the location component.
     */
    public BltLocationReporter getBackgroundLocationManager() {
        return bltLocationReporter;
    }

    public BltLocationReporter getLocationComponent() {
        return bltLocationReporter;
    }

    /** Reports the background location fixes to the API. */
    public BltLocationReporter getLocationReporter() {
        return bltLocationReporter;
    }

    /** The background location tracking's region, as the API sets it. */
    public synchronized com.dalrolio.android.services.BltService getBltService() {
        if (bltService == null) {
            bltService = new com.dalrolio.android.services.BltService(this);
        }
        return bltService;
    }

    public CollectionsManager getCollectionsManager() {
        return collectionsManager;
    }

    public PlatformTabState getPlatformTabState() {
        return platformTabState;
    }

    /**
     * Who is signed in: the sign-in service.
     */
    public LoginManager getSession() {
        return loginManager;
    }

    /**
     * The sign-in service: signs the user in and out and holds the session.
     */
    public LoginManager getLoginManager() {
        return loginManager;
    }

    /** The app's own settings. */
    public AppPreferences preferences() {
        return getPreferences();
    }

    /** The signed-in account (its id). */
    public LoginManager accountInfo() {
        return loginManager;
    }

    /** This device's id, as push messages name it. */
    public String deviceId() {
        return getDeviceInfo().getDeviceId();
    }

    /** The installed app's version (getVersion). */
    public AppData appVersionInfo() {
        return this;
    }

    public String getVersion() {
        return getVersionName();
    }

    public ApplicationSettings getApplicationSettings() {
        return settings;
    }

    public Debug getDebug() {
        return debug;
    }

    /** Push notifications reach a signed-in account whose schedule wants alerts. */
    public boolean arePushNotificationsActive() {
        return loginManager.isLoggedIn()
                && loginManager.getNotificationsPref() != RemoteConfigPreferences.NotificationSchedule.NO_ALERTS;
    }

    public static void trackIri(Iri iri) {
        logEvent(iri);
    }

    public static void trackIri(Iri iri, Map<String, ?> params) {
        getInstance().metricsManager.trackIri(iri, params);
    }

    public static void trackIriWithParam(Iri iri, String name, Object value) {
        trackIri(iri, Collections.singletonMap(name, value));
    }

    /** Takes down the notifications posted so far (a signed-out user gets none of theirs). */
    public void shutDownAllPushNotifications() {
        NotificationManager notifications = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notifications != null) {
            notifications.cancelAll();
        }
    }

    /**
     * Follows the account's notification schedule: an account that wants no alerts gets none shown; any other
     * registers the device for the account's pushes.
     */
    public void registerPushNotificationFromRemotePreferences(RemoteConfigPreferences preferences) {
        if (preferences.getNotificationSchedule() == RemoteConfigPreferences.NotificationSchedule.NO_ALERTS) {
            shutDownAllPushNotifications();
        } else {
            startService(new android.content.Intent(this, com.dalrolio.android.services.push.AccountPushRegistrationService.class));
        }
    }

    /**
     * The signed-in account, as the screens ask for it: the session holds it.
     */
    public LoginManager getAccountManager() {
        return loginManager;
    }

    public PresenterFactory presenterFactory() {
        return getPresenterFactory();
    }

    public synchronized PresenterFactory getPresenterFactory() {
        if (presenterFactory == null) {
            presenterFactory = new PresenterFactory(this);
        }
        return presenterFactory;
    }

    private com.dalrolio.android.util.timer.TimerFactory timerFactory;
    private final BundleCache bundleCache = new BundleCache();

    /** Makes the timers screens measure their loading with. */
    public synchronized com.dalrolio.android.util.timer.TimerFactory getTimerFactory() {
        if (timerFactory == null) {
            timerFactory = new com.dalrolio.android.util.timer.TimerFactory();
        }
        return timerFactory;
    }

    /** The state screens saved while the app runs, by key. */
    public BundleCache getBundleCache() {
        return bundleCache;
    }

    public synchronized RewardsManager getRewardsManager() {
        if (rewardsManager == null) {
            rewardsManager = new RewardsManager(this);
        }
        return rewardsManager;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public PriceRangeFormatter getPriceRangeFormatter() {
        return priceRangeFormatter;
    }

    /**
     * The labels of the price range filters: the same formatter.
     */
    public PriceRangeFormatter getPriceLabels() {
        return priceRangeFormatter;
    }

    public UserReviewsCache getUserReviewsCache() {
        return userReviewsCache;
    }

    /** The users and check-ins the screens hand to each other by id. */
    public com.dalrolio.android.data.cache.UserCache getDataCache() {
        return dataCache;
    }

    public OnboardingComponent getOnboardingComponent() {
        return onboardingComponent;
    }

    public RequestActions getRequestActions() {
        return requestActions;
    }

    public UrlHandler getUrlHandler() {
        return urlHandler;
    }

    public IntentFetcher getNavigator() {
        return navigator;
    }

    public IntentFetcher getIntentFetcher() {
        return navigator;
    }

    public IntentFetcher intentFetcher() {
        return navigator;
    }

    public IntentFetcher getIntentFactory() {
        return navigator;
    }

    /** The way to the app's home. */
    @Override
    public com.dalrolio.android.home.HomeRouter homeIntents() {
        return com.dalrolio.android.home.HomeRouter.instance();
    }

    public LocationPermissions getLocationPermissions() {
        return locationPermissions;
    }

    @Override
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            // The client classes Android's own copy of org.apache.http has, shared by the requests.
            DefaultHttpClient client = new DefaultHttpClient();
            httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(client.getParams(),
                    client.getConnectionManager().getSchemeRegistry()), client.getParams());
        }
        return httpClient;
    }

    @Override
    public void execute(YelpRequest request) {
        requestExecutor.execute(request);
    }

    @Override
    public boolean isLoggedIn() {
        return settings.isLoggedIn();
    }

    @Override
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public CacheManager getCacheManager() {
        return cacheManager;
    }

    @Override
    public boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public boolean isTestBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_TEST_ONLY) != 0;
    }

    @Override
    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public AdjustTracker getAdjustTracker() {
        return adjustTracker;
    }

    @Override
    public boolean isOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    @Override
    public SearchHelper getSearchHelper() {
        return searchHelper;
    }

    /**
     * The build's feature flags: this build sets none.
     */
    @Override
    public String[] getFlags() {
        return new String[0];
    }

    @Override
    public CoreNetwork getCoreNetwork() {
        return coreNetwork;
    }

    @Override
    public synchronized EliteManager getEliteManager(String locale) {
        EliteManager eliteManager = eliteManagers.get(locale);
        if (eliteManager == null) {
            eliteManager = new EliteManager();
            eliteManagers.put(locale, eliteManager);
        }
        return eliteManager;
    }

    @Override
    public UiUtils getUiUtils() {
        return uiUtils;
    }

    @Override
    public LocationService getLocationService() {
        return locationService;
    }
    private static final com.dalrolio.android.appdata.experiment.NativeClaimFlowMvp CLAIM_FLOW_EXPERIMENT =
            new com.dalrolio.android.appdata.experiment.NativeClaimFlowMvp();

    /** The experiment of the business-claim flow (native or web) the claim links name in their campaign. */
    public static com.dalrolio.android.appdata.experiment.Experiment<?> getClaimFlowExperiment() {
        return CLAIM_FLOW_EXPERIMENT;
    }

    /** The name of the cohort this user is in for the experiment. */
    public static String getExperimentCohort(com.dalrolio.android.appdata.experiment.Experiment<?> experiment) {
        return experiment.getCohortName();
    }

    private com.dalrolio.android.ui.activities.bizclaim.ClaimStateStore claimStateStore;

    /** The state of each business claim under way, by business id. */
    public synchronized com.dalrolio.android.ui.activities.bizclaim.ClaimStateStore getClaimStateStore() {
        if (claimStateStore == null) {
            claimStateStore = new com.dalrolio.android.ui.activities.bizclaim.ClaimStateStore(this);
        }
        return claimStateStore;
    }

    /** The schedulers the screens' presenters load on and deliver on. */
    public final com.dalrolio.android.schedulers.SchedulerProvider dependencyProvider =
            com.dalrolio.android.schedulers.SchedulerProvider.getInstance();
    private final Map<String, com.dalrolio.android.model.app.UserPreferencesNetworkModel> userPreferencesCache =
            java.util.Collections.synchronizedMap(new HashMap<String, com.dalrolio.android.model.app.UserPreferencesNetworkModel>());
    private com.dalrolio.android.userpreferences.UserPreferencesRepository userPreferencesRepository;

    /** The users' dietary and food preferences, as loaded, by user id. */
    public Map<String, com.dalrolio.android.model.app.UserPreferencesNetworkModel> getUserPreferencesCache() {
        return userPreferencesCache;
    }

    /** Loads and saves the users' preferences through the app's client and the cache. */
    public synchronized com.dalrolio.android.userpreferences.UserPreferencesRepository getUserPreferencesRepository() {
        if (userPreferencesRepository == null) {
            userPreferencesRepository = new com.dalrolio.android.userpreferences.UserPreferencesRepository(
                    getHttpClient(), userPreferencesCache);
        }
        return userPreferencesRepository;
    }

    private com.dalrolio.android.ui.activities.profile.ProfileComponent profileComponent;

    /** Builds the profile screen's presenter. */
    public synchronized com.dalrolio.android.ui.activities.profile.ProfileComponent getProfileComponent() {
        if (profileComponent == null) {
            profileComponent = new com.dalrolio.android.ui.activities.profile.ProfileComponent(this);
        }
        return profileComponent;
    }

    /** The app's data (the one Koin gives the screens). */
    public com.dalrolio.android.datalayer.DataRepository getDataRepository() {
        return org.koin.java.KoinJavaComponent.get(com.dalrolio.android.datalayer.DataRepository.class);
    }

    private final com.dalrolio.android.caching.Caches.Impl caches = new com.dalrolio.android.caching.Caches.Impl();

    /** The app's in-memory caches (the ids of the photos uploaded, ...). */
    public com.dalrolio.android.caching.Caches caches() {
        return caches;
    }

    public static void sendEvent(Iri iri, Map<String, ?> params) {
        logEvent(iri, new java.util.HashMap<String, Object>(params));
    }

    /** Shows short messages to the user over the screen that is up. */
    public Messenger getMessenger() {
        return new Messenger(this);
    }

    /** A short message shown as a toast. */
    public static final class Messenger {
        private final android.content.Context mContext;

        Messenger(android.content.Context context) {
            mContext = context;
        }

        public void showMessage(String message) {
            android.widget.Toast.makeText(mContext, message, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    // the sign-up screen's

    /** Where the photos the user takes or picks are kept. */
    public java.io.File getMediaStore() {
        return new java.io.File(getCacheDir(), "media");
    }

    /** The locale the app runs in. */
    public com.dalrolio.android.locale.LocaleProvider getLocaleProvider() {
        return new com.dalrolio.android.locale.LocaleProvider(java.util.Locale.getDefault());
    }

    /** The signed-in user's account (the login manager). */
    public com.dalrolio.android.appdata.webrequests.LoginManager getUserManager() {
        return getLoginManager();
    }

    /** A sign-in through a social service (Facebook, Google) succeeded. */
    public void onSocialAuthenticated() {
        getApplicationSettings().getEditor().putBoolean("social_authenticated", true).apply();
    }

    private final UpdateManager updateManager = new UpdateManager();

    /** The background updates of the screens' data. */
    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    /** The user granted location: background location starts following it, when it is on. */
    public void onLocationPermissionGranted() {
        getBackgroundLocationManager().startTracking(this);
    }

    // reservations
    private final com.dalrolio.android.reservationsearch.ReservationSearchStore reservationSearchStore =
            new com.dalrolio.android.reservationsearch.ReservationSearchStore();

    /** The reservation search the user is making, which the reservation screens start from. */
    public com.dalrolio.android.reservationsearch.ReservationSearchStore getReservationSearchStore() {
        return reservationSearchStore;
    }

    /** The messaging API the request-a-quote delegate asks for a business's message options. */
    public final com.dalrolio.android.messagingdata.MessagingRepository messagingRepository =
            new com.dalrolio.android.messagingdata.MessagingRepository();

    // rewards
    private final com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager rewardsCashbackStatusManager =
            new com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager();

    /** The signed-in user's cash-back status, shared by the screens that show the balance. */
    public com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager getRewardsCashbackStatusManager() {
        return rewardsCashbackStatusManager;
    }

    /** Makes the presenters the screens ask for (the review suggestions screen's). */
    public final InjectionProvider injectionProvider = new InjectionProvider();

    /** The contributions handed between screens (see {@link BusinessContributionType#writeToIntent}). */
    public final java.util.function.Supplier<com.dalrolio.android.contribution.ContributionCache> contributionCache =
            new java.util.function.Supplier<com.dalrolio.android.contribution.ContributionCache>() {
                private final com.dalrolio.android.contribution.ContributionCache cache =
                        new com.dalrolio.android.contribution.ContributionCache();

                @Override
                public com.dalrolio.android.contribution.ContributionCache get() {
                    return cache;
                }
            };

    /** Where screens read the contributions kept for them. */
    public final com.dalrolio.android.contribution.ContributionCache repository = contributionCache.get();

    private final AppDependencies dependencies = new AppDependencies();

    /** What the screens that build their presenter themselves take (the waitlist survey's). */
    public AppDependencies getDependencies() {
        return dependencies;
    }

    public MetricsManager metricsManager() {
        return getMetricsManager();
    }

    /** The analytics tracker, as the posting-paused sheet names it. */
    public MetricsManager iri() {
        return metricsManager;
    }

    /** The experiments' params for the user. */
    public com.dalrolio.android.experimentation.ExperimentClient experimentManager() {
        return new com.dalrolio.android.experimentation.BunsenExperimentClient();
    }

    /** The app's intents (the navigator), for callers that name them so. */
    public IntentFetcher getIntents() {
        return navigator;
    }

    private final long appStartTime = android.os.SystemClock.elapsedRealtime();

    /** When the application was created (elapsed realtime): the app's launch is timed from it. */
    public long getAppStartTime() {
        return appStartTime;
    }

    /** The media lists kept while the app runs; an edited media invalidates them. */
    public final com.dalrolio.android.mediacache.MediaCache mediaCache = new com.dalrolio.android.mediacache.MediaCache();

    public static void logEventWithParams(Iri iri, Map<String, ?> params) {
        trackIri(iri, params);
    }

    /** The app's routers, as the review highlights link reaches the home through them. */
    public RouterFactory getRouterFactory() {
        return new RouterFactory();
    }

    public static class RouterFactory {
        public com.dalrolio.android.home.HomeRouter getHomeRouter() {
            return com.dalrolio.android.home.HomeRouter.instance();
        }
    }

    /** Whether the system's animator duration scale turns animations off. */
    public static boolean animationsDisabled() {
        return !android.animation.ValueAnimator.areAnimatorsEnabled();
    }

    /** The user's neighborhood: its public neighbors status. */
    public final com.dalrolio.android.hoodz.HoodzRepository hoodzRepository = new com.dalrolio.android.hoodz.HoodzRepository();

    private com.dalrolio.android.deeplinks.BranchLinkManager branchLinkManager;

    /** Makes the Branch links shared moments carry. */
    public synchronized com.dalrolio.android.deeplinks.BranchLinkManager getBranchLinkManager() {
        if (branchLinkManager == null) {
            branchLinkManager = new com.dalrolio.android.deeplinks.BranchLinkManager();
        }
        return branchLinkManager;
    }

    /** What the onboarding shows (the onboarding component), the location and its permission, by the onboarding's names. */
    public com.dalrolio.android.ui.activities.onboarding.OnboardingComponent getOnboardingConfig() {
        return getOnboardingComponent();
    }

    public LocationService getLocationManager() {
        return getLocationService();
    }

    public LocationPermissions getPermissionManager() {
        return getLocationPermissions();
    }

    /** Makes the ordering screens' presenters (the opportunity modal's). */
    public PresenterFactory getOrderingComponent() {
        return getPresenterFactory();
    }

    /** The user is handed to another app (the camera) from a screen, which waits for its answer. */
    public void onLaunchingExternalApp() {
        com.dalrolio.android.util.YelpLog.d(this, "Handing the user to another app");
    }

    /** Logs an event with its parameters, under the name the search sheets send it by. */
    public static void sendAnalyticsEvent(Iri iri, Map<String, Object> params) {
        trackEvent(iri, params);
    }

    /** The app's component, as the sheets reach its factories. */
    public AppData component() {
        return this;
    }

    /** The app's analytics, as the onboarding pages log to it. */
    public MetricsManager getAnalytics() {
        return getMetricsManager();
    }

    /** The place the user chose by hand. */
    public LocationPreferences getLocationPreferences() {
        return new LocationPreferences(this);
    }

    /** Makes the presenters of the business-edit screens. */
    public com.dalrolio.android.businessrelationship.BusinessEditFacade getBusinessEditFacade() {
        return new com.dalrolio.android.businessrelationship.BusinessEditFacade();
    }

    /** The app's settings kept on the device. */
    public ApplicationSettings getSettings() {
        return settings();
    }

    /** Where screens post the analytics they log. */
    public com.dalrolio.android.tracking.EventBus getEventBus() {
        return new com.dalrolio.android.tracking.EventBus(getEventTracker());
    }

    /** Where a photo upload's follow-up requests run (the photo jobs' Koin module gives it). */
    public com.dalrolio.android.upload.PhotoUploadConfig getPhotoUploadConfig() {
        com.dalrolio.android.services.job.media.PhotoJobsKoinModule.load();
        return org.koin.java.KoinJavaComponent.get(com.dalrolio.android.upload.PhotoUploadConfig.class);
    }
}

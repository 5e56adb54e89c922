package com.dalrolio.android.appdata

import com.dalrolio.android.analytics.AnalyticsEventPublisher
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.clock.Clock
import com.dalrolio.android.clock.DefaultClock
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampKoinModule
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.datarepository.ApiDataRepository
import com.dalrolio.android.dispatchers.DispatcherProvider
import com.dalrolio.android.homeintents.HomeIntentsProvider
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.bunsen.BunsenService
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The app's Koin, started with the application: the screens get their dependencies from it, and
 * each screen's module joins it when that screen opens; the revamped write-a-review fragment's,
 * whose hosts load none, joins at the start. A new application starts a new one.
 */
object AppKoin {
    /**
     * What the whole app shares: its data through the API (the businesses' too), the schedulers,
     * the app's resources and locale, the user's session settings and sign-in, its analytics
     * trackers, the navigator, the location, the clock, the coroutine dispatchers and the
     * experiments' params (Bunsen), the screens' event publisher. Made anew
     * at each start, so that a new application's singletons (the data repository's answers) are new too.
     */
    val module: org.koin.core.module.Module get() = module {
        single<DataRepository> { ApiDataRepository(get()) }
        single { BusinessRepository() }
        single { SchedulerProvider() }
        single<ResourceProvider> { ResourceProvider.FromContext(AppData.instance()) }
        factory<LocaleSettings> { AppData.instance().localeSettings }
        factory<ApplicationSettings> { AppData.instance().settings() }
        factory<MetricsManager> { AppData.instance().metricsManager }
        factory<AnalyticsTracker> { AppData.instance().metricsManager }
        factory<AdjustManager> { AppData.instance().adjustManager }
        factory<LoginManager> { AppData.instance().loginManager }
        factory<IntentFetcher> { AppData.instance().navigator }
        factory<HomeIntentsProvider> { AppData.instance() }
        factory<LocationService> { AppData.instance().locationService }
        single<Clock> { DefaultClock }
        single<DispatcherProvider> { DispatcherProvider.Default }
        single { Bunsen(BunsenService.getInstance()) }
        factory<EventPublisher> { AnalyticsEventPublisher(AppData.instance().metricsManager) }
        single { com.dalrolio.android.mediaflag.BusinessMediaFlagRepository() }
        factory { com.dalrolio.android.mediaupload.VideoUploadStage1Dependency(get(), get()) }
        factory { com.dalrolio.android.videoupload.VideoUploadStage2Dependency(get(), get()) }
        factory { AppData.instance().mediaCache }
        factory { com.dalrolio.android.connectrouting.ConnectRouter() }
        factory { com.dalrolio.android.auth.AuthService() }
        factory { com.dalrolio.android.ui.Toaster(AppData.instance()) }
        single { com.dalrolio.android.projectrequests.AddToProjectRepository() }
        single { com.dalrolio.android.projects.ProjectRepository() }
        factory { com.dalrolio.android.experiments.FeatureToggles() }
        factory<com.dalrolio.android.suggestionsapi.PhotoSuggestionsApi> { object : com.dalrolio.android.suggestionsapi.PhotoSuggestionsApi {} }
        single { com.dalrolio.android.raqsms.RaqSmsLogger(get()) }
        single { com.dalrolio.android.raqsmsdata.UnclaimedBizRepository() }
        single { com.dalrolio.android.messagingdata.MessagingRepository() }
        single { com.dalrolio.android.inappeducation.EducatorRepository() }
        factory { com.dalrolio.android.intents.LinkIntentFactory() }
    }

    @JvmStatic
    fun start() {
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin { modules(module, WarRevampKoinModule.module) }
    }
}

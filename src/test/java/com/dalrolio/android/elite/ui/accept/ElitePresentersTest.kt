package com.dalrolio.android.elite.ui.accept

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.PutEliteInviteInviteIdAcceptV1RequestData
import com.dalrolio.android.apis.mobileapi.models.PutEliteInviteInviteIdDeclineV1RequestData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.DeviceInfo
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.elite.EliteAcceptRouterBase.Companion.EliteAcceptMode
import com.dalrolio.android.eliteaccept.EliteAcceptArgs
import com.dalrolio.android.eliteaccept.EliteCongratsArgs
import com.dalrolio.android.eliteanalytics.EliteInviteAcceptClicked
import com.dalrolio.android.eliteconsent.ConsentResult
import com.dalrolio.android.elitedata.EliteRepository
import com.dalrolio.android.eliteterms.EliteTermsEvent
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.serializable.YelpSession
import com.dalrolio.android.viewstate.ViewEffect
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Elite invite, terms and congrats screens: the states each user action posts and the events it publishes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ElitePresentersTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private val published = mutableListOf<Any>()
    private val consents = mutableListOf<Boolean>()
    private var inviteFails = false
    private var consentAnswer: ConsentResult = ConsentResult.Success
    private var fetched = mutableListOf<String>()
    private val settings by lazy { ApplicationSettings(RuntimeEnvironment.getApplication()) }

    private val repository = object : EliteRepository {
        override fun acceptInvite(inviteId: String, body: PutEliteInviteInviteIdAcceptV1RequestData) =
            if (inviteFails) Single.error<EmptyResponse>(IllegalStateException("offline")) else Single.just(EmptyResponse())

        override fun declineInvite(inviteId: String, body: PutEliteInviteInviteIdDeclineV1RequestData) = Single.just(EmptyResponse())

        override fun putEliteTermsConsent(year: String, source: String, accepted: Boolean): Single<ConsentResult> {
            consents.add(accepted)
            return Single.just(consentAnswer)
        }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        stopKoin()
        startKoin {
            modules(module {
                single<EliteRepository> { repository }
                single<EventPublisher> { object : EventPublisher { override fun publish(event: Any) { published.add(event) } } }
                factory { LoginManager(settings, DeviceInfo(RuntimeEnvironment.getApplication())) }
                single<BizPageRepository> {
                    object : BizPageRepository {
                        override fun fetch(businessId: String, forceRefresh: Boolean) = Single.just(businessId).also { fetched.add(businessId) }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
    }

    private fun statesOf(bus: EventBusRx) = mutableListOf<Any>().also { states -> bus.subscribeStates { states.add(it) } }

    private fun args(vararg extras: Pair<String, java.io.Serializable>) =
        Bundle().apply { extras.forEach { (key, value) -> putSerializable(key, value) } }

    @Test
    fun acceptingAnInviteHandsTheInviteOnOrShowsTheErrorAndCountsTheClickEitherWay() {
        val bus = EventBusRx(Immediate)
        EliteInvitePresenter(bus, EliteAcceptArgs(args("extra_invite_id" to "inv1")))
        val states = statesOf(bus)

        bus.post(EliteAcceptEvent.Accept)
        inviteFails = true
        bus.post(EliteAcceptEvent.TryAgain)
        bus.post(EliteAcceptEvent.Accept)

        assertEquals(
            listOf(
                ViewEffect.ShowLoading, ViewEffect.HideLoading, ViewEffect.OneTimeWithData(EliteAcceptState.Accepted, "inv1"),
                EliteAcceptState.Retry,
                ViewEffect.ShowLoading, ViewEffect.HideLoading, ViewEffect.OneTime(EliteAcceptState.Error),
            ),
            states
        )
        assertEquals(listOf<Any>(EliteInviteAcceptClicked("inv1"), EliteInviteAcceptClicked("inv1")), published)
    }

    @Test
    fun acceptTermsModeRecordsConsentAtStartAndARefusedConsentRetriesTheAccept() {
        consentAnswer = ConsentResult.Failure("closed")
        val bus = EventBusRx(Immediate)
        val presenter = EliteTermsShellPresenter(
            bus, EliteAcceptArgs(args("extra_elite_accept_mode" to EliteAcceptMode.ACCEPT_TERMS, "extra_source" to "splash"))
        )
        val states = statesOf(bus)

        presenter.onStart(object : LifecycleOwner { override fun getLifecycle() = throw UnsupportedOperationException() })
        bus.post(EliteAcceptEvent.TryAgain)

        assertEquals(listOf(true), consents)
        assertEquals(
            listOf(ViewEffect.ShowLoading, ViewEffect.HideLoading, ViewEffect.OneTime(EliteAcceptState.Error), EliteAcceptState.AcceptRetry),
            states
        )
        assertEquals(listOf<Any>(EliteTermsEvent("splash", "accept_cta_clicked")), published)
    }

    @Test
    fun congratsWithoutInvitePublishesNothingAndRefreshesOnlyASignedInUser() {
        val owner = object : LifecycleOwner { override fun getLifecycle() = throw UnsupportedOperationException() }
        val bus = EventBusRx(Immediate)
        EliteCongratsPresenter(bus, EliteCongratsArgs(Bundle())).onStart(owner)
        val states = statesOf(bus)
        bus.post(EliteCongratsEvent.BackClick)

        assertEquals(listOf<Any>(ViewEffect.OneTime(EliteCongratsState.Close)), states)
        assertEquals(emptyList<Any>(), published)
        assertEquals(emptyList<String>(), fetched)

        settings.saveSession(YelpSession("Ann", "Lee", "u1", true, "token", "ann@example.com", 0, null, null, false))
        EliteCongratsPresenter(EventBusRx(Immediate), EliteCongratsArgs(Bundle())).onStart(owner)

        assertEquals(listOf("u1"), fetched)
    }
}

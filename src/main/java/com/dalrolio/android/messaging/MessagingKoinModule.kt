package com.dalrolio.android.messaging

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.businesscache.BusinessCache
import com.dalrolio.android.chaosconversation.EventBusState
import com.dalrolio.android.coroutines.CoroutineDispatcherProvider
import com.dalrolio.android.drafts.MessageDraftRepository
import com.dalrolio.android.messagesending.MessageSender
import com.dalrolio.android.messagingrepository.MessagesRepository
import com.dalrolio.android.presence.RxPresenceService
import com.dalrolio.android.services.push.PushNotificationManager
import com.dalrolio.android.messagingapi.MessagingProjectService
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.projects.ProjectRepository
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.userdata.UserRepository
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.bunsen.BunsenService
import io.reactivex.rxjava3.core.Observable
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the messaging screens' presenters get from Koin: the messaging and business requests, the
 * business cache, the app's sign-in, analytics and schedulers, and the experiment params (Bunsen); the
 * conversation thread's messages, sending, typing, pushes and drafts. A messaging screen loads it when
 * it opens (into the app's Koin, started here when nothing started it yet).
 */
object MessagingKoinModule {
    val module = module {
        single { MessagingRepository() }
        single { BusinessRepository() }
        single { BusinessCache() }
        factory<LoginManager> { AppData.instance().loginManager }
        factory<MetricsManager> { AppData.instance().metricsManager }
        single { SchedulerProvider() }
        single { Bunsen(BunsenService.getInstance()) }
        single { ProjectRepository() }
        single { UserRepository() }
        single { MessagingProjectService() }
        single { MessagesRepository(get()) }
        single { MessageSender() }
        single { RxPresenceService() }
        single { PushNotificationManager }
        single { MessageDraftRepository(AppData.instance().database.adapterMessageDrafts) }
        single { CoroutineDispatcherProvider(get()) }
        // The app has no service of project conversations' Chaos threads: no conversation has one.
        single<EventBusState> { EventBusState { Observable.empty() } }
    }

    @JvmStatic
    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
    }
}

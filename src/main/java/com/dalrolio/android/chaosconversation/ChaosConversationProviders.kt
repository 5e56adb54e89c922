package com.dalrolio.android.chaosconversation

import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaosdi.qualifierFor
import com.dalrolio.android.chaoslogging.ChaosErrorReporter
import com.dalrolio.android.coroutines.CoroutineDispatcherProvider
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.projects.ProjectRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.services.push.PushNotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/*
 * What the project conversation's presenters take from Koin, each looked up the first time it is
 * read. Where the presenters never read a value, its type is named nowhere and it is looked up as Any.
 */

class ChatRepositoryProvider(private val component: KoinComponent) : () -> Any {
    override fun invoke(): Any = component.getKoin().get()
}

class SchedulersProvider(private val component: KoinComponent) : () -> SchedulerProvider {
    override fun invoke(): SchedulerProvider = component.getKoin().get()
}

/** A property store of the Chaos thread: the one [qualifier] names, made with [parameters]. */
class ChaosPropertiesProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> ChaosPropertyStore {
    override fun invoke(): ChaosPropertyStore = component.getKoin().get(qualifier, parameters)
}

/** A view's property store reads through to the client's store. */
class ChaosPropertiesParameters(private val component: KoinComponent) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(component.getKoin().get<ChaosPropertyStore>(qualifierFor(ChaosPropertyScope.CLIENT)))
}

class ThreadStoreProvider(private val component: KoinComponent) : () -> Any {
    override fun invoke(): Any = component.getKoin().get()
}

class ProjectsServiceProvider(private val component: KoinComponent) : () -> ProjectRepository {
    override fun invoke(): ProjectRepository = component.getKoin().get()
}

/** The dispatchers the thread's background work runs on. */
class AnalyticsProvider(private val component: KoinComponent) : () -> CoroutineDispatcherProvider {
    override fun invoke(): CoroutineDispatcherProvider = component.getKoin().get()
}

class ErrorReporterProvider(private val component: KoinComponent) : () -> ChaosErrorReporter {
    override fun invoke(): ChaosErrorReporter = component.getKoin().get()
}

class EventBusStateProvider(private val component: KoinComponent) : () -> EventBusState {
    override fun invoke(): EventBusState = component.getKoin().get()
}

class PushServiceProvider(private val component: KoinComponent) : () -> PushNotificationManager {
    override fun invoke(): PushNotificationManager = component.getKoin().get()
}

class NetworkStateProvider(private val component: KoinComponent) : () -> Any {
    override fun invoke(): Any = component.getKoin().get()
}

class ServiceInitializer(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get()
}

typealias QuickReplyChatRepositoryProvider = ChatRepositoryProvider
typealias QuickReplySchedulersProvider = SchedulersProvider
typealias QuickReplyChaosPropertiesProvider = ChaosPropertiesProvider
typealias QuickReplyClientPropertiesProvider = ChaosPropertiesProvider
typealias QuickReplyAnalyticsProvider = AnalyticsProvider
typealias QuickReplyErrorReporterProvider = ErrorReporterProvider

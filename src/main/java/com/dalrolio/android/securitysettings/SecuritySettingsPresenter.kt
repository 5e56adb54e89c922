/*
 * Loads the user's device sessions through GraphQL for the view, and ends every session except the
 * current one. onStart must run before either event handler, because it builds the lateinit repo
 * that both handlers query through. The sessions list is a cache shared by both handlers. setupUI
 * fills it once and reuses it on later SetupUi events, while endAllSessions trims it after a
 * successful mutation. Each subscription is collected in disposables, which onStop clears.
 */
package com.dalrolio.android.securitysettings

import android.annotation.SuppressLint
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.graphql.GraphQLClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.usersessions.DeviceSession
import com.dalrolio.android.usersessions.EndAllSessionsRequest
import com.dalrolio.android.usersessions.EndSessionsMapper
import com.dalrolio.android.usersessions.EndSessionsResult
import com.dalrolio.android.usersessions.LegacySessionComparator
import com.dalrolio.android.usersessions.SessionComparator
import com.dalrolio.android.usersessions.UserSessionsRepo
import com.dalrolio.android.util.YelpLog
import androidx.lifecycle.LifecycleOwner
import java.util.Collections

@SuppressLint("AndroidSdkOrAppDataImported")
class SecuritySettingsPresenter(eventBusRx: EventBusRx) :
    AutoMviPresenter<SecuritySettingsEvent, SecuritySettingsState>(eventBusRx), KoinComponent {

    private val schedulers: SchedulerProvider by inject()

    private val apolloClient: GraphQLClient by inject()
    /**
     * Assigned only in onStart; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userSessionsGraphQLRepo: UserSessionsRepo

    /**
     * Holds the mapped sessions across SetupUi events, with the current session placed at index 0.
     */
    private val sessions = mutableListOf<DeviceSession>()

    private val sessionComparator = SessionComparator(this)
    private val legacySessionComparator = LegacySessionComparator(this)

    override fun onStart(owner: LifecycleOwner) {
        // The repo is rebuilt on every start, but the cached sessions list is kept.
        userSessionsGraphQLRepo = UserSessionsRepo(apolloClient)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.d()
    }

    @EventHandler(eventClass = SecuritySettingsEvent.SetupUi::class)
    private fun setupUI(event: SecuritySettingsEvent.SetupUi) {
        // An empty cache triggers a fetch. If a fetch returned zero sessions, the cache stays
        // empty, so the next SetupUi fetches again instead of reusing it.
        if (sessions.isEmpty()) {
            postState(SecuritySettingsState.ShowLoading)

            // the app type selects which sessions query is sent
            val sessionsSingle = when (event.appType) {
                // An appType of 1 sends the modern query through SessionsMapper, and 2 sends the
                // legacy query through LegacySessionsMapper. Both use a network-only fetch policy.
                1 -> {
                    userSessionsGraphQLRepo.client.query(UserSessionsQuery(), FetchPolicy.NetworkOnly, false)
                        .map(SessionsMapper)
                }
                2 -> {
                    userSessionsGraphQLRepo.client.query(LegacyUserSessionsQuery(), FetchPolicy.NetworkOnly, false)
                        .map(LegacySessionsMapper)
                }
                else -> {
                    // For any other appType, the loading indicator is hidden and an error is
                    // posted. The early return means no query is subscribed.
                    postState(SecuritySettingsState.HideLoading)
                    postState(SecuritySettingsState.Error(IllegalStateException("Invalid appType ${event.appType} for Security Settings")))
                    return
                }
            }

            sessionsSingle
                .n(schedulers.ioScheduler())
                .j(schedulers.mainScheduler())
                .subscribe(
                    { sessionsResponse ->
                        postState(SecuritySettingsState.HideLoading)
                        // Both branches sort the mapped sessions in place and then append them one
                        // by one. The only difference is which comparator and which response type
                        // they use.
                        when (sessionsResponse) {
                            is SessionsResponse.Modern -> {
                                val modernSessions = sessionsResponse.sessions
                                Collections.sort(modernSessions, sessionComparator)

                                // DeviceType.valueOf needs rawValue to match a constant name
                                // exactly and throws IllegalArgumentException otherwise. The city
                                // is null whenever location is null.
                                modernSessions.forEach { graphQlSession ->
                                    val deviceSession = DeviceSession(
                                        deviceType = DeviceType.valueOf(graphQlSession.deviceType.rawValue),
                                        deviceName = graphQlSession.deviceName,
                                        sessionId = graphQlSession.sessionId,
                                        isCurrent = graphQlSession.isCurrent,
                                        lastActive = graphQlSession.lastActive,
                                        location = graphQlSession.location?.city,
                                    )
                                    // place active session first
                                    if (graphQlSession.isCurrent) {
                                        // Inserting the current session at the front reorders the
                                        // sorted list. For example, sorted [A, B(current), C]
                                        // yields [B, A, C]. If several sessions were marked
                                        // current, the last one processed would end up first.
                                        sessions.add(0, deviceSession)
                                    } else {
                                        sessions.add(deviceSession)
                                    }
                                }
                            }
                            is SessionsResponse.Legacy -> {
                                val legacySessions = sessionsResponse.sessions
                                // The legacy path uses its own comparator and applies the same
                                // current-first placement below.
                                Collections.sort(legacySessions, legacySessionComparator)

                                legacySessions.forEach {
                                    val deviceSession = DeviceSession(
                                        deviceType = DeviceType.valueOf(it.deviceType.rawValue),
                                        deviceName = it.deviceName,
                                        sessionId = it.sessionId,
                                        isCurrent = it.isCurrent,
                                        lastActive = it.lastActive,
                                        location = it.location?.city
                                    )
                                    // place active session first
                                    if (it.isCurrent) {
                                        sessions.add(0, deviceSession)
                                    } else {
                                        sessions.add(deviceSession)
                                    }
                                }
                            }
                        }
                        // This posts the entire cache after the response has been appended to it.
                        postState(
                            SecuritySettingsState.SessionsLoaded(sessions)
                        )
                    },
                    { throwable ->
                        postState(SecuritySettingsState.HideLoading)
                        // On a failed fetch, the spinner is hidden before the error is posted, and
                        // the cache stays untouched, so it is still empty and the next SetupUi
                        // retries.
                        postState(SecuritySettingsState.Error(throwable))
                    }
                )
                .also {
                    disposables.b(it)
                }
        } else {
            // don't re-fetch sessions if already exist
            postState(SecuritySettingsState.SessionsLoaded(sessions))
        }
    }

    @EventHandler(eventClass = SecuritySettingsEvent.EndAllSessions::class)
    private fun endAllSessions() {
        // Unlike the sessions fetch, this chain applies no scheduler switching.
        userSessionsGraphQLRepo.client.mutate(EndAllSessionsRequest())
            .map(EndSessionsMapper)
            .subscribe(
                { result ->
                    when (result) {
                        is EndSessionsResult.Success -> {
                            // The success toast is posted before the cache is pruned.
                            postState(
                                SecuritySettingsState.ShowToast(
                                    R.string.end_sessions_success_toast_text,
                                    true
                                )
                            )
                            // remove all inactive sessions
                            sessions.removeAll { !it.isCurrent }
                            // The trimmed list is not posted here. The next SetupUi finds the
                            // cache non-empty and posts only the current session(s).
                            postState(SecuritySettingsState.Idle)
                        }
                        is EndSessionsResult.Failure -> {
                            // A Failure result is logged remotely and shown as a toast, and the
                            // cache is left unchanged.
                            YelpLog.remoteError(
                                "SecuritySettingsFailureTag",
                                "Security Settings Error: Ending all sessions failed"
                            )
                            postState(
                                SecuritySettingsState.ShowToast(
                                    R.string.end_sessions_failure_toast_text,
                                    false
                                )
                            )
                        }
                    }
                },
                { throwable ->
                    YelpLog.remoteError(
                        "SecuritySettingsFailureTag",
                        "Security Settings Error: Ending all sessions GraphQL error",
                        throwable
                    )
                    // A thrown error gets the same failure toast as a Failure result, but the log
                    // also includes the throwable.
                    postState(
                        SecuritySettingsState.ShowToast(
                            R.string.end_sessions_failure_toast_text,
                            false
                        )
                    )
                }
            )
            .also { disposables.b(it) }
    }

}

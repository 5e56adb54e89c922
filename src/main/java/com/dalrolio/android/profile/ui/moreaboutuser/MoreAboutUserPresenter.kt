/*
 * Drives a screen showing more details about a user's profile. Each resume fetches the user
 * (state.userId, or the current user's id when that is null). On a successful fetch it adds or
 * updates a user-info component, and then either a bio list or an empty-bio placeholder, all
 * through state changes posted to the view. A loading indicator can be delayed by
 * state.loadingDelayMillis and is skipped if the fetch has already finished, which the dataLoaded
 * flag tracks. Photo uploads report through an inner listener kept on the request stored in state;
 * a successful upload forces a profile refresh, and failures add a full-screen error panel.
 */
package com.dalrolio.android.profile.ui.moreaboutuser

import com.dalrolio.android.R
import com.dalrolio.android.activityresult.ActivityResultHelper
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.GeneralErrorPanelComponent
import com.dalrolio.android.components.ListComponent
import com.dalrolio.android.componentstates.AddComponent
import com.dalrolio.android.componentstates.RemoveComponent
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.presenterstates.BentoState
import com.dalrolio.android.profile.ui.moreaboutuser.bento.MoreAboutUserHeaderPresenter
import com.dalrolio.android.profilecomponents.BioItem
import com.dalrolio.android.profilecomponents.BioViewHolder
import com.dalrolio.android.profilecomponents.EmptyBioComponent
import com.dalrolio.android.profilecomponents.EmptyBioViewModel
import com.dalrolio.android.profilecomponents.UserInfoComponent
import com.dalrolio.android.profilecomponents.UserInfoViewModel
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.appdata.webrequests.PhotoUploadRequest
import com.dalrolio.android.results.PhotoUploadResult
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.viewmodels.MoreAboutUserViewModel
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The state view model is read and written here: it holds the id to load, the last loaded user,
 * the loading delay and any pending photo upload request.
 */
class MoreAboutUserPresenter(
    eventBusRx: EventBusRx,
    val state: MoreAboutUserViewModel,
    val resourceProvider: ResourceProvider,
) : AutoMviPresenter<MoreAboutUserEvent, MoreAboutUserState>(eventBusRx), KoinComponent {

    private val headerPresenter = MoreAboutUserHeaderPresenter(eventBusRx)
    /**
     * These three component fields stay null until their component is first added. Keeping them
     * lets later loads update a component in place instead of adding it again.
     */
    private var profileBioComponent: ListComponent<EventBusRx, BioItem>? = null
    private var emptyProfileBioComponent: EmptyBioComponent? = null
    private var userInfoComponent: UserInfoComponent? = null
    /**
     * Becomes true when the fetch emits a user or fails, and is reset to false before a retry. The
     * delayed loading callback checks it to decide whether to show the spinner.
     */
    private var dataLoaded: Boolean = false

    /**
     * These dependencies are resolved through Koin by delegation rather than passed to the
     * constructor.
     */
    private val userRepositoryLazy: BizPageRepository by inject()
    private val currentUserHelperLazy: ConfigRepository by inject()
    private val activityResultHelperLazy: ActivityResultHelper by inject()
    private val iriLoggerLazy: AnalyticsTracker by inject()
    private val schedulerProviderLazy: SchedulerProvider by inject()

    /**
     * Only results for request code 1074 are handled and all other codes are ignored. A non-OK
     * result is reported to the helper as a cancellation.
     */
    @EventHandler(eventClass = ActivityResultEvent.Result::class)
    fun handleOnActivityResult(activityResult: ActivityResultEvent.Result) {
        if (activityResult.requestCode == 1074) {
            // -1 is Activity.RESULT_OK
            if (activityResult.resultCode == -1) {
                postState(MoreAboutUserState.ActivityResultOk)
            } else {
                activityResultHelperLazy.onCanceled()
            }
        }
    }

    /**
     * A fresh listener is put on any pending upload request so that its outcome reaches this
     * presenter instance.
     */
    override fun onResume(lifecycleOwner: LifecycleOwner) {
        state.photoUploadRequest?.callback = PhotoUploadListener()
        loadProfile(shouldForceRefresh = false)

        // MoreAboutMe is tracked only when a user is already loaded and is the current user.
        // Otherwise, including a first resume before any user has loaded, MoreAboutUser is
        // tracked.
        if (state.user == null) {
            iriLoggerLazy.track(ViewIri.MoreAboutUser)
        } else {
            if (currentUserHelperLazy.isCurrentUser(state.user)) {
                iriLoggerLazy.track(ViewIri.MoreAboutMe)
            } else {
                iriLoggerLazy.track(ViewIri.MoreAboutUser)
            }
        }
    }

    private fun loadProfile(shouldForceRefresh: Boolean) {
        // With a positive delay, a timer delays subscription to a single value, and the spinner
        // shows only if no result has arrived by then. For example, with a 300 ms delay and a
        // profile arriving at 100 ms, dataLoaded is already true at 300 ms, so no spinner flashes.
        // A zero or negative delay shows loading immediately.
        if (state.loadingDelayMillis > 0) {
            // show the loading state only if the profile has not arrived once the delay is over
            val profileStatusSingle = Observable.just(false)
            val timeoutSingle = Observable.timer(
                state.loadingDelayMillis,
                TimeUnit.MILLISECONDS,
                Schedulers.computation(),
            )
            val loadingObserver = profileStatusSingle.delaySubscription(timeoutSingle)
                .observeOn(schedulerProviderLazy.getObserveOnScheduler())
                .subscribe { _ ->
                    if (!dataLoaded) {
                        postStateChange(BentoState.ShowLoading)
                        this.dataLoaded = false
                    }
                }
            autoDispose(loadingObserver)
        } else {
            postStateChange(BentoState.ShowLoading)
        }

        // A null userId means the screen shows the current user's own profile.
        val userId = state.userId ?: currentUserHelperLazy.getCurrentUserId()
        // shouldForceRefresh is true only when a photo upload has succeeded. Other callers pass
        // false.
        val observer = userRepositoryLazy.getUser(userId, shouldForceRefresh)
            .subscribeOn(schedulerProviderLazy.getSubscribeOnScheduler())
            .observeOn(schedulerProviderLazy.getObserveOnScheduler())
            .subscribe(
                { user ->
                    dataLoaded = true
                    // When an equal user arrives again and components already exist, only loading
                    // and the error panel are hidden and nothing is rebuilt.
                    if (state.user == user && userInfoComponent != null) {
                        postStateChange(BentoState.HideLoading)
                        postStateChange(BentoState.HideErrorPanel)
                        return@subscribe
                    }

                    // save the user so we can use it later
                    state.user = user

                    postStateChange(BentoState.HideLoading)

                    // For the current user the title is the fixed "more about you" string.
                    // Otherwise the user's name is formatted into the other string.
                    val title = if (currentUserHelperLazy.isCurrentUser(user)) {
                        resourceProvider.getString(R.string.more_about_you)
                    } else {
                        resourceProvider.getFormattedString(R.string.more_about_user, user.name)
                    }
                    postState(MoreAboutUserState.UpdateTitle(title))

                    // This keeps the config repository's copy of the current user in step with
                    // freshly fetched data.
                    if (currentUserHelperLazy.isCurrentUser(user)) {
                        currentUserHelperLazy.updateCurrentUser(user)
                    }

                    // Each entry of the profileBio map becomes one BioItem, in the map's iteration
                    // order. For example, a map with two entries yields two bio rows.
                    val profileBadges = user.profileBio.entries.map { (key, value) ->
                        BioItem(key, value)
                    }.toList()

                    // Any panel left over from an earlier failed load is hidden before content is
                    // shown.
                    postStateChange(BentoState.HideErrorPanel)

                    val isCurrentUser = currentUserHelperLazy.isCurrentUser(user)
                    val userInfoViewModel = UserInfoViewModel(user, isCurrentUser)
                    // The first successful load adds the component. Later loads replace its
                    // dataset and notify it.
                    if (userInfoComponent == null) {
                        UserInfoComponent(eventBus, userInfoViewModel).also {
                            userInfoComponent = it
                            postStateChange(AddComponent(it))
                        }
                    } else {
                        userInfoComponent?.apply {
                            dataset = userInfoViewModel
                            notifyDataChanged()
                        }
                    }

                    // With no bio entries, the list component is removed and the placeholder is
                    // shown. Otherwise the reverse happens, so at most one of the two stays on
                    // screen.
                    if (profileBadges.isEmpty()) {
                        profileBioComponent?.also {
                            postStateChange(RemoveComponent(it))
                            profileBioComponent = null
                        }

                        val bioViewModel = EmptyBioViewModel(user, currentUserHelperLazy.isCurrentUser(user))
                        if (emptyProfileBioComponent == null) {
                            EmptyBioComponent(eventBus, bioViewModel).also {
                                emptyProfileBioComponent = it
                                postStateChange(AddComponent(it))
                            }
                        } else {
                            emptyProfileBioComponent?.apply {
                                dataset = bioViewModel
                                notifyDataChanged()
                            }
                        }
                    } else {
                        emptyProfileBioComponent?.also {
                            postStateChange(RemoveComponent(it))
                            emptyProfileBioComponent = null
                        }
                        if (profileBioComponent == null) {
                            profileBioComponent = ListComponent<EventBusRx, BioItem>(
                                1,
                                BioViewHolder::class.java,
                                eventBus,
                            ).apply {
                                setItems(profileBadges)
                                postStateChange(AddComponent(this))
                            }
                        } else {
                            profileBioComponent?.apply {
                                setItems(profileBadges)
                                notifyDataChanged()
                            }
                        }
                    }
                },
                {
                    // The error path also marks the load as finished, so a pending delayed spinner
                    // does not appear over the error panel.
                    dataLoaded = true
                    showError(it)
                },
            )
        autoDispose(observer)
    }

    @EventHandler(eventClass = MoreAboutUserEvent.ErrorPanelClicked::class)
    fun onErrorPanelClick() {
        // Resetting the flag lets the delayed loading indicator show again during the retry.
        dataLoaded = false
        loadProfile(shouldForceRefresh = false)
    }

    @EventHandler(eventClass = MoreAboutUserEvent.PhotoClicked::class)
    fun onPhotoClicked(event: MoreAboutUserEvent.PhotoClicked) {
        // Photo clicks are ignored until a user has been loaded.
        state.user?.let { user ->
            postState(MoreAboutUserState.OpenPhotoViewer(user, event.photo))
        }
    }

    @EventHandler(eventClass = MoreAboutUserEvent.PhotoUploadStarted::class)
    fun onPhotoUploadStarted(event: MoreAboutUserEvent.PhotoUploadStarted): PhotoUploadRequest {
        val workContinuation = event.request
        val uploadListener = PhotoUploadListener()
        workContinuation.callback = uploadListener
        state.photoUploadRequest = workContinuation
        return workContinuation
    }

    /**
     * Loading and any existing error panel are hidden before the new full-screen panel is added.
     */
    private fun showError(er: Throwable) {
        postStateChange(BentoState.HideLoading)
        postStateChange(BentoState.HideErrorPanel)
        postStateChange(
            AddComponent(
                GeneralErrorPanelComponent(
                    er,
                    GeneralErrorPanelComponent.PanelStyle.FULL_SCREEN,
                ),
            ),
        )
    }

    /**
     * This is an inner class so callbacks can post state, reload and track events through the
     * enclosing presenter.
     */
    private inner class PhotoUploadListener : ApiRequest.Callback<PhotoUploadResult> {

        override fun onUploadSucceeded(request: ApiRequest, result: PhotoUploadResult) {
            postState(MoreAboutUserState.PhotoUploadFinished(true))
            // A forced reload picks up the newly uploaded photo.
            loadProfile(shouldForceRefresh = true)
            iriLoggerLazy.track(EventIri.UploadPhotoSuccess)
            // Clearing the pending request stops later resumes from attaching a listener to a
            // finished upload.
            state.photoUploadRequest = null
        }

        override fun onUploadFailed(request: ApiRequest, error: ApiException) {
            postState(MoreAboutUserState.PhotoUploadFinished(false))
            // The failure is shown with the same full-screen error panel used for failed profile
            // loads.
            showError(error)
            iriLoggerLazy.track(EventIri.UploadPhotoFailure)
            state.photoUploadRequest = null
        }
    }
}

package com.dalrolio.android.projectsurvey.projectrecommendations

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import io.reactivex.rxjava3.core.Observable
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaosactions.ChaosActionsHandler
import com.dalrolio.android.chaosmodels.CustomActionModel
import com.dalrolio.android.chaosmodels.NavigationModel
import com.dalrolio.android.chaosmodels.ServiceRecommendationsModel
import com.dalrolio.android.chaosmodels.TrackingModel
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.featurelib.chaos.ui.actions.ChaosActionsPresenter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.h2.a1
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.messagingdata.MessagingRepository
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import com.dalrolio.android.nj1.l
import com.dalrolio.android.projectrecommendations.ContinueWithoutAccount
import com.dalrolio.android.projectrecommendations.Dismiss
import com.dalrolio.android.projectrecommendations.FindMoreServicesAction
import com.dalrolio.android.projectrecommendations.FindMoreServicesEvent
import com.dalrolio.android.projectrecommendations.GoToProjectEvent
import com.dalrolio.android.projectrecommendations.LoginResultEvent
import com.dalrolio.android.projectrecommendations.OpenProjectEvent
import com.dalrolio.android.projectrecommendations.PendingLoginNavigation
import com.dalrolio.android.projectrecommendations.ProjectRecommendationsRequestModel
import com.dalrolio.android.projectrecommendations.ProjectRecommendationsViewModel
import com.dalrolio.android.projectrecommendations.ServiceRecommendationsLoaded
import com.dalrolio.android.projectrecommendations.ShowLoginPrompt
import com.dalrolio.android.projectrecommendations.SkipEvent
import com.dalrolio.android.projectrecommendations.SuccessMessage
import com.dalrolio.android.projectsurvey.analytics.WorkflowEvent
import com.dalrolio.android.recommendations.RecommendationItem
import com.dalrolio.android.recommendations.ServiceRecommendation
import com.dalrolio.android.screen.ScreenArguments
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.workflow.WorkflowTracker
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter for the Project Recommendations screen.
 *
 * Loads service recommendations from the messaging repository and handles
 * user navigation actions (Find more services, Go to Project, Skip).
 *
 * If the user navigates to a login prompt, pending navigation is buffered
 * and executed after login result without re-fetching data.
 */
internal class ProjectRecommendationsPresenter(
    eventBus: EventBusRx,
    private val surveyInput: ProjectRecommendationsRequestModel,
    private val viewModel: ProjectRecommendationsViewModel,
    private val locale: Locale?,
) : AutoMviPresenter<Any, Any>(eventBus), ChaosActionsHandler, KoinComponent {

    // Action to run once the user has logged in from the login prompt
    private var pendingLoginAction: (() -> Unit)? = null

    private val recommender: Lazy<MessagingRepository> = inject()
    private val localeSettings: Lazy<LocaleSettings> = inject()
    private val loginState: Lazy<ConfigRepository> = inject()
    private val stringProvider: Lazy<ResourceProvider> = inject()
    private val analytics: Lazy<WorkflowTracker> = inject()

    // Handles CHAOS actions dispatched to this presenter
    private val chaosPresenter = ChaosActionsPresenter(eventBus, null, this)

    override fun observeLifecycle(lifecycle: Lifecycle) {
        super.observeLifecycle(lifecycle)
        // Forwarding the lifecycle lets CHAOS actions reach this presenter only while the screen
        // is observed.
        chaosPresenter.observeLifecycle(lifecycle)
    }

    override fun onLoad(arguments: ScreenArguments?) {
        val request = surveyInput
        // An empty project id cannot be tracked or opened, so loading stops here and no
        // recommendations request is made.
        if (request.projectId.isEmpty()) {
            onInvalidArgs()
            return
        }

        if (request.showPhoneVerifiedToast) {
            val toastMessage = stringProvider.value.getString(R.string.phone_number_verification_success)
            viewModel.surveyUpdateToast.value = SuccessMessage(toastMessage)
            viewModel.shouldShowToast.value = true
        }

        // Hides the toast and clears the verified flag after three seconds
        addDisposable(
            Observable.s(3, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b_4).n({ _ ->
                viewModel.shouldShowToast.value = false
                // The flag on the shared request is cleared as well, so a later onLoad with the
                // same input does not show the verification toast again.
                surveyInput.showPhoneVerifiedToast = false
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
        )

        // The constructor locale takes precedence; the app locale setting is used only when it is
        // null, and a null from both throws.
        val recommendations = recommender.value
            .getRecommendations(request.projectId, (locale ?: localeSettings.value.locale)!!, eventBus)
        // A failed load is handled like tapping Skip, so the user still reaches the project or the
        // login prompt instead of an empty screen.
        val recommendationsObserver = ConsumerSingleObserver<List<RecommendationItem>>(
            { loaded ->
                viewModel.recommendations.value =
                    a1.f(loaded.filterIsInstance<ServiceRecommendation>())
            },
            { _ -> onSkip() },
        )
        // The loading flag is set when the stream is subscribed and reset when it terminates,
        // covering both success and error.
        l(
            SingleDoOnSubscribe(recommendations) { viewModel.isLoading.value = true },
            { viewModel.isLoading.value = false },
        ).a(recommendationsObserver)
        // Registered so the request is disposed with the presenter and its callbacks do not write
        // to the view model afterwards.
        addDisposable(recommendationsObserver)
    }

    // region User Actions

    // CHAOS actions that this screen does not handle
    override fun onCloseModal(modalViewId: String) {}

    override fun onCustomAction(model: CustomActionModel) {}

    override fun onShowToast(model: ShowToastModel?) {}

    override fun onNavigate(model: NavigationModel) {}

    override fun onTrackEvent(model: TrackingModel?) {}

    override fun onOpenSubsequentView(model: OpenSubsequentViewModel) {}

    /**
     * Called for the service recommendations action.
     * Posts the model as a view state.
     */
    override fun onServiceRecommendations(model: ServiceRecommendationsModel) {
        postState(ServiceRecommendationsLoaded(model))
    }

    /**
     * Called when the "Find more services" CTA is tapped.
     * Posts the find-more-services action and dismisses the recommendations screen.
     */
    @EventHandler(eventClass = FindMoreServicesEvent::class)
    fun onFindMoreServices() {
        analytics.value.track(
            surveyInput.projectId,
            WorkflowEvent.POST_SURVEY_RECOMMENDATION_FIND_MORE_SERVICES_CLICK,
        )
        // The action is posted before Dismiss so it is handled while the screen is still present.
        postState(FindMoreServicesAction)
        postState(Dismiss)
    }

    /**
     * Called when the "Go to project" CTA is tapped.
     * Checks login state and either navigates to project details (and dismisses)
     * or shows the login prompt.
     */
    @EventHandler(eventClass = GoToProjectEvent::class)
    fun onGoToProject() {
        val request = surveyInput
        analytics.value.track(
            request.projectId,
            WorkflowEvent.POST_SURVEY_RECOMMENDATION_GO_TO_PROJECT_CLICK,
        )
        // A logged-out user is sent to login first and keeps the project navigation pending.
        if (loginState.value.isLoggedIn()) {
            postState(OpenProjectEvent(projectId = request.projectId, phoneNumber = request.phoneNumber))
            postState(Dismiss)
        } else {
            // Buffers navigation so the recommendations already shown are not fetched again after
            // login.
            pendingLoginAction = PendingLoginNavigation(this)
            showLoginPrompt()
        }
    }

    // endregion

    // region Login Handling

    /**
     * Handles the login/no-login result returned from the login activity.
     * If logged in and an action is pending, executes it. Otherwise continues without account.
     */
    @EventHandler(eventClass = LoginResultEvent::class)
    fun onLoginResult(event: LoginResultEvent) {
        // Both the event flag and the current login state must agree; a login result that reports
        // success while the config still says logged out is treated as no login and dismisses the
        // screen.
        val isLoggedIn = event.loggedIn && loginState.value.isLoggedIn()
        val pendingAction = pendingLoginAction
        // With no pending action, even a successful login falls through to
        // continue-without-account and dismiss, so a login result that arrives without a prior
        // prompt from this presenter closes the screen.
        if (isLoggedIn && pendingAction != null) {
            // The pending action is not cleared here; a second login result would run it again.
            pendingAction.invoke()
        } else {
            postState(ContinueWithoutAccount)
            postState(Dismiss)
        }
    }

    // endregion

    // region Skip Action

    /**
     * Called when the "Skip" button is tapped.
     * Checks login state and either navigates to project details (and dismisses)
     * or shows the login prompt.
     */
    @EventHandler(eventClass = SkipEvent::class)
    fun onSkip() {
        val request = surveyInput
        analytics.value.track(
            request.projectId,
            WorkflowEvent.POST_SURVEY_RECOMMENDATION_SKIP_CLICK,
        )
        // Skip leads to the project just like Go to project; only the tracked event differs.
        if (loginState.value.isLoggedIn()) {
            postState(OpenProjectEvent(projectId = request.projectId, phoneNumber = request.phoneNumber))
            postState(Dismiss)
        } else {
            // Same buffering as Go to project; a later login result runs this action rather than
            // the skip path itself.
            pendingLoginAction = PendingLoginNavigation(this)
            showLoginPrompt()
        }
    }

    /**
     * Handles the case where the presenter is loaded without required arguments.
     * If logged in, continues without account and dismisses. Otherwise shows the login prompt.
     */
    fun onInvalidArgs() {
        if (loginState.value.isLoggedIn()) {
            postState(ContinueWithoutAccount)
            postState(Dismiss)
        } else {
            // Re-runs this same check after login, so a successful login then posts
            // ContinueWithoutAccount and Dismiss instead of looping back to the prompt.
            pendingLoginAction = ::onInvalidArgs
            showLoginPrompt()
        }
    }

    /**
     * Posts a ShowLoginPrompt state with the login message.
     */
    fun showLoginPrompt() {
        val resourceProvider = stringProvider.value
        // A known email is included in the message; without one the generic text is used, and the
        // email passed on to the prompt is null.
        val loginMessage = surveyInput.email?.let { email ->
            resourceProvider.getFormattedString(R.string.looks_like_you_already_have_an_account, email)
        } ?: resourceProvider.getString(R.string.looks_like_you_already_have_an_account_no_email)
        val loginTitle = stringProvider.value.getString(R.string.log_in_to_manage_your_quotes)
        postState(ShowLoginPrompt(loginTitle, loginMessage, surveyInput.email))
    }

    // endregion
}

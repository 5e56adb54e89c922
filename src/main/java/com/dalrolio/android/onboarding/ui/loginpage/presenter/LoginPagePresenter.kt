/*
 * Turns login-page events into view states and keeps a back stack of onboarding screens. It builds
 * a MagicLinkLoginPresenter that shares the same bus and LoginState, and it gets that presenter's
 * results through the MagicLinkLoginCallback overrides. Those results move the page to the
 * password screen or the passwordless confirmation screen, or show an error. Every screen change
 * goes through showScreen, which writes the shared currentScreen before emitting. Forward moves
 * push the current screen into screenHistory. Back pops the last entry, or emits BackPressed when
 * the history is empty.
 */
package com.dalrolio.android.onboarding.ui.loginpage.presenter

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.loginstate.LoginPageEvent
import com.dalrolio.android.loginstate.LoginState
import com.dalrolio.android.magiclinkcallbacks.MagicLinkLoginCallback
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.loginpage.BannerType
import com.dalrolio.android.onboarding.ui.loginpage.LoginPageViewState
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter end of LoginPage contract. Handles generic business logic and the communication with
 * [MagicLinkLoginPresenter].
 */
class LoginPagePresenter(
    rx: EventBusRx,
    val loginState: LoginState,
) : AutoMviPresenter<LoginPageEvent, LoginPageViewState>(rx),
    MagicLinkLoginCallback,
    KoinComponent {

    /**
     * Passing this as the callback routes the child's outcomes back here. The child is built
     * during construction, and its init sets isPasswordlessEnabled on the shared loginState at
     * that moment.
     */
    private val magicLinkLoginPresenter = MagicLinkLoginPresenter(rx, loginState, this)

    private val stringProvider: ResourceProvider by inject()

    // STATE: Application state
    private val screenHistory = LinkedHashSet<OnboardingScreen>()

    /**
     * Emits two states in order for the same screen: ScreenChanged carrying the banner, then
     * ScreenUpdated with hasError set to true. currentScreen is assigned first so that both states
     * see the new screen.
     */
    private fun showScreen(targetScreen: OnboardingScreen, bannerType: BannerType = BannerType.NONE) {
        this.loginState.currentScreen = targetScreen
        val event = LoginPageViewState.ScreenChanged(
            nextScreen = targetScreen,
            bannerType = bannerType,
            existingEmail = this.loginState.email,
        )
        emit(event)

        val evt = LoginPageViewState.ScreenUpdated(
            targetScreen = this.loginState.currentScreen,
            existingEmail = this.loginState.email,
            hasError = true
        )
        emit(evt)
    }

    // region --- Events ---
    @OnEvent(eventClass = LoginPageEvent.PasswordLoginRequested::class)
    fun displayLoginPassword(event: LoginPageEvent.PasswordLoginRequested) {
        loginState.email = event.email
        // screenHistory is a LinkedHashSet, so adding a screen that is already present neither
        // duplicates it nor moves it. With history [Login], adding Login again leaves [Login], and
        // one back press empties it.
        screenHistory.add(loginState.currentScreen)
        showScreen(targetScreen = OnboardingScreen.LoginPassword)
    }

    @OnEvent(eventClass = LoginPageEvent.BackButtonClicked::class)
    fun backButtonClick() {
        // Pops the most recently added screen and shows it without pushing anything. With an empty
        // history the press is passed on as BackPressed instead.
        if (screenHistory.isNotEmpty()) {
            val screen = screenHistory.last()
            screenHistory.remove(screen)
            showScreen(targetScreen = screen)
        } else {
            this.emit(LoginPageViewState.BackPressed)
        }
    }

    @OnEvent(eventClass = LoginPageEvent.LoginButtonClicked::class)
    fun loginButtonClick(event: LoginPageEvent.LoginButtonClicked) {
        // Stops before the event state is read when terms acceptance is required but not given, so
        // neither email nor capability flags change.
        if (loginState.isTosRequired && !loginState.isTosAccepted) {
            emit(LoginPageViewState.TosRequired)
            return
        }

        event.state.let {
            val currentScreen = it.currentScreen
            // The email is stored, and a magic link is requested with no captcha token, only on
            // the Login screen when passwordless is enabled. isPasswordlessCapable is copied from
            // every submission.
            if (currentScreen == OnboardingScreen.Login) {
                loginState.email = it.email

                if (loginState.isPasswordlessEnabled) {
                    magicLinkLoginPresenter.sendMagicLink(it.email, null)
                }
            }
            loginState.isPasswordlessCapable = it.isPasswordlessCapable
        }

        // Emitted right after sendMagicLink starts, before its response arrives.
        emit(LoginPageViewState.LoginSubmitted)
    }

    @OnEvent(eventClass = LoginPageEvent.TosCheckboxClicked::class)
    fun onTOSCheckboxClick(event: LoginPageEvent.TosCheckboxClicked) {
        loginState.isTosAccepted = event.checked
    }

    @OnEvent(eventClass = LoginPageEvent.PslConfirmEmailInputEdited::class)
    fun onPslConfirmEmailInputEdited() {
        // STATE: Currently in login state
        loginState.currentScreen = OnboardingScreen.Login
        // Sets the screen back to Login without touching history and emits only ScreenUpdated,
        // with no ScreenChanged.
        val evt = LoginPageViewState.ScreenUpdated(
            targetScreen = loginState.currentScreen,
            hasError = true
        )
        emit(evt)
    }
    // endregion

    // region --- Callback from [MagicLinkLoginPresenter] ---
    override fun onPasswordlessScreenRequested(targetScreen: OnboardingScreen) {
        // Acts only when the link was requested from Login. For example, a success reported while
        // on LoginPassword is ignored. Otherwise it pushes the current screen and shows the
        // confirmation screen with a positive banner.
        if (targetScreen == OnboardingScreen.Login) {
            screenHistory.add(loginState.currentScreen)
            showScreen(targetScreen = OnboardingScreen.PasswordlessConfirm, bannerType = BannerType.POSITIVE)
        }
    }

    /**
     * Unlike displayLoginPassword, this does not push the current screen, so back skips the screen
     * that was showing.
     */
    override fun onEmailEntered(email: String) {
        loginState.email = email
        showScreen(targetScreen = OnboardingScreen.LoginPassword)
    }

    /**
     * The raw error text goes only to the error reporter. The user sees fixed login and generic
     * error strings.
     */
    override fun showLoginError(error: String) {
        magicLinkLoginPresenter.reportLoginError(error = error)
        val evt = LoginPageViewState.ShowError(
            titleString = stringProvider.getString(
                R.string.login
            ),
            errorString = stringProvider.getString(R.string.something_funky_with_yelp)
        )
        emit(evt)
    }
    // endregion
}

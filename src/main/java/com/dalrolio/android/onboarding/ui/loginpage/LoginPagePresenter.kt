/*
 * Drives the login page: each bus event handler updates the shared LoginViewModel and posts
 * LoginPageState values for the view. Forward moves push the screen being left onto screenStack.
 * showScreen writes the new screen into the model before posting ShowScreen and then
 * ScreenChanged. A back click pops the most recent entry and shows it again, or asks to leave the
 * page when nothing is stacked.
 */
package com.dalrolio.android.onboarding.ui.loginpage

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.login.LoginViewModel
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import org.koin.core.component.KoinComponent

class LoginPagePresenter(
    eventBus: EventBusRx,
    private val loginModel: LoginViewModel
) : AutoMviPresenter<LoginPageEvent, LoginPageState>(eventBus), KoinComponent {

    // Used when navigating back
    private val screenStack: LinkedHashSet<OnboardingScreen> = LinkedHashSet()

    @EventHandler(eventClass = LoginPageEvent.BackButtonClick::class)
    fun backButtonClick() {
        if (screenStack.isNotEmpty()) {
            // showScreen does not push, so returning to a popped screen does not add it back to
            // the history.
            val lastScreen = screenStack.last()
            screenStack.remove(lastScreen)
            showScreen(lastScreen, BannerType.NONE)
        } else {
            postState(LoginPageState.NavigateBack)
        }
    }

    @EventHandler(eventClass = LoginPageEvent.DisplayLoginPassword::class)
    fun displayLoginPassword(event: LoginPageEvent.DisplayLoginPassword) {
        val loginViewModel = loginModel
        loginViewModel.email = event.email
        // The screen being left is pushed before the switch, so a back click returns to it.
        screenStack.add(loginViewModel.screen)
        showScreen(OnboardingScreen.LoginPassword, BannerType.NONE)
    }

    @EventHandler(eventClass = LoginPageEvent.LoginButtonClick::class)
    fun loginButtonClick(event: LoginPageEvent.LoginButtonClick) {
        val loginViewModel = loginModel
        // If the user is eligible but has not accepted the terms, the click stops here and no
        // login is requested.
        val isPsl = loginViewModel.isPslEligible && !loginViewModel.tosAccepted
        if (isPsl) {
            postState(LoginPageState.TosNotAccepted)
            return
        }

        val passedLoginViewModel = event.model
        // Only a click from the Login screen pushes history and moves to the confirm screen; every
        // click that passes the terms check posts LoginRequested.
        if (passedLoginViewModel.screen == OnboardingScreen.Login) {
            screenStack.add(loginViewModel.screen)
            loginViewModel.email = passedLoginViewModel.email
            showScreen(OnboardingScreen.PasswordlessConfirm, BannerType.POSITIVE)
        }
        postState(LoginPageState.LoginRequested)
    }

    /**
     * Sets the current screen back to the login screen.
     */
    @EventHandler(eventClass = LoginPageEvent.PslConfirmEmailInputEdited::class)
    fun onPslConfirmEmailInputEdited() {
        // Only ScreenChanged is posted, with no ShowScreen, and the back history is left as it is.
        val screen = OnboardingScreen.Login
        val loginViewModel = loginModel
        loginViewModel.screen = screen

        postState(LoginPageState.ScreenChanged(screen, isEnabled = true))
    }

    @EventHandler(eventClass = LoginPageEvent.TosCheckboxClick::class)
    fun onTOSCheckboxClick(event: LoginPageEvent.TosCheckboxClick) {
        // The stored flag is what loginButtonClick reads in its terms check.
        loginModel.tosAccepted = event.accepted
    }

    /**
     * Sets the current screen and posts the states that display it.
     */
    fun showScreen(screen: OnboardingScreen, type: BannerType) {
        val loginViewModel = loginModel
        loginViewModel.screen = screen

        postState(LoginPageState.ShowScreen(screen, type, loginViewModel.email))

        postState(LoginPageState.ScreenChanged(
            loginViewModel.screen, loginViewModel.email, true))
    }
}

package com.dalrolio.android.bizonboard

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizclaim.BizAppLauncher
import com.dalrolio.android.hy.ContactSupportNavigator
import com.dalrolio.android.hy.PhoneNumberTracker
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.categoriespicker.CategoriesPickerPresenter
import com.dalrolio.android.newbusiness.AddBusinessPresenter
import com.dalrolio.android.smsverification.SmsVerificationRouter
import com.dalrolio.android.smsverification.SmsVerificationUseCase
import com.dalrolio.android.smsverification.VerificationStatusProvider
import com.dalrolio.android.smsverification.VerificationStatusStore
import com.dalrolio.android.verification.VerificationApi
import com.dalrolio.android.verification.VerificationRepository
import com.dalrolio.android.xl.LookUpBusinessPresenter
import com.dalrolio.android.xl.SearchViewModel
import com.dalrolio.android.emailverification.EnterYourEmailPresenter
import com.dalrolio.android.emailviewmodel.EnterYourEmailViewModel
import com.dalrolio.android.tracking.UpdatePhoneNumberTracker
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the claim flow's steps get from Koin: the business search's presenter and view model, the
 * new-business form's presenter and its categories picker's, the text-message step's API, router and claim status, the call step's API
 * (one for the app: it keeps the calls placed) and log, the owners' app. The
 * flow's host loads it when it opens (into the app's Koin, started here when nothing started it).
 */
object BizOnboardKoinModule {
    val module = module {
        factory { LookUpBusinessPresenter(AppData.instance().metricsManager) }
        factory { (utmParameters: UtmParameters) -> SearchViewModel(utmParameters) }
        factory { (viewModel: ViewModel, utmParameters: UtmParameters) -> AddBusinessPresenter(viewModel, utmParameters) }
        factory { CategoriesPickerPresenter() }
        factory { SmsVerificationUseCase() }
        factory { (businessId: String) -> SmsVerificationRouter(businessId) }
        factory { VerificationStatusProvider() }
        factory { VerificationStatusStore() }
        single { VerificationApi() }
        factory { (businessId: String) -> VerificationRepository(businessId) }
        factory { BizAppLauncher(AppData.instance()) }
        factory { (businessId: String) -> PhoneNumberTracker(businessId) }
        factory { ContactSupportNavigator(AppData.instance()) }
        factory { (viewModel: EnterYourEmailViewModel) -> EnterYourEmailPresenter(viewModel) }
        factory { (businessId: String?) -> UpdatePhoneNumberTracker(businessId) }
        factory { (email: String) -> com.dalrolio.android.verification.AutomaticVerificationActions(email, get()) }
        factory { com.dalrolio.android.verification.AutomaticVerificationRepository() }
        factory { com.dalrolio.android.verification.BizUserRepository() }
        factory { com.dalrolio.android.verification.EmailStore() }
        factory { com.dalrolio.android.links.LinkLauncher(AppData.instance()) }
        factory { (email: String) -> com.dalrolio.android.bizclaim.ClaimErrorHandler(email) }
        factory { com.dalrolio.android.bizclaim.VerificationUseCase() }
        factory { com.dalrolio.android.bizclaim.EmailRepository() }
        factory { com.dalrolio.android.bizclaim.EmailStateUseCase(get()) }
        factory { com.dalrolio.android.emailverification.VerificationService() }
        factory { com.dalrolio.android.emailverification.AccountService() }
        factory { com.dalrolio.android.emailverification.VerificationInteractor() }
        factory { com.dalrolio.android.emailverification.VerificationStore() }
        factory { com.dalrolio.android.emailverification.ActionHandler() }
        factory { com.dalrolio.android.signupdata.SignUpDependencies() }
        factory { com.dalrolio.android.googleauth.GoogleSignInHelper() }
        factory { com.dalrolio.android.signup.ClaimFlowNavigator() }
        factory { com.dalrolio.android.urlcatchers.LogInIntentResolver.OnboardingRouter() }
        factory { com.dalrolio.android.session.SessionStore() }
        factory { com.dalrolio.android.signup.SignUpTracker() }
        factory { com.dalrolio.android.deviceinfo.DeviceInfoProvider() }
        factory { com.dalrolio.android.authdata.LogInRepository() }
        factory { com.dalrolio.android.authflow.CaptchaHelper() }
        factory { com.dalrolio.android.nba.NbaHelper() }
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

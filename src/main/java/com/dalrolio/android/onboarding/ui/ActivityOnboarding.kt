/*
 * Hosts the onboarding flow: onCreate builds an OnboardingPresenter with this activity as its
 * view, and the presenter then asks it to swap permission, fallback or login fragments into the
 * content frame. Fragment button clicks come back through the listener methods and are forwarded
 * to the presenter. One BunsenParamStore is shared with the fragments through getParamStore.
 * onCreate asks it for the location-permission param and the sign-up asset, and determineScreen,
 * finishOnboarding and onStart read them later. onCreate must run before any other override,
 * because presenter and imageLoader are lateinit.
 */
package com.dalrolio.android.onboarding.ui

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.bunsenparams.LocationPermissionParam
import com.dalrolio.android.bunsenparams.ParamLoader
import com.dalrolio.android.bunsenparams.ParamRepository
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.util.PermissionType
import com.dalrolio.android.onboardingcontract.BltPermissionFragment
import com.dalrolio.android.onboardingcontract.LocationBltPermissionFragment
import com.dalrolio.android.onboardingcontract.LocationFallbackFragment
import com.dalrolio.android.onboardingcontract.LocationPermissionFragment
import com.dalrolio.android.onboardingcontract.OnboardingLoginFragment
import com.dalrolio.android.onboardingcontract.OnboardingPresenter
import com.dalrolio.android.onboardingcontract.OnboardingView
import com.dalrolio.android.onboardingcontract.ParamStoreProvider
import com.dalrolio.android.onboardingpresenter.OnboardingComponent
import com.dalrolio.android.onboardingpresenter.OnboardingPresenterImpl
import com.dalrolio.android.paramstore.BunsenParamStore
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.settingsutil.ApplicationSettingsUtil
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.timing.TimingTracker as IriTimer
import com.dalrolio.bunsen.Bunsen
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class ActivityOnboarding : YelpActivity(), OnboardingView, LocationPermissionFragment.Listener, BltPermissionFragment.Listener, LocationBltPermissionFragment.Listener, LocationFallbackFragment.Listener, OnboardingLoginFragment.Listener, ParamStoreProvider {
    override fun getIri(): Iri? {
        return null
    }

    /**
     * Read from the launching intent in onCreate and passed to presenter.start on every onStart.
     */
    private var bltOnly = false
    private lateinit var presenter: OnboardingPresenter
    private val bunsen: Bunsen by inject()
    private val localeSettings: LocaleSettings by inject()
    private val paramStore = BunsenParamStore(bunsen, localeSettings, null)
    private lateinit var imageLoader: ImageLoader

    /**
     * If AdjustManager has a deep-link intent, it is launched on top of home, so leaving it
     * returns to home. Otherwise the normal finish path runs.
     */
    override fun showAdjustOrFinish() {
        val adjustManager = get<AdjustManager>()
        val nux = adjustManager.getDeepLinkIntent(this)
        if (nux != null) {
            val intents = arrayOf(appData.intentFetcher().homeIntents().createIntent(this), nux)
            startActivities(intents)
            finish()
        } else {
            finishOnboarding()
        }
    }

    /**
     * Replaces nothing itself. It builds a fresh fragment for the requested screen, applies fade
     * animations before the fragment is added, and tags the fragment with the screen's name.
     */
    override fun showScreen(onboardingScreen: OnboardingScreen) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade, R.anim.fade_out_fast)

        val fragment = when (onboardingScreen) {
            // All three permission screens go through one factory call, which receives the screen
            // so it can tell them apart.
            OnboardingScreen.Location, OnboardingScreen.LocationBlt, OnboardingScreen.BLT -> presenter.createPermissionFragment(onboardingScreen)
            OnboardingScreen.LocationFallback -> presenter.createLocationFallbackFragment()
            OnboardingScreen.OnboardingLogin -> presenter.createLoginFragment()
        }
        transaction.l(R.id.content_frame, fragment, onboardingScreen.toString())
        transaction.g()
    }

    /**
     * Picks the first screen from the location-permission param. For example, FOREGROUND gives
     * Location. Any other type, a missing param or a param of another class gives LocationBlt.
     */
    override fun determineScreen(): OnboardingScreen {
        val params = paramStore.getParam(StringParam.ONBOARDING_LOCATION_PERMISSION) as? LocationPermissionParam
        return if (params?.permissionType == PermissionType.FOREGROUND) OnboardingScreen.Location else OnboardingScreen.LocationBlt
    }

    override fun onInfoDialogRequested(stringResId: Int) {
        showInfoDialog(stringResId)
    }

    /**
     * Saves the session delay for the home screen, launches home and closes onboarding.
     */
    override fun finishOnboarding() {
        val params = paramStore.getParam(StringParam.ONBOARDING_LOCATION_PERMISSION) as? LocationPermissionParam
        // Falls back to 2 when the param is missing or is not a LocationPermissionParam.
        val intValue = params?.sessionDelay ?: 2
        ApplicationSettingsUtil.putInt(applicationSettings, "location_permission_session_delay_at_home", intValue)

        // Sign-up is shown only when the presenter allows it and no account is saved. Home is
        // stacked beneath it, so leaving sign-up lands on home.
        if (presenter.shouldShowSignUp() && applicationSettings.savedAccount() == null) {
            startActivities(arrayOf(appData.intentFetcher().homeIntents().createIntent(this), appData.intentFetcher().accountIntents().signUpIntents().createIntent(this)))
        } else {
            startActivity(appData.intentFetcher().homeIntents().createIntent(this))
        }
        finish()
    }

    /**
     * The fragment listener callbacks hold no logic of their own and hand each click to the
     * presenter.
     */
    override fun onNextClicked() {
        presenter.onNext()
    }

    override fun onFinishClicked() {
        presenter.finishOnboarding()
    }

    override fun getParamStore(): BunsenParamStore {
        return paramStore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The timer starts before super.onCreate so it covers the whole setup. Each mark records
        // the end of a stage in the order the stages run.
        val overallOnboardingTimer = IriTimer(TimingIri.OnboardingStartup)
        overallOnboardingTimer.start()
        super.onCreate(savedInstanceState)
        bltOnly = intent.getBooleanExtra("extra_blt_only", false)
        window.decorView.systemUiVisibility
        imageLoader = ImageLoader.with(ctx)
        overallOnboardingTimer.markViewSetUp()

        // The activity serves as both the view and the param-store provider for the presenter.
        presenter = OnboardingPresenterImpl(
            this,
            OnboardingComponent.dataRepository,
            ParamRepository(appData.bunsenDataSource()),
            this,
            SubscriptionManager()
        )
        overallOnboardingTimer.markPresenterCreated()
        setPresenter(presenter)

        overallOnboardingTimer.markPresenterAttached()
        // presenter.onCreate runs here, and presenter.start follows later in onStart.
        presenter.onCreate()

        overallOnboardingTimer.markPresenterStarted()
        appData.markOnboardingStarted()
        // Only the location-permission param is loaded. It feeds determineScreen and
        // finishOnboarding.
        val locationParams = listOf(StringParam.ONBOARDING_LOCATION_PERMISSION)
        (paramStore.paramLoader as ParamLoader).load(locationParams)
        // The sign-up asset is requested now so that onStart can find its URL.
        paramStore.requestAssetParams(listOf(StringParam.ONBOARDING_SIGN_UP_ASSET))

        overallOnboardingTimer.markParamsRequested()
        overallOnboardingTimer.stop()
    }

    override fun onStart() {
        super.onStart()
        presenter.start(bltOnly)
        // The asset URL may still be null, for example if it has not arrived yet. Preloading then
        // waits for a later onStart.
        paramStore.getAssetParam(StringParam.ONBOARDING_SIGN_UP_ASSET)?.let { url ->
            presenter.preloadSignUpAsset(imageLoader, resources.displayMetrics.densityDpi, url)
        }
    }
}

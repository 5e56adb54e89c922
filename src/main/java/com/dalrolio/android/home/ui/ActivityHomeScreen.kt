/*
 * Builds the home screen in one of two ways, chosen in onCreate by the lightspeed feature flag: a
 * LightspeedViewDelegate wired around the content frame, or the activity_home layout with a
 * HomeScreenFragment looked up by tag. A startup timer is started before any other setup and is
 * returned through getPageCreationTimer. If the onboarding/startup-prompt check reports work in
 * progress, neither path runs and the activity sets up no content of its own. onAttachedToWindow
 * and onResume each act only on the path that was actually set up.
 */
package com.dalrolio.android.home.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.analytics.ActivityOnCreateTimer
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.drawer.HomeTabClick
import com.dalrolio.android.featureflags.AppFeatureFlags
import com.dalrolio.android.homescreen.YelpHomeAppLightSpeedExecutor
import com.dalrolio.android.support.PageCreationTimerProvider
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.lightspeed.ActivityResultConsumer
import com.dalrolio.android.support.lightspeed.BottomNavFragmentLifecycleCallbacks
import com.dalrolio.android.support.lightspeed.BottomNavTabListener
import com.dalrolio.android.support.lightspeed.LightspeedViewDelegate
import com.dalrolio.android.support.lightspeed.SingleActivityHost
import com.dalrolio.android.support.toolbar.ChildRequiresFakeStatusBar
import org.koin.android.ext.android.inject

/**
 * The main home screen activity.
 */
class ActivityHomeScreen :
    YelpActivity(),
    PageCreationTimerProvider,
    ChildRequiresFakeStatusBar,
    SingleActivityHost {

    /**
     * Assigned only on the non-lightspeed path of onCreate, so it stays null under lightspeed or
     * while prompts show, and onAttachedToWindow then does nothing.
     */
    internal var homeFragment: HomeScreenFragment? = null
    /**
     * Assigned as the first step of onCreate; reading it through getPageCreationTimer before that
     * throws, as it is lateinit.
     */
    private lateinit var pageCreationTimer: ActivityOnCreateTimer

    /**
     * Initialized only when the lightspeed flag is on and no onboarding or prompts are pending;
     * every read must be guarded.
     */
    private lateinit var lightspeedViewDelegate: LightspeedViewDelegate
    private val loginManager by inject<LoginManager>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        homeFragment?.let { fragment ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // rootWindowInsets is only available once the view is attached, which is why this
                // runs here; displayCutout exists from API 28 (P).
                val displayCutout = fragment.activity?.window?.decorView?.rootWindowInsets?.displayCutout
                // This return leaves onAttachedToWindow itself, because let is inline, so devices
                // without a cutout keep their window settings unchanged.
                if (displayCutout == null) return
                val attributes = fragment.activity?.window?.attributes
                attributes?.let {
                    it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                    // Assigning the attributes back to the window is what makes it apply the new
                    // cutout mode.
                    fragment.activity?.window?.attributes = it
                }
                fragment.presenter.contextualHeaderComponent.setupDisplayCutoutSpacer()
                fragment.removeImmersiveMode(true)
            }
        }
    }

    public override fun getNavItem(): Class<out Any> {
        return HomeTabClick::class.java
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate so the measured startup includes the base class setup.
        pageCreationTimer = ActivityOnCreateTimer(TimingIri.HomeStartup)
        pageCreationTimer.start()

        // IS_APP_START is shared static state cleared here, so only the first home creation after
        // app start checks prompts; a later recreation yields false.
        val notDoneOnboardingOrShowingStartUpPrompts = if (YelpActivity.IS_APP_START) {
            YelpActivity.IS_APP_START = false
            // Handle onboarding and startup prompts
            handleOnboardingAndStartUpPrompts()
        } else {
            false
        }
        // Both the interceptor and, under lightspeed, the disabled hot buttons are set before
        // super.onCreate runs.
        setHotButtonClickListenerInterceptor(YelpHomeAppLightSpeedExecutor(this))

        if (AppFeatureFlags.isUsingLightSpeed) {
            setHotButtonsDisabled()
        }
        super.onCreate(savedInstanceState)

        // When true, no content view is set here, leaving homeFragment null and
        // lightspeedViewDelegate uninitialized.
        if (!notDoneOnboardingOrShowingStartUpPrompts) {
            if (AppFeatureFlags.isUsingLightSpeed) {
                lightspeedViewDelegate = LightspeedViewDelegate(
                    contentFrameView, lifecycle, this, onBackPressedDispatcher, this, activityResultFlowable, inAppEducationManager
                )
                // Keep the bottom nav bar in sync with the fragments shown in the host
                val lifecycleCallbacks = BottomNavFragmentLifecycleCallbacks(lightspeedViewDelegate.bottomNavBar)
                lightspeedViewDelegate.fragmentLifecycleCallbacks = lifecycleCallbacks
                // false registers the callbacks for this manager's direct fragments only, not
                // nested child fragments.
                lightspeedViewDelegate.fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
                val activity = lightspeedViewDelegate.rootView.context as? AppCompatActivity
                // Stored on the delegate's shared companion field; it is null if the root view's
                // context is not an AppCompatActivity.
                LightspeedViewDelegate.initialSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility
                lightspeedViewDelegate.bottomNavBar.tabSelectedListener = BottomNavTabListener(lightspeedViewDelegate)
                val disposable = lightspeedViewDelegate.onActivityResultFlowable
                    .subscribe(ActivityResultConsumer(lightspeedViewDelegate))
                // The subscription lives in the delegate's disposables.
                lightspeedViewDelegate.disposables.add(disposable)
                setExtraMoreTabListener(lightspeedViewDelegate.onExtraMoreTab)
            } else {
                setContentView(R.layout.activity_home)
                // The safe cast and findFragmentByTag both yield null if no HomeScreenFragment
                // carries that tag.
                homeFragment = supportFragmentManager.findFragmentByTag(getString(R.string.home_screen_fragment_tag)) as? HomeScreenFragment
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // lightspeedViewDelegate is only set when onboarding was skipped, so it is checked for
        // initialization before it is read.
        if (AppFeatureFlags.isUsingLightSpeed && ::lightspeedViewDelegate.isInitialized) {
            lightspeedViewDelegate.onShowAddPrefTooltip()
        }
    }

    override fun getPageCreationTimer(): ActivityOnCreateTimer {
        return pageCreationTimer
    }

    override fun getIri(): Iri? {
        return null
    }
}

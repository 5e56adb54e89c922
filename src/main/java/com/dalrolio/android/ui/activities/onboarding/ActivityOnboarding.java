/*
 * Runs the onboarding flow as a series of screen fragments that a presenter orders and the
 * activity displays. The presenter fills the screen list through addScreen and asks for
 * showCurrentScreen; the activity keeps that list and a current index, swaps the matching fragment
 * into the content frame, and hands control back to the presenter once the index passes the end of
 * the list. Screens move the flow forward by calling showNextScreen, which advances the index and
 * tells the presenter. A boolean intent extra makes the flow start through onBltSelected instead
 * of onStart, and on completion the activity opens the nearby screen and finishes.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.VersionUtils;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;
import java.util.List;

public class ActivityOnboarding extends YelpActivity implements OnboardingContract.View {

    /**
     * Key of the boolean extra that marks the shorter flow; onCreate reads it to pick the
     * presenter entry point and isOnboardingFlow reads it for analytics.
     */
    private static String bltOnlyExtra = "extra_blt_only";

    private OnboardingContract.Presenter presenter;
    /**
     * Position in screens of the screen being shown; it starts at 0 and is only ever incremented
     * by showNextScreen.
     */
    private Integer screenIndex;
    private List<OnboardingPresenter.Screen> screens;

    /**
     * SINGLE_TOP together with CLEAR_TOP clears any activities above an existing instance in the
     * task and reuses that instance instead of stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ActivityOnboarding.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Sets the extra and no flags, so this intent starts the flow through onBltSelected and makes
     * isOnboardingFlow return false.
     */
    public static Intent createBltOnlyIntent(Context context) {
        Intent intent = new Intent(context, ActivityOnboarding.class);
        intent.putExtra(bltOnlyExtra, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = AppData.getComponent().getOnboardingComponent().createPresenter(this);
        // The index and the list must be ready before attachView and the start call below, because
        // the presenter's answers arrive in addScreen and showCurrentScreen.
        screenIndex = 0;
        screens = new ArrayList<>();
        setPresenter(presenter);
        presenter.attachView();
        if (getIntent().getBooleanExtra(bltOnlyExtra, false)) {
            presenter.onBltSelected();
        } else {
            presenter.onStart();
        }
    }

    @Override
    public void addScreen(OnboardingPresenter.Screen screen) {
        screens.add(screen);
    }

    public void showNextScreen() {
        // The index moves before the presenter is told, so a showCurrentScreen that follows
        // displays the next entry of the list.
        ++screenIndex;
        presenter.onNextPressed();
    }

    @Override
    public void showCurrentScreen() {
        // An index equal to the list size means every screen has been shown; with three screens,
        // index 3 ends the flow through the presenter.
        if (screenIndex < screens.size()) {
            // The fragment is tagged with the screen's string form so that
            // onRequestPermissionsResult can find it again under the same tag; replace removes the
            // previous screen.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade, R.anim.fade_out_fast).replace(R.id.content_frame, createScreenFragment(screens.get(screenIndex)), screens.get(screenIndex).toString()).commit();
        } else {
            presenter.onOnboardingCompleted();
        }
    }

    @Override
    public void finishOnboarding() {
        startActivity(NearbyIntents.createIntent(this));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the activity, so they are forwarded to the current screen's
        // fragment, found by its tag; if none is found, the list of attached fragments is logged
        // remotely.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(screens.get(screenIndex).toString());
        if (currentFragment == null) {
            YelpLog.remoteError(getActivity().getClass().getSimpleName(), getSupportFragmentManager().getFragments().toString());
        } else {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // The flow moves on after every permission result, whether it was granted or denied.
        showNextScreen();
    }

    @Override
    public void startLocationTracking() {
        AppData.getComponent().getLocationComponent().startTracking(this);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    public boolean isOnboardingFlow() {
        return !getIntent().getBooleanExtra(bltOnlyExtra, false);
    }

    @Override
    public boolean shouldShowLocationPermission() {
        // True only on API level 23 or later and when location access is held, either through the
        // logged-in check below or through the whole location permission group.
        return isMarshmallowOrLater() && (hasLocationAppPermission() || hasLocationPermission());
    }

    public boolean isMarshmallowOrLater() {
        return VersionUtils.isAtLeastApiLevel(23);
    }

    public boolean hasLocationPermission() {
        return PermissionUtils.hasPermissionGroup(this, PermissionGroup.LOCATION);
    }

    private YelpFragment createScreenFragment(OnboardingPresenter.Screen screen) {
        YelpFragment fragment = null;
        // Each screen value gets a new fragment; Location picks between the animated and the plain
        // permission screen by experiment, and any value without a case leaves the result null.
        switch (screen) {
            case Location:
                fragment = Experiments.animatedLocationExperiment.isEnabled() ? new OnboardingLocationPermissionAnimatedFragment() : new OnboardingLocationPermissionFragment();
                break;
            case LocationBlt:
                fragment = new CombinedLocationBLTFragment();
                break;
            case BLT:
                fragment = new OnboardingBackgroundLocationFragment();
                break;
            case OnboardingLogin:
                fragment = new OnboardingSignupFragment();
                break;
            case OnboardingCollections:
                fragment = new OnboardingCollectionsFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    private boolean hasLocationAppPermission() {
        // Requires a logged-in session as well as every permission listed for the location group.
        return AppData.getComponent().getUserSession().isLoggedIn() && PermissionUtils.hasPermissions(this, PermissionGroup.LOCATION.permissions);
    }
}

package com.dalrolio.android.createaccount;

import android.view.animation.Animation;

import com.dalrolio.android.onboarding.model.enums.LoginSignupScreen;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The sign-up pages' flip: once a page is in, the time since the tap that asked for it is tracked
 * under the page's name.
 */
public class FlipperAnimationListener implements Animation.AnimationListener {
    private final ActivityCreateAccount mActivity;

    public FlipperAnimationListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LoginSignupScreen screen;
        switch (mActivity.mViewFlipper.getDisplayedChild()) {
            case ActivityCreateAccount.FULL_SIGNUP_FORM_CHILD_VIEW_INDEX:
                screen = LoginSignupScreen.EmailSignupEmailPage;
                break;
            case ActivityCreateAccount.FULL_SIGNUP_ZIP_CODE_FORM_CHILD_VIEW_INDEX:
                screen = LoginSignupScreen.EmailSignupNameAndZip;
                break;
            case 3:
                screen = LoginSignupScreen.EmailSignupGenderAndBirthday;
                break;
            default:
                return;
        }
        ActivityCreateAccount.trackScreen(mActivity, screen, null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.dialogs.AddPhotoDialog;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The user photo of the sign-up form: offers to take a photo or pick one.
 */
public class PhotoClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public PhotoClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AddPhotoDialog dialog = new AddPhotoDialog();
        dialog.mExitDialogListener = mActivity.mCameraAndGallery.new ExitDialogListener(mActivity);
        dialog.show(mActivity.getSupportFragmentManager(), ActivityCreateAccount.TAG_PHOTO_ADD_DIALOG);
    }
}

package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.dialogs.FlagsDialog;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The flag buttons beside the zip fields: open the country list; the country picked sets the
 * form's locale.
 */
public class FlagSelectorClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public FlagSelectorClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        FlagsDialog dialog = FlagsDialog.newInstance(mActivity.mLocale);
        dialog.flagListener = mActivity.mFlagSelectionListener;
        mActivity.mFlagsDialog = dialog;
        dialog.show(mActivity.getSupportFragmentManager(), ActivityCreateAccount.TAG_FLAGS_DIALOG);
    }
}

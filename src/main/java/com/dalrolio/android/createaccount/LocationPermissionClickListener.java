package com.dalrolio.android.createaccount;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The button of the location page: asks for the location permission when that is what is
 * missing (request 250, which the screen reads), else opens the device's location settings.
 */
public class LocationPermissionClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public LocationPermissionClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mActivity.mLocationErrorType == ErrorType.NO_LOCATION_PERMISSION_SIGNUP
                || PermissionUtils.isPermissionMissing(mActivity, PermissionGroup.LOCATION)) {
            PermissionUtils.requestPermissions(mActivity, PermissionUtils.REQUEST_CODE, PermissionGroup.LOCATION);
        } else {
            mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}

package com.dalrolio.android.createaccount;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * The save of the Google account as a credential: when Play services asks the user first, its
 * question opens for the screen's result (request code 1047).
 */
public class GoogleCredentialSaveObserver extends DisposableSingleObserver<Status> {
    private final ActivityCreateAccount mActivity;

    public GoogleCredentialSaveObserver(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(Status status) {
        if (!status.isSuccess() && status.hasResolution()) {
            try {
                status.startResolutionForResult(mActivity, 1047);
            } catch (IntentSender.SendIntentException e) {
                YelpLog.remoteError(this, "Couldn't ask to save the Google credential", e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        YelpLog.remoteError(this, "Couldn't save the Google credential", e);
    }
}

package com.dalrolio.android.auth;

import android.app.Activity;
import android.content.IntentSender;
import android.app.PendingIntent;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dalrolio.android.util.YelpLog;

/** One Tap found accounts: its picker opens for the screen's result (request code 1049). */
public class OneTapSignInSuccessListener<A extends Activity> implements OnSuccessListener<BeginSignInResult> {
    public static final int REQUEST_CODE = 1049;
    private final A mActivity;

    public OneTapSignInSuccessListener(A activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(BeginSignInResult result) {
        PendingIntent picker = result.getPendingIntent();
        if (picker == null) {
            return;
        }
        try {
            mActivity.startIntentSenderForResult(picker.getIntentSender(), REQUEST_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            YelpLog.remoteError(this, "Couldn't open the One Tap picker", e);
        }
    }
}

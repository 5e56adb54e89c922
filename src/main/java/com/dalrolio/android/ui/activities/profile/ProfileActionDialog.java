package com.dalrolio.android.ui.activities.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.network.ProfileResponse;
import com.dalrolio.android.networking.request.ResponseCallback;
import com.dalrolio.android.support.YelpActivity;

/**
 * Asks the user to confirm an action on a profile, described by an intent (its title, message,
 * confirm button, API path and the user's id); confirmed, it posts the action and hands the
 * answer to the callback.
 */
public class ProfileActionDialog extends DialogFragment {
    private ResponseCallback<ProfileResponse.Result> callback;
    private YelpActivity activity;
    private boolean showLoading;

    public static Intent createIntent(int title, int message, int confirm, String path, String userId) {
        return new Intent().putExtra("title", title).putExtra("message", message).putExtra("confirm", confirm)
                .putExtra("path", path).putExtra("user_id", userId);
    }

    public static ProfileActionDialog fromIntent(Intent intent) {
        ProfileActionDialog dialog = new ProfileActionDialog();
        dialog.setArguments(intent.getExtras());
        return dialog;
    }

    /**
     * @param showLoading whether the activity shows its loading dialog while the action is posted
     */
    public void setCallback(ResponseCallback<ProfileResponse.Result> callback, YelpActivity activity, boolean showLoading) {
        this.callback = callback;
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setMessage(args.getInt("message"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(args.getInt("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        post(args.getString("path"), args.getString("user_id"));
                    }
                })
                .create();
    }

    private void post(String path, String userId) {
        final ResponseCallback<ProfileResponse.Result> resultCallback = callback;
        final YelpActivity loadingActivity = showLoading ? activity : null;
        ProfileActionRequest request = new ProfileActionRequest(path, userId, new ApiRequest.Callback<ProfileResponse.Result>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, ProfileResponse.Result result) {
                if (loadingActivity != null) {
                    loadingActivity.hideLoadingDialog();
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                if (loadingActivity != null) {
                    loadingActivity.hideLoadingDialog();
                }
                if (resultCallback != null) {
                    resultCallback.onError(e);
                }
            }
        });
        if (loadingActivity != null) {
            loadingActivity.showLoadingDialog();
        }
        request.execute();
    }
}

/*
 * Retries the Google login with the first and last names a user types into the name dialog.
 * onNameEntered shows the loading dialog and subscribes, through the owning SocialLoginFragment,
 * to a Google login request built from the typed names and the fragment's stored googleAccount. On
 * success it calls the fragment's finishLogin. If the server again rejects the first_name or
 * last_name field, it shows a new name dialog with a new listener, so the user can retry any
 * number of times. Other failures are logged and shown in the generic error dialog.
 */
package com.dalrolio.android.ui.fragments;

import com.dalrolio.android.appdata.LoginRequestFactory;
import com.dalrolio.android.ui.dialogs.FirstLastNameInputDialog;
import com.dalrolio.android.subscribers.ResponseSubscriber;
import com.dalrolio.android.exceptions.ApiErrorException;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

final class FirstLastNameListener implements FirstLastNameInputDialog.OnNameEnteredListener {
    /**
     * Owning fragment, which supplies the activity, the subscribe call, the fragment manager and
     * the googleAccount that the retry reuses.
     */
    final SocialLoginFragment fragment;

    FirstLastNameListener(SocialLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNameEntered(String firstName, String lastName) {
        ((YelpActivity) this.fragment.getActivity()).showLoadingDialog();
        // The third argument comes from fragment.googleAccount, so this listener only works after
        // the fragment's Google sign-in handling has stored a non-null account.
        this.fragment.subscribe(LoginRequestFactory.getInstance().loginWithGoogle(firstName, lastName, this.fragment.googleAccount.b), new ResponseSubscriber() {
            @Override
            public final void onError(Throwable e) {
                // The response can arrive after the fragment is detached, so the loading dialog is
                // hidden only while an activity exists.
                if (FirstLastNameListener.this.fragment.getActivity() != null) {
                    ((YelpActivity) FirstLastNameListener.this.fragment.getActivity()).hideLoadingDialog();
                }
                // z stays true unless the failure is a name-field error, in which case the name
                // dialog is shown instead of the generic error.
                boolean z = true;
                if (e instanceof ApiErrorException) {
                    ApiErrorException ex = (ApiErrorException) e;
                    if (ex.resultCode == ApiResultCode.MISSING_PARAMETER || ex.resultCode == ApiResultCode.INVALID_PARAMETER) {
                        JSONObject errorJson = ex.errorJson;
                        try {
                            // getString throws JSONException when "field" is absent; the empty
                            // catch then leaves z true, so the generic error dialog appears.
                            if ("first_name".equals(errorJson.getString("field")) || "last_name".equals(errorJson.getString("field"))) {
                                FirstLastNameInputDialog dialog = FirstLastNameInputDialog.newInstance();
                                // Each retry gets its own listener, so a failed retry can open the
                                // dialog again.
                                dialog.listener = new FirstLastNameListener(FirstLastNameListener.this.fragment);
                                dialog.show(FirstLastNameListener.this.fragment.getFragmentManager(), "");
                                z = false;
                            }
                        } catch (JSONException e2) {
                        }
                    }
                }
                if (z) {
                    YelpLog.remoteError("SocialLoginFragment", e);
                    AlertDialogFragment.newInstance(FirstLastNameListener.this.fragment.getString(R.string.social_login_error_title), FirstLastNameListener.this.fragment.getString(R.string.social_login_error_message)).show(FirstLastNameListener.this.fragment.getFragmentManager());
                }
            }

            @Override
            public final void onSuccess(Object obj) {
                if (FirstLastNameListener.this.fragment.getActivity() != null) {
                    ((YelpActivity) FirstLastNameListener.this.fragment.getActivity()).hideLoadingDialog();
                    // This call finishes the activity only if it is the second completed step
                    // since the Google sign-in began, for example after the credential save has
                    // already called finishLogin.
                    FirstLastNameListener.this.fragment.finishLogin();
                }
            }
        });
    }
}

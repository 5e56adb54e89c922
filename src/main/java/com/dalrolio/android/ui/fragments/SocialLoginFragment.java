/*
 * Offers LINE, Facebook and Google login buttons and drives each flow to an account login or
 * account creation. LINE uses the LINE SDK to get a token and profile, then starts a shared login
 * request through WebRequestManager; requestCallback sends unlinked accounts to account creation
 * and passes other errors to the host's handler. Facebook opens ActivityCreateAccount from the
 * host activity. Google fetches an API client, runs the sign-in intent, and then, in
 * onActivityResult, starts the server login and the credential save at the same time. finishLogin
 * counts those two completions and finishes the host activity with RESULT_OK on the second. The
 * host activity must implement SocialLoginFragmentListener.
 */
package com.dalrolio.android.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.LoginRequestFactory;
import com.dalrolio.android.appdata.webrequests.ShareWebRequest;
import com.dalrolio.android.appdata.webrequests.WebRequestManager;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.ui.dialogs.FirstLastNameInputDialog;
import com.dalrolio.android.exceptions.ApiErrorException;
import com.dalrolio.android.google.signin.GoogleSignInHelper;
import com.dalrolio.android.line.LineProfile;
import com.dalrolio.android.network.LineLoginTask;
import com.dalrolio.android.network.RequestManager;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.subscribers.ResponseSubscriber;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.activities.ActivityCreateAccount;
import com.dalrolio.android.ui.dialogs.MessageDialog;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.utils.ApiResultCode;

import java.util.Locale;

import jp.line.android.sdk.login.LineLoginFuture;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginFragment extends YelpFragment {
    /**
     * Host activity, stored in onAttach and used to build intents, start the LINE SDK and post
     * work to the UI thread.
     */
    Activity activity;
    private Button facebookLoginButton;
    private Button googleLoginButton;
    private Button lineLoginButton;
    /**
     * Set from a successful Google sign-in result; FirstLastNameListener reads it again when it
     * retries with typed names.
     */
    GoogleSignInAccount googleAccount;
    SocialLoginFragmentListener listener;
    private RequestManager.RequestListener requestHandler;
    /**
     * The three LINE values are filled in during the LINE flow, and requestCallback passes them to
     * account creation when the server does not accept the credentials.
     */
    String lineAccessToken;
    String lineDisplayName;
    String lineUserId;
    WebRequestManager webRequestManager;
    /**
     * Starts false and is reset to false at each Google sign-in; the first finishLogin call sets
     * it, and the next call finishes the activity.
     */
    private boolean finishOnResult;

    /**
     * Callbacks that the host activity provides: whether login is allowed right now, a loading
     * indicator, a dialog presenter and a fallback request-error handler.
     */
    public interface SocialLoginFragmentListener {
        void hideLoading();

        boolean isLoginEnabled();

        RequestManager.RequestListener getRequestHandler();

        void showDialog(MessageDialog messageDialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast throws ClassCastException if the host activity does not implement
        // SocialLoginFragmentListener; the host's error handler is read once here and kept for
        // requestCallback.
        this.listener = (SocialLoginFragmentListener) activity;
        this.webRequestManager = AppData.getInstance().webRequestManager;
        this.requestHandler = this.listener.getRequestHandler();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout socialLoginView = (LinearLayout) inflater.inflate(R.layout.social_login_fragment, container, false);
        this.lineLoginButton = (Button) socialLoginView.findViewById(R.id.line_login_button);
        this.facebookLoginButton = (Button) socialLoginView.findViewById(R.id.facebook_login_button);
        this.googleLoginButton = (Button) socialLoginView.findViewById(R.id.google_login_button);
        // The LINE button appears only when the default locale's country passes isLineSupported;
        // otherwise it is set to GONE (8) and never gets a click listener.
        if (LocaleSettings.isLineSupported(Locale.getDefault().getCountry())) {
            AppData.trackView(ViewIri.LineLoginShown);
            this.lineLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each of the three buttons does nothing while the host reports that login is
                    // disabled.
                    if (!SocialLoginFragment.this.listener.isLoginEnabled()) {
                        return;
                    }
                    AppData.trackEvent(EventIri.LineLoginClick);
                    // Only a SUCCESS result continues to the profile lookup; CANCELED is only
                    // tracked, and any other result ends silently with no message.
                    jp.line.android.sdk.c.a().c().a(SocialLoginFragment.this.activity).a(new jp.line.android.sdk.login.b() {
                        @Override
                        public final void a(LineLoginFuture result) {
                            switch (result.c()) {
                                case SUCCESS:
                                    AppData.trackEvent(EventIri.LineLoginSuccess);
                                    // The token is stored before the profile request because the
                                    // UI-thread code and requestCallback read it later.
                                    SocialLoginFragment.this.lineAccessToken = result.e().b;
                                    jp.line.android.sdk.c.a().b().b(new jp.line.android.sdk.api.c<LineProfile>() {
                                        @Override
                                        public final void a(jp.line.android.sdk.api.b profileFuture) {
                                            switch (profileFuture.a()) {
                                                case SUCCESS:
                                                    final LineProfile profile = (LineProfile) profileFuture.b();
                                                    // The dialog and the request start are posted with
                                                    // runOnUiThread, so they run on the UI thread
                                                    // whatever thread delivers the profile.
                                                    SocialLoginFragment.this.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            // The message dialog stays up while the request
                                                            // runs; the user id and display name are kept for a
                                                            // possible account-creation intent.
                                                            SocialLoginFragment.this.listener.showDialog(MessageDialog.newInstance(SocialLoginFragment.this.activity, SocialLoginFragment.this.getText(R.string.line_login_dialog_title), SocialLoginFragment.this.getText(R.string.line_login_dialog_message)));
                                                            SocialLoginFragment.this.lineUserId = profile.userId;
                                                            SocialLoginFragment.this.lineDisplayName = profile.displayName;
                                                            WebRequestManager manager = SocialLoginFragment.this.webRequestManager;
                                                            String accessToken = SocialLoginFragment.this.lineAccessToken;
                                                            String userId = SocialLoginFragment.this.lineUserId;
                                                            RequestManager.RequestListener callback = SocialLoginFragment.this.requestCallback;
                                                            // Only one LINE login request runs at a time; later callers just register as listeners.
                                                            if (!manager.lineLoginInProgress) {
                                                                manager.lineLoginInProgress = true;
                                                                manager.onLineLoginStarted();
                                                                // The task reports to the manager's shared
                                                                // lineLoginCallback, and this fragment's
                                                                // requestCallback is added to
                                                                // manager.lineLoginListeners below.
                                                                new LineLoginTask(accessToken, userId, manager.lineLoginCallback).executeRequest(new Void[0]);
                                                            }
                                                            // The contains check stops a second tap during a
                                                            // running request from registering requestCallback
                                                            // twice.
                                                            if (callback != null && !manager.lineLoginListeners.contains(callback)) {
                                                                manager.lineLoginListeners.add(callback);
                                                            }
                                                        }
                                                    });
                                                    return;
                                                default:
                                                    // A failed profile lookup is logged and reported
                                                    // with the generic error dialog.
                                                    YelpLog.remoteError(new IllegalStateException(profileFuture.c().getMessage()));
                                                    SocialLoginFragment.this.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            AlertDialogFragment.newInstance(SocialLoginFragment.this.getString(R.string.social_login_error_title), SocialLoginFragment.this.getString(R.string.social_login_error_message)).show(SocialLoginFragment.this.getFragmentManager());
                                                        }
                                                    });
                                                    return;
                                            }
                                        }
                                    });
                                    return;
                                case CANCELED:
                                    AppData.trackEvent(EventIri.LineLoginCancel);
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                }
            });
        } else {
            this.lineLoginButton.setVisibility(8);
        }
        AppData.trackView(ViewIri.FacebookLoginShown);
        this.facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!SocialLoginFragment.this.listener.isLoginEnabled()) {
                    return;
                }
                AppData.trackEvent(EventIri.FacebookLoginClick);
                // Started from the host activity with request code 1026, so the result goes to the
                // activity; this fragment's onActivityResult has no case for 1026.
                SocialLoginFragment.this.getActivity().startActivityForResult(ActivityCreateAccount.newIntent(SocialLoginFragment.this.activity, false, false, true), 1026);
            }
        });
        this.googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!SocialLoginFragment.this.listener.isLoginEnabled()) {
                    return;
                }
                // The API client is obtained asynchronously. If that fails, the error is
                // logged and the generic error dialog is shown.
                SocialLoginFragment.this.subscribe(LoginRequestFactory.getInstance().getGoogleApiClient((String) null), new ResponseSubscriber() {
                    @Override
                    public final void onSuccess(Object data) {
                        // Started from the fragment with 1047, so the result returns to this
                        // fragment's onActivityResult; Fragment.startActivityForResult throws
                        // IllegalStateException when the fragment is not attached, which is
                        // reported with the generic error dialog.
                        Intent signInIntent = GoogleSignInHelper.getSignInIntent((GoogleApiClient) data);
                        try {
                            SocialLoginFragment.this.startActivityForResult(signInIntent, 1047);
                        } catch (IllegalStateException e) {
                            YelpLog.remoteError(e);
                            AlertDialogFragment.newInstance(SocialLoginFragment.this.getString(R.string.social_login_error_title), SocialLoginFragment.this.getString(R.string.social_login_error_message)).show(SocialLoginFragment.this.getFragmentManager());
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        YelpLog.remoteError(e);
                        AlertDialogFragment.newInstance(SocialLoginFragment.this.getString(R.string.social_login_error_title), SocialLoginFragment.this.getString(R.string.social_login_error_message)).show(SocialLoginFragment.this.getFragmentManager());
                    }
                });
            }
        });
        return socialLoginView;
    }

    /**
     * Added to the WebRequestManager's LINE login listeners; only the error path is overridden
     * here.
     */
    final RequestManager.RequestListener requestCallback = new RequestManager.RequestListener() {
        @Override
        public final void onError(ShareWebRequest webRequest) {
            // A request that is an ApiErrorException with INVALID_CREDENTIALS is tracked as
            // LineLoginUnassociated and sends the user to LINE account creation with the stored
            // token, id and display name.
            if ((webRequest instanceof ApiErrorException) && ((ApiErrorException) webRequest).resultCode == ApiResultCode.INVALID_CREDENTIALS) {
                AppData.trackEvent(EventIri.LineLoginUnassociated);
                SocialLoginFragment.this.listener.hideLoading();
                SocialLoginFragment.this.startActivity(ActivityCreateAccount.newLineIntent(SocialLoginFragment.this.activity, SocialLoginFragment.this.lineAccessToken, SocialLoginFragment.this.lineUserId, SocialLoginFragment.this.lineDisplayName));
                return;
            }
            // Any other LINE login error goes to the host activity's request handler.
            SocialLoginFragment.this.requestHandler.onError(webRequest);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1046 returns from the credential-save resolution and 1047 from the Google sign-in
        // intent; any other request code is ignored.
        switch (requestCode) {
            case 1046:
                // The resolution result is not checked; returning from it counts as the
                // credential-save step, which finishLogin needs.
                finishLogin();
                return;
            case 1047:
                // -1 is Activity.RESULT_OK; any other result code ends the Google flow with no
                // message.
                if (resultCode == -1) {
                    GoogleSignInResult result = GoogleSignInHelper.getSignInResult(data);
                    if (result.a.isSuccess()) {
                        ((YelpActivity) getActivity()).showLoadingDialog();
                        this.googleAccount = result.b;
                        // A success result with no account is logged, and the generic error is
                        // shown instead of starting the login.
                        if (this.googleAccount == null) {
                            ((YelpActivity) getActivity()).hideLoadingDialog();
                            YelpLog.remoteError(new NullPointerException("GoogleSignInAccount is null."));
                            AlertDialogFragment.newInstance(getString(R.string.social_login_error_title), getString(R.string.social_login_error_message)).show(getFragmentManager());
                            return;
                        }
                        // The reset means two finishLogin calls are needed. For example, if the
                        // login succeeds first, that call only sets the flag, and the later
                        // credential-save call finishes the activity. If the login fails, only the
                        // save calls finishLogin, so the activity stays open for the name dialog
                        // or a retry.
                        this.finishOnResult = false;
                        // The login uses the account's h, i and b values; its error handling
                        // matches FirstLastNameListener, so a rejected first_name or last_name
                        // field opens the name dialog.
                        subscribe(LoginRequestFactory.getInstance().loginWithGoogle(this.googleAccount.h, this.googleAccount.i, this.googleAccount.b), new ResponseSubscriber() {
                            @Override
                            public final void onError(Throwable e) {
                                if (SocialLoginFragment.this.getActivity() != null) {
                                    ((YelpActivity) SocialLoginFragment.this.getActivity()).hideLoadingDialog();
                                }
                                // z stays true unless a name-field error is found; a JSONException
                                // from a missing "field" also leaves it true.
                                boolean z = true;
                                if (e instanceof ApiErrorException) {
                                    ApiErrorException ex = (ApiErrorException) e;
                                    if (ex.resultCode == ApiResultCode.MISSING_PARAMETER || ex.resultCode == ApiResultCode.INVALID_PARAMETER) {
                                        JSONObject errorJson = ex.errorJson;
                                        try {
                                            if ("first_name".equals(errorJson.getString("field")) || "last_name".equals(errorJson.getString("field"))) {
                                                FirstLastNameInputDialog dialog = FirstLastNameInputDialog.newInstance();
                                                dialog.listener = new FirstLastNameListener(SocialLoginFragment.this);
                                                dialog.show(SocialLoginFragment.this.getFragmentManager(), "");
                                                z = false;
                                            }
                                        } catch (JSONException e2) {
                                        }
                                    }
                                }
                                if (z) {
                                    YelpLog.remoteError("SocialLoginFragment", e);
                                    AlertDialogFragment.newInstance(SocialLoginFragment.this.getString(R.string.social_login_error_title), SocialLoginFragment.this.getString(R.string.social_login_error_message)).show(SocialLoginFragment.this.getFragmentManager());
                                }
                            }

                            @Override
                            public final void onSuccess(Object obj) {
                                if (SocialLoginFragment.this.getActivity() != null) {
                                    ((YelpActivity) SocialLoginFragment.this.getActivity()).hideLoadingDialog();
                                    SocialLoginFragment.this.finishLogin();
                                }
                            }
                        });
                        // Subscribed right after the login request, so both run together, and
                        // either can be the first to call finishLogin.
                        subscribe(LoginRequestFactory.getInstance().saveCredentials(this.googleAccount), new ResponseSubscriber() {
                            @Override
                            public final void onSuccess(Object obj) {
                                Status status = (Status) obj;
                                boolean shouldFinish = true;
                                // A resolution is attempted only while attached; the user's answer
                                // comes back as request code 1046, which later counts as this
                                // step.
                                if (status.hasResolution() && SocialLoginFragment.this.getActivity() != null) {
                                    try {
                                        ((YelpActivity) SocialLoginFragment.this.getActivity()).hideLoadingDialog();
                                        status.startResolutionForResult(SocialLoginFragment.this.getActivity(), 1046);
                                        // With the resolution started, this step is counted when
                                        // 1046 returns, not now, so finishLogin is not called
                                        // twice for it.
                                        shouldFinish = false;
                                    } catch (IntentSender.SendIntentException e) {
                                        // If the resolution cannot be started, shouldFinish stays
                                        // true and the step counts right away; the loading dialog
                                        // is already hidden.
                                        YelpLog.remoteError("SocialLoginFragment", e);
                                    }
                                }
                                if (shouldFinish) {
                                    SocialLoginFragment.this.finishLogin();
                                }
                            }

                            @Override
                            public final void onError(Throwable e) {
                                // A failed credential save is logged but still counts as a
                                // completed step, so it does not block a successful login from
                                // finishing.
                                YelpLog.remoteError("SocialLoginFragment", e);
                                SocialLoginFragment.this.finishLogin();
                            }
                        });
                        return;
                    } else if (result.getStatus().getStatusCode() == 12500) {
                        AlertDialogFragment.newInstance(getString(R.string.social_login_error_title), getString(R.string.social_login_error_message)).show(getFragmentManager());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    // The activity is finished on the second call, once both pending steps have completed.
    final void finishLogin() {
        if (getActivity() != null && this.finishOnResult) {
            getActivity().setResult(-1);
            getActivity().finish();
        }
        // Cleared when a new Google sign-in starts; until then every call after the first finishes
        // the activity. A call made while detached still counts as the first.
        this.finishOnResult = true;
    }
}

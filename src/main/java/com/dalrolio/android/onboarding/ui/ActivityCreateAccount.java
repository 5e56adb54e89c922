/*
 * Runs account creation and social sign-in. The email path is paged through a ViewFlipper, and
 * Facebook and Google flows can sign up or log in in one step. Form input and social profile data
 * are collected into the activity's fields, validated, and handed to the shared LoginManager or
 * the Google sign-in managers. Results come back through mLoginCallback, the Facebook manager
 * callbacks, Rx observers and onActivityResult, and end in finishSignup, either directly or
 * through the background-location attach dialog's callback. Device location is reverse-geocoded to
 * prefill the zip or city field, and a stored underage lockout refuses new sign-up requests until
 * its end time passes.
 */
package com.dalrolio.android.onboarding.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.apirequests.FacebookConnectRequest;
import com.dalrolio.android.apirequests.FacebookSignupRequest;
import com.dalrolio.android.apirequests.LoginRequest;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.appdata.ApiPreferences.DeviceAwarePreference;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.auth.GoogleOneTapManager;
import com.dalrolio.android.auth.GoogleSignInManager;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.auth.OneTapSignInSuccessListener;
import com.dalrolio.android.auth.SaveGoogleCredentialFunction;
import com.dalrolio.android.backgroundlocation.AttachToAccountDialog;
import com.dalrolio.bunsen.Bunsen;
import com.dalrolio.android.common.BundleSizeLogger;
import com.dalrolio.android.common.ImageFileUtils;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.android.commonui.LegalUtils;
import com.dalrolio.android.commonui.SocialLoginAvailability;
import com.dalrolio.android.ui.util.UiUtils;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.createaccount.BirthDateClickListener;
import com.dalrolio.android.createaccount.EmailFocusChangeListener;
import com.dalrolio.android.createaccount.EmailSignUpClickListener;
import com.dalrolio.android.createaccount.EmailSuggestionClickListener;
import com.dalrolio.android.createaccount.FacebookEmailMissingListener;
import com.dalrolio.android.createaccount.FacebookSignUpClickListener;
import com.dalrolio.android.createaccount.FlagSelectorClickListener;
import com.dalrolio.android.createaccount.FlipperAnimationListener;
import com.dalrolio.android.createaccount.GenderClickListener;
import com.dalrolio.android.createaccount.GoogleCredentialSaveObserver;
import com.dalrolio.android.createaccount.GoogleSignUpClickListener;
import com.dalrolio.android.createaccount.LocationContinueClickListener;
import com.dalrolio.android.createaccount.LocationPermissionClickListener;
import com.dalrolio.android.createaccount.LocationZipCodeTextWatcher;
import com.dalrolio.android.createaccount.PasswordTouchListener;
import com.dalrolio.android.createaccount.PerceivedPerformanceEvent;
import com.dalrolio.android.createaccount.PhotoClickListener;
import com.dalrolio.android.createaccount.SignUpClickListener;
import com.dalrolio.android.createaccount.ZipCodeTextWatcher;
import com.dalrolio.android.createaccount.ZipEditorActionListener;
import com.dalrolio.android.dialogs.AddPhotoDialog;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.ui.dialogs.FirstLastNameInputDialog;
import com.dalrolio.android.dialogs.PromptDialog;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.experiments.GoogleControlSwitch;
import com.dalrolio.android.experiments.bunsen.BooleanParam;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.facebookmodel.FacebookUser;
import com.dalrolio.android.dialogs.FlagsDialog;
import com.dalrolio.android.intents.ActivityConfirmAccountIntentsBase;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.locationservice.LocationAcquisitionCallback;
import com.dalrolio.android.locationsettings.EnableLocationServicesCallback;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.ImageSource;
import com.dalrolio.android.onboarding.model.enums.LoginSignupScreen;
import com.dalrolio.android.onboarding.model.enums.SocialLogin;
import com.dalrolio.android.onboardingresources.R;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.photopicker.CameraAndGallery;
import com.dalrolio.android.ui.dialogs.YelpProgressDialog;
import com.dalrolio.android.routing.ActivityRouter;
import com.dalrolio.android.appdata.LocationService.Accuracies;
import com.dalrolio.android.appdata.LocationService.Recentness;
import com.dalrolio.android.serializable.YelpSession;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.facebook.FacebookConnectManager;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.validation.Validators;
import com.dalrolio.android.widgets.InstantAutoCompleteTextView;
import com.dalrolio.android.widgets.SelectionSpinner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCreateAccount extends YelpActivity implements FacebookConnectManager.Callback<ActivityCreateAccount>,
        CameraAndGallery.PhotoErrorListener, CameraAndGallery.PhotoSelectedListener {
    /**
     * Managed-dialog id; onPrepareDialog logs the same Google prompt event for this id and for
     * DIALOG_GOOGLE_SIGNUP_ONE_ACCOUNT.
     */
    public static final int DIALOG_GOOGLE_SIGNUP = 300;
    /**
     * When true in the launch extras, a fresh start opens on the full form page instead of page 0,
     * and onBackPressed then leaves the activity instead of stepping back through pages.
     */
    public static final String EXTRA_LAUNCH_EMAIL_SIGNUP = "launch_email_signup";
    public static final int DIALOG_GOOGLE_SIGNUP_ONE_ACCOUNT = 301;
    public static final String TAG_PHOTO_ADD_DIALOG = "photo_add_dialog";
    public static final String TAG_FLAGS_DIALOG = "flags_dialog";
    public static final String TAG_BACKGROUND_LOCATION_ATTACH_TO_ACCOUNT_DIALOG = "background_location_attach_to_account_dialog";
    public static final String ZIP_FIELD = "zip";
    public static final String EMAIL_FIELD = "email";
    public static final String API_ERROR_FIELD = "field";
    /**
     * Id of the retry dialog shown after a Facebook connect error; onYesNoDialogSelection restarts
     * Facebook connect when the positive button is chosen for this id.
     */
    public static final int DIALOG_FB_AUTH_ERROR = 4;
    public static final String TAG = "ActivityCreateAccount";
    public static final int DATE_DIALOG_ID = 0;
    /**
     * Spinner positions of the two gender rows; position 0 is the empty placeholder, which
     * getGenderCode maps to null.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    /**
     * Sentinel handed to mLoginCallback.onComplete and matched by reference (==), so only this
     * exact instance leads to the retry-without-photo prompt.
     */
    public static final YelpException IMAGE_LOAD_ERROR = new YelpException(null, 0);
    /**
     * Request code given to CameraAndGallery; onActivityResult starts the photo load task only
     * when this code returns with RESULT_OK.
     */
    public static final int PHOTO_REQUEST = 6;
    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate; each value
     * must be written and read under the same constant.
     */
    public static final String SAVED_SUGGESTION_EMAIL_LIST = "suggestion_email_list";
    public static final String SAVED_FACEBOOK_EMAIL = "facebookEmail";
    public static final String SAVED_GOOGLE_EMAIL = "googleEmail";
    public static final String SAVED_GOOGLE_PHOTO = "googlePhoto";
    public static final String SAVED_FULL_FORM = "full_form";
    public static final String SAVED_TAG_FBUID = "FBUID_tag";
    public static final String SAVED_BIRTHDATE = "birthdate";
    public static final String SAVED_CURRENT_VIEWFLIPPER_PAGE = "current_view_flipper_page";
    public static final String SAVED_SHOW_SKIP_BUTTON = "show_skip_button";
    public static final String SAVED_IS_FACEBOOK_ONE_CLICK_SIGNUP = "is_facebook_one_click_signup";
    /**
     * ViewFlipper child positions: 0 is the starting page, 1 the full form, 2 the zip or city
     * page, 4 the location-access error page. Page 3 has no constant and is reached through a
     * literal in onCreate. These values must match the child order in the layout.
     */
    public static final int FULL_SIGNUP_FORM_CHILD_VIEW_INDEX = 1;
    public static final int FULL_SIGNUP_ZIP_CODE_FORM_CHILD_VIEW_INDEX = 2;
    public static final int LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX = 4;
    /**
     * Keys in this activity's private preferences: the lockout end time in Unix seconds and the
     * message to show while locked out.
     */
    public static final String COPPA_LOCKOUT = "coppa_lockout";
    public static final String COPPA_ERROR_MESSAGE = "coppa_error_message";
    public static final String EXTRA_LAUNCH_FB_SIGNUP_SPLASH = "extra.launch_fb_signup_splash";
    public static final String EXTRA_LAUNCH_FB_CONTEXTUAL = "launch_fb_contextual";
    public static final String EXTRA_LAUNCH_FB_SOCIAL_LOGIN = "launch_fb_social_login";
    public static final String EXTRA_LAUNCH_GOOGLE_CONTEXTUAL = "launch_google_contextual";
    public static final String EXTRA_LAUNCH_GOOGLE_SOCIAL_LOGIN = "launch_google_social_login";
    public static final String EXTRA_LAUNCH_GOOGLE_SIGNUP_SPLASH = "extra.launch_google_social_splash";
    public static final String EXTRA_SHOW_SKIP_BUTTON = "extra.show_skip_button";
    /**
     * Set by showLocationErrorPage from the missing permission or the disabled location services.
     */
    public ErrorType mLocationErrorType;
    public boolean mSignupFieldFocused;
    public FlagsDialog mFlagsDialog;
    public Address mGeocodedAddress;
    public LinearLayout mSignUpOptions;
    public LegalUtils mLegalUtils;
    public PerceivedPerformanceEvent mPerceivedPerformanceEvent;
    /**
     * Names of the device's com.google accounts, read in onCreate; submitSignUpForm marks the
     * email as auto-confirmed when it equals one of them.
     */
    public String[] mGoogleAccountEmails;
    /**
     * Suggestions for the email drop-down: device account names on a fresh start, the saved list
     * after recreation.
     */
    public ArrayList<String> mSuggestionEmailList;
    public RelativeLayout mUserPhotoContainer;
    public TextView mAddPhoto;
    public Locale mLocale;
    public ViewFlipper mViewFlipper;
    public EditText mFirstNameText;
    public EditText mLastNameText;
    public EditText mZipText;
    public InstantAutoCompleteTextView mEmailAutoCompleteText;
    public EditText mPasswordText;
    public boolean mIsPasswordUnmasked;

    public EditText mZipCodeText;
    public LocaleSettings mLocaleSettings;
    /**
     * Computed in submitSignUpForm, sent with the email sign-up and reported by trackSignUp.
     */
    public boolean mEmailAutoConfirmed;
    public CameraAndGallery mCameraAndGallery;
    public LoginManager mLoginManager;
    public String mCOPPAErrorMessage;
    /**
     * Set in onCreate from the stored end time or by lockOutUnderage. No code here clears it, so
     * once set, every email and Facebook sign-up attempt in this instance is refused and extends
     * the lockout.
     */
    public boolean mIsCOPPALockedOut;
    public ImageView mImageViewPhoto;
    public SelectionSpinner mSpinnerGender;
    public Button mBtnGender;
    public Button mBtnBirthDate;
    public Button mBtnSignUp;
    public TextInputLayout mFirstNameTextWrapper;
    public TextInputLayout mLastNameTextWrapper;
    /**
     * Path of the JPEG that mOnImageLoadedListener writes from a social profile photo.
     * getPhotoPath returns it only when no camera or gallery photo is selected and a Facebook id,
     * or a Google email with a photo URL, is present.
     */
    public String mPhotoPath;
    public String mFacebookEmail;
    public FacebookConnectManager<ActivityCreateAccount> mFacebookManager;
    public String mFacebookUserID;
    public String mGoogleEmail;
    public String mGooglePhotoUrl;
    /**
     * True once the full form is in use; it picks skip or cancel in the options menu, gates
     * keyboard hiding in the spinner listener, and is reset when going back from page 1.
     */
    public boolean mIsFullSignupForm;
    /**
     * Birth date as {year, zero-based month, day}. A year of 0 or 1 means no date, so the starting
     * {1, 1, 1} makes getBirthdateString return null and setBirthDate return false.
     */
    public int[] mSelectedBirthDate;
    public boolean mShowSkipButton;
    public boolean mShowCancelButton = false;
    public GeocodeTask mGeocodeTask;
    public Button mFbSignupButton;
    public Button mGoogleSignupButton;
    public SharedPreferences.Editor mPreferencesEditor;
    /**
     * While false, fillZipFromGeocode may overwrite the zip or city field with geocoded values.
     */
    public boolean mUserHasModifiedZipCodeFieldOnce;
    /**
     * Read by GeocodeTask.onPostExecute; onPause clears it when the activity is finishing, so
     * later geocode results are not stored.
     */
    public AtomicBoolean mKeepTryingToGeoCodeZipCode;
    /**
     * True while a Facebook sign-up runs without the form. It is saved across recreation, selects
     * the one-click error dialogs in mLoginCallback, and onResume resets it unless a location
     * permission was just granted.
     */
    public boolean mIsFacebookOneClickSignup;
    /**
     * Set when the login callback gets IMAGE_LOAD_ERROR; afterwards getPhotoPath returns null, so
     * a retried sign-up is sent without a photo.
     */
    public boolean mIsImageLoadedWithError = false;
    public LinearLayout mNameFieldsLayout;
    /**
     * Set by the permission result or by the location-services callback; onResume consumes it to
     * restart a pending Facebook one-click sign-up.
     */
    public boolean mLocationPermissionJustGranted;
    public ImageButton mFlagSelector;
    public ImageButton mZipCodeFlagSelector;
    public boolean mSignupFromReview;
    public boolean mLaunchSignupFlow;
    public YelpProgressDialog mProgressDialog;
    public GoogleSignInManager mGoogleManager;
    /**
     * Set from a one-tap result; while non-null, signInWithGoogle signs up with its ID token
     * through the one-tap manager instead of the legacy account.
     */
    public com.google.android.gms.auth.api.identity.SignInCredential mGoogleSignInCredential;
    public GoogleSignInAccount mGoogleSignInAccount;
    public GoogleOneTapManager mGoogleManagerV2;
    /**
     * Gate for the request-code 1047 result in onActivityResult: each such result checks it and
     * then sets it, so a result that finds it false only arms it.
     */
    public boolean mCanFinishGoogleSignIn;
    /**
     * True when the launch extras carry from_onboarding or from_login_onboarding; it adds
     * onboarding events to the Facebook and Google flows.
     */
    public boolean mIsFromOnboarding;
    public final AdapterView.OnItemSelectedListener mSpinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        // Selection callbacks to absorb before the keyboard may be hidden. The first
        // onItemSelected, which the spinner sends for its initial selection, only brings this to
        // 0.
        public int numberOfAndroidSelectionsLeft = 1;
        public int previousSelectionIndex = -1;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // After the first call this counter does not rise above 0. A call that follows a
            // non-placeholder choice adds 1 and the decrement below removes it again (-1 → 0 →
            // hide → -1). After a placeholder choice it keeps falling, which still satisfies <= 0.
            if (previousSelectionIndex > 0) {
                numberOfAndroidSelectionsLeft++;
            }
            previousSelectionIndex = position;
            // Position 0 is the placeholder and shows an empty button; positions GENDER_MALE and
            // GENDER_FEMALE get their labels.
            if (position == 0) {
                mBtnGender.setTextAppearance(ActivityCreateAccount.this, R.style.BodyText);
                mBtnGender.setText("");
            } else {
                mBtnGender.setTextAppearance(ActivityCreateAccount.this, R.style.BodyText);
                if (position == GENDER_MALE) {
                    mBtnGender.setText(R.string.gender_male);
                } else if (position == GENDER_FEMALE) {
                    mBtnGender.setText(R.string.gender_female);
                }
            }
            // Hides the keyboard of whatever view has focus and drops focus from the zip field,
            // but only on the full form and after the initial callback.
            if (numberOfAndroidSelectionsLeft <= 0 && mIsFullSignupForm && getCurrentFocus() != null) {
                KeyboardUtils.hideKeyboard(getCurrentFocus());
                mZipText.clearFocus();
            }
            --numberOfAndroidSelectionsLeft;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Resolved through Koin on the first getValue(); startGoogleSignIn reads the one-tap rollout
     * flag from it.
     */
    public final kotlin.Lazy<Bunsen> mBunsen = org.koin.java.KoinJavaComponent.inject(Bunsen.class);

    public boolean mIsPhotoEvent = false;
    /**
     * When the background-location attach dialog finishes, sign-up ends through
     * onAttachDialogCancelled with a null mode. onCreate sets this callback again on a dialog that
     * the fragment manager restored.
     */
    public final AttachToAccountDialog.Callback mAttachToAccountCallback = new AttachToAccountDialog.Callback() {

        @Override
        public void onFinished() {
            onAttachDialogCancelled(ActivityCreateAccount.this, null);
        }
    };

    /**
     * Routes a flag picked in FlagsDialog to applyLocale; onCreate reattaches it to a restored
     * dialog.
     */
    public FlagsDialog.OnFlagSelectedListener mFlagSelectionListener = new FlagsDialog.OnFlagSelectedListener() {
        @Override
        public void onFlagSelected(FlagsDialog.FlagAdapter.Flag flag) {
            selectFlag(ActivityCreateAccount.this, flag);
        }
    };

    /**
     * Spinner adapter over a string-array resource. Items are the strings, and every id is 0
     * because the selected position, not the id, decides the gender code.
     */
    public class GenderAdapter extends BaseAdapter implements SpinnerAdapter {

        public final CharSequence[] genders;
        public final Context context;

        public GenderAdapter(Context context, int resourceId) {
            this.context = context;
            this.genders = ActivityCreateAccount.this.getResources().getStringArray(resourceId);
        }

        @Override
        public int getCount() {
            return genders.length;
        }

        @Override
        public Object getItem(int position) {
            return genders[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; only missing ones are inflated from the platform's
            // one-line list item layout.
            if (convertView == null) {
                convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText((CharSequence) getItem(position));
            return convertView;
        }
    }

    /**
     * Receives the picked birth date from the dialog built in onCreateDialog.
     */
    public final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            // clear() zeros every field first, so the Calendar holds only the picked year, month
            // and day.
            c.clear();
            c.set(year, monthOfYear, dayOfMonth);
            applyBirthdate(ActivityCreateAccount.this, c);
        }
    };

    /**
     * Receives the result of email sign-ups and Facebook sign-ups; onPause removes it from the
     * login manager's listeners and onResume adds it back while a request runs.
     */
    public final LoginRequest.Callback mLoginCallback = new LoginRequest.Callback() {

        @Override
        public void onComplete(YelpException result) {
            // Closes both the shared loading dialog and the progress dialog opened for Facebook
            // social login, whichever is showing.
            hideLoadingDialog();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (result == null) {
                // did not find an error
                YelpSession session = mLoginManager.mSession;
                // In a one-click Facebook request, a session that is missing or reports no new
                // account is handled as a login to an existing account, not as a sign-up.
                if (mIsFacebookOneClickSignup && !(session != null && session.mWasNewAccountCreated)) {
                    onLoginSuccess(SocialLogin.FACEBOOK);
                } else {
                    // New accounts, from the email form or from Facebook, are reported as
                    // sign-ups.
                    org.koin.java.KoinJavaComponent.<AdjustManager>get(AdjustManager.class).trackEvent(AdjustManager.YelpAdjustEvent.SIGNED_UP);
                    trackSignUp(false);
                    if (android.preference.PreferenceManager.getDefaultSharedPreferences(ActivityCreateAccount.this).getBoolean(getString(R.string.key_background_location), false)) {
                        // change setting for background location if it's enabled
                        AppData.instance().getApiPreferences().setPreference(DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                    }
                    // Keeps the sign-up button from sending a second request once the account
                    // exists.
                    mBtnSignUp.setEnabled(false);
                    // A Facebook user exists only after a Facebook connect, so the link request is
                    // sent only then.
                    if (mFacebookManager != null && mFacebookManager.mUser != null) {
                        new FacebookConnectRequest(true, null).send();
                    }

                    // Tells the Android backup service that app data changed, so the next backup
                    // can include the new account state.
                    new BackupManager(ActivityCreateAccount.this).dataChanged();
                    finishSignup(SocialLogin.FACEBOOK.name());
                }
            } else {
                if (result instanceof com.dalrolio.android.appdata.webrequests.ApiException) {
                    com.dalrolio.android.appdata.webrequests.ApiException apiError = (com.dalrolio.android.appdata.webrequests.ApiException) result;

                    final ApiResultCode mResultCode = apiError.getResultCode();
                    JSONObject json = apiError.getServerMessage();
                    // The field name in the server message decides the dialog below.
                    String field = json.optString(API_ERROR_FIELD);

                    reportSocialSignupFailure(SocialLogin.FACEBOOK, field);

                    // An invalid birthdate is the underage refusal; it starts the lockout and then
                    // still continues to the dialogs below.
                    if ("birthdate".equals(field) && mResultCode == ApiResultCode.INVALID_PARAMETER) {
                        lockOutUnderage(result.getMessage(ActivityCreateAccount.this));
                    }

                    if (mIsFacebookOneClickSignup) {
                        if (mResultCode == ApiResultCode.ACCOUNT_UNCONFIRMED) {
                            // Facebook unconfirmed
                            UiUtils.showAlertDialog(ActivityCreateAccount.this, getText(R.string.sign_up), getText(R.string.oops_facebook_unconfirmed));
                        } else if (mResultCode == ApiResultCode.ACCOUNT_CLOSED) {
                            // Account closed
                            UiUtils.showAlertDialog(ActivityCreateAccount.this, getText(R.string.sign_up), getText(R.string.this_user_account_has_been_closed));
                        } else if (mResultCode == ApiResultCode.BAD_LOCATION || mResultCode == ApiResultCode.MISSING_PARAMETER && ZIP_FIELD.equals(field)) {
                            // Reached for BAD_LOCATION with any field, or for MISSING_PARAMETER
                            // naming the zip field, because && binds tighter than ||. Without
                            // location permission or services, the location page lets the user
                            // type a zip or city; otherwise the generic no-location alert is
                            // shown.
                            if (!hasLocationPermissionAndServices()) {
                                showLocationErrorPage();
                            } else {
                                UiUtils.showAlertDialog(ActivityCreateAccount.this, getText(R.string.sign_up), getText(R.string.YPErrorCheckInNoLocation));
                            }
                        } else if (mResultCode == ApiResultCode.MISSING_PARAMETER && EMAIL_FIELD.equals(field)) {
                            // A missing email opens a dialog whose click listener,
                            // FacebookEmailMissingListener, handles what follows.
                            AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, getString(R.string.uh_oh_facebook_signup));
                            dialog.setClickListener(new FacebookEmailMissingListener(ActivityCreateAccount.this));
                            dialog.show(getSupportFragmentManager(), null);

                        } else {
                            // Codes matched by needsFatalAlert get a dialog whose OK button closes
                            // the activity; any other code gets the generic Facebook sign-up
                            // alert.
                            if (needsFatalAlert(mResultCode)) {
                                new AlertDialog.Builder(ActivityCreateAccount.this)
                                        .setMessage(result.getMessage(ActivityCreateAccount.this))
                                        .setCancelable(true)
                                        .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .create().show();
                            } else {
                                UiUtils.showAlertDialog(ActivityCreateAccount.this, getText(R.string.sign_up),
                                        getText(R.string.uh_oh_facebook_signup));
                            }
                        }
                    } else {
                        // Outside one-click Facebook, the server's own message is shown as is.
                        showInfoDialog(getText(R.string.sign_up), result.getMessage(ActivityCreateAccount.this));
                    }
                } else if (result == IMAGE_LOAD_ERROR) {
                    // Remember the failure so getPhotoPath drops the photo; confirming the prompt
                    // calls submitSignUpForm again, which then sends no photo.
                    mIsImageLoadedWithError = true;

                    PromptDialog dialogPrompt = PromptDialog.newInstance(
                            R.string.were_having_trouble_loading_photo,
                            R.string.cancel_button,
                            R.string.sign_up);
                    dialogPrompt.mPositiveListener = mSignUpWithPhotoErrorListener;
                    dialogPrompt.showDialog(getSupportFragmentManager());
                } else {
                    showInfoDialog(getText(R.string.sign_up), result.getMessage(ActivityCreateAccount.this));
                }
                // Matches the onRequestStarted made when the request was sent; the success path
                // finishes or hands off instead.
                getHelper().onRequestFinished();
            }
        }
    };

    /**
     * Converts a list of pairs to a map
     */
    public final Map<String, String> toMap(List<Pair<String, String>> data) {
        // A later pair with a key already in the map replaces the earlier value; an empty list
        // gives an empty map.
        Map<String, String> mappedData = new HashMap<>();
        for (Pair<String, String> pair : data) {
            mappedData.put(pair.first, pair.second);
        }
        return mappedData;
    }

    /**
     * Positive button of the photo-error prompt: resubmits the form, which now sends no photo
     * because mIsImageLoadedWithError is set.
     */
    public DialogInterface.OnClickListener mSignUpWithPhotoErrorListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            submitSignUpForm(ActivityCreateAccount.this);
        }
    };

    /**
     * Matches by enum ordinal, so the result depends on the declaration order of ApiResultCode;
     * inserting or reordering constants ahead of these positions changes which codes close the
     * activity.
     */
    private boolean needsFatalAlert(ApiResultCode errorCode) {
        int ordinal = errorCode.ordinal();
        return ordinal == 33 || ordinal == 34;
    }

    /**
     * Each launch-source check reads one boolean intent extra and is false when the extra is
     * absent.
     */
    public final boolean isFacebookContextual() {
        return getIntent().getBooleanExtra(EXTRA_LAUNCH_FB_CONTEXTUAL, false);
    }

    public final boolean isFacebookSignupSplash() {
        return getIntent().getBooleanExtra(EXTRA_LAUNCH_FB_SIGNUP_SPLASH, false);
    }

    public final boolean isFacebookSocialLogin() {
        return getIntent().getBooleanExtra(EXTRA_LAUNCH_FB_SOCIAL_LOGIN, false);
    }


    @Override
    public void onFacebookError(FacebookConnectManager facebookConnectManager, Throwable error) {
        // Offers a retry; onYesNoDialogSelection reconnects when the positive button is chosen for
        // DIALOG_FB_AUTH_ERROR.
        hideLoadingDialog();
        showYesNoDialog(R.string.YPErrorFacebookConnect, R.string.try_again, android.R.string.cancel, DIALOG_FB_AUTH_ERROR);
    }

    @Override
    public void onFacebookManagerCreated(FacebookConnectManager facebookConnectManager) {
        // Keeps the manager so that onRetainCustomNonConfigurationInstance can carry it across a
        // configuration change.
        this.mFacebookManager = facebookConnectManager;
    }

    public final void reportSocialSignupFailure(SocialLogin socialLogin, String field) {
        // Records a failed social sign-up on the perceived-performance event, using the class name
        // plus the SocialSignUp screen for both names, and the provider name (for example GOOGLE)
        // as type with result failed.
        String basicName = ActivityCreateAccount.class.getSimpleName();
        mPerceivedPerformanceEvent.track(
                basicName + "." + LoginSignupScreen.SocialSignUp,
                basicName + "." + LoginSignupScreen.SocialSignUp,
                true,
                toMap(Arrays.asList(Pair.create("type", socialLogin.name())
                        , Pair.create("result", "failed")
                        , Pair.create("reason", TextUtils.concat("Failed connect with", socialLogin.name()).toString())
                        , Pair.create("reason", field)
                )));
    }

    public static void reportSocialLoginFailure(ActivityCreateAccount activity, SocialLogin socialLogin, String reason) {
        activity.reportSocialSignupFailure(socialLogin, reason);
    }

    public static void trackScreen(ActivityCreateAccount activity, LoginSignupScreen screen, Map params) {
        String simpleName = ActivityCreateAccount.class.getSimpleName();
        // Records a view of the given screen, named as the class name, a dot and the screen.
        activity.mPerceivedPerformanceEvent.track(null, simpleName + "." + screen, false, null);
    }

    @Override
    public void onFacebookCancelled(FacebookConnectManager facebookConnectManager) {
        // One entry-point event is logged, checked in the order social login, contextual, splash,
        // then the plain sign-up screen.
        if (isFacebookSocialLogin()) {
            AppData.trackEvent(EventIri.FacebookLoginCancel);
        } else if (isFacebookContextual()) {
            AppData.trackEvent(EventIri.ContextFacebookCanceled);
        } else if (isFacebookSignupSplash()) {
            AppData.trackEvent(EventIri.LoginSplashFacebookCanceled);
        } else {
            AppData.trackEvent(EventIri.SignUpWithFacebookCanceled);
        }
        if (mIsFromOnboarding) {
            AppData.trackEvent(EventIri.OnboardingFacebookSignUpCanceled);
        }
        hideLoadingDialog();
        // An activity launched only for Facebook closes on cancel; one opened on its own pages
        // stays so that another method can be chosen.
        if ((isFacebookSignupSplash() || isFacebookContextual() || isFacebookSocialLogin())) {
            finish();
        }
    }

    @Override
    public void onFacebookDialogDismissed(FacebookConnectManager facebookConnectManager) {
        //Do nothing
    }


    @Override
    public void onFacebookLoggedIn(FacebookConnectManager facebookConnectManager) {
        // Logs the same entry-point event order as onFacebookCancelled, then marks the app as
        // socially authenticated.
        if (isFacebookSocialLogin()) {
            AppData.trackEvent(EventIri.FacebookLoginAuthenticated);
        } else if (isFacebookContextual()) {
            AppData.trackEvent(EventIri.ContextFacebookAuthenticated);
        } else if (isFacebookSignupSplash()) {
            AppData.trackEvent(EventIri.LoginSplashFacebookAuthenticated);
        } else {
            AppData.trackEvent(EventIri.SignUpFacebookAuthenticated);
        }
        AppData.instance().onSocialAuthenticated();
        if (mIsFromOnboarding) {
            AppData.trackEvent(EventIri.OnboardingFacebookSignUpAuthenticated);
        }
        hideLoadingDialog();
        FacebookUser user = facebookConnectManager.mUser;
        // loadFacebookProfilePhoto needs this id, and startFacebookOneClickSignup calls it next.
        mFacebookUserID = user.mId;

        startFacebookOneClickSignup();
    }

    public final void onLoginSuccess(SocialLogin socialLogin) {
        // Logs a login success tagged with the lower-case provider; only the Facebook case also
        // notifies the login manager.
        switch (socialLogin) {
            case FACEBOOK:
                mLoginManager.onFacebookLoginSucceeded();
                HashMap<String, Object> props = new HashMap<>();
                props.put("source", SocialLogin.FACEBOOK.name().toLowerCase(Locale.ENGLISH));
                AppData.trackEvent(EventIri.LogInSuccess, props);
                break;
            case GOOGLE:
                HashMap<String, Object> google = new HashMap<>();
                google.put("source", SocialLogin.GOOGLE.name().toLowerCase(Locale.ENGLISH));
                AppData.trackEvent(EventIri.LogInSuccess, google);
                break;
        }
        // When the background-location manager asks for the attach dialog, finishing waits for
        // that dialog's callback; otherwise the activity finishes at once.
        if (AppData.instance().getBackgroundLocationManager().shouldShowAttachDialog()) {
            AttachToAccountDialog dialog = new AttachToAccountDialog();
            dialog.setCallback(mAttachToAccountCallback);
            dialog.show(getSupportFragmentManager(), TAG_BACKGROUND_LOCATION_ATTACH_TO_ACCOUNT_DIALOG);
        } else {
            finishSignup(socialLogin.name());
        }
        // User refresh runs in both branches, even while the attach dialog is still open; the
        // sign-up's manager has told the listening screens of the login already.
        AppData.instance().getUserManager().refreshCurrentUser();
    }

    public static void onAttachDialogCancelled(ActivityCreateAccount activity, String error) {
        // Ends sign-up with a null mode, whatever error is given.
        activity.finishSignup(null);

    }

    public void startGoogleSignIn() {
        // Both Google managers are created together on first use, keyed on mGoogleManager alone;
        // later calls reuse them.
        if (mGoogleManager == null) {
            mGoogleManager = GoogleSignInManager.getInstance();
            mGoogleManagerV2 = new GoogleOneTapManager(this);
        }
        // With the rollout flag on, one-tap sign-in begins, and its failure goes to
        // onGoogleOneTapSignIn, which tries the one-tap sign-up request before the legacy flow.
        if (mBunsen.getValue().isEnabled(BooleanParam.ACCOUNT_CREATION_GOOGLE_ONE_TAP_ROLLOUT_ENABED)) {
            mGoogleManagerV2.beginSignIn(this)
                    .addOnFailureListener(
                            com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD,
                            this::onGoogleOneTapSignIn
                    );
        } else {
            // Legacy flow: connect the API client, then launch the sign-in intent; the result
            // returns to onActivityResult under LEGACY_REQUEST_CODE, and a connect error goes to
            // onGoogleSignInError.
            getSubscriptionManager().subscribe(mGoogleManager.connect(null), new io.reactivex.rxjava3.observers.DisposableSingleObserver<Object>() {
                public void launchSignInIntent() {
                    GoogleApiClient googleApiClient = mGoogleManager.mGoogleApiClient;
                    startActivityForResult(com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient), GoogleOneTapManager.LEGACY_REQUEST_CODE);
                }

                @Override
                public void onSuccess(Object o) {
                    launchSignInIntent();
                }

                @Override
                public void onError(Throwable e) {
                    onGoogleSignInError(e);
                }
            });
        }
    }

    public void onGoogleSignInCancelled() {
        if (mIsFromOnboarding) {
            AppData.trackEvent(EventIri.OnboardingGoogleSignUpCanceled);
        }
        // An activity launched only for Google closes when the user cancels; otherwise it stays on
        // its current page.
        if (getIntent().getBooleanExtra(EXTRA_LAUNCH_GOOGLE_CONTEXTUAL, false)
                || getIntent().getBooleanExtra(EXTRA_LAUNCH_GOOGLE_SIGNUP_SPLASH, false)
                || getIntent().getBooleanExtra(EXTRA_LAUNCH_GOOGLE_SOCIAL_LOGIN, false)
                ) {
            finish();
        }
    }

    public static void onGoogleSignInSuccess(ActivityCreateAccount activity, YelpSession yelpUser) {
        // A new account counts as a sign-up; an existing one goes through onLoginSuccess, which
        // finishes the activity or shows the attach dialog.
        if (yelpUser.mWasNewAccountCreated) {
            org.koin.java.KoinJavaComponent.<AdjustManager>get(AdjustManager.class).trackEvent(AdjustManager.YelpAdjustEvent.SIGNED_UP);

            activity.trackSignUp(true);

            if (android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.key_background_location), false)) {
                // change setting for background location if it's enabled
                AppData.instance().getApiPreferences().setPreference(DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
            }
        } else {
            activity.onLoginSuccess(SocialLogin.GOOGLE);
        }
        // Runs for both new and existing accounts, after any success handling above.
        AppData.instance().onSocialAuthenticated();
        activity.hideLoadingDialog();

        // An existing account finishes in onLoginSuccess, or once the attach dialog is answered.
        if (yelpUser.mWasNewAccountCreated) {
            activity.finishSignup(SocialLogin.GOOGLE.name());
        }
    }

    public static void handleGoogleSignInError(ActivityCreateAccount activity, Throwable error) {
        activity.onGoogleSignInError(error);
    }

    public final void onGoogleSignInError(Throwable error) {
        hideLoadingDialog();

        AppData.trackEvent(EventIri.SignUpWithGoogleCanceled);

        // Starts true and is cleared for the errors handled below. Example: MISSING_PARAMETER with
        // field first_name opens the name dialog and shows no generic alert; INVALID_PARAMETER
        // with field email sets it back to true, so the error is logged and the generic alert
        // shown.
        boolean showErrorDialog = true;
        if (error instanceof com.dalrolio.android.appdata.webrequests.ApiException) {
            com.dalrolio.android.appdata.webrequests.ApiException apiError = (com.dalrolio.android.appdata.webrequests.ApiException) error;

            String field = apiError.getServerMessage().optString(API_ERROR_FIELD);

            reportSocialSignupFailure(SocialLogin.GOOGLE, field);

            // These three result codes are handled by field; any other code is checked by
            // needsFatalAlert or falls to the generic alert.
            if (apiError.getResultCode() == ApiResultCode.MISSING_PARAMETER || apiError.getResultCode() == ApiResultCode.INVALID_PARAMETER || apiError.getResultCode() == ApiResultCode.BAD_LOCATION) {
                showErrorDialog = false;
                // A missing or invalid first or last name asks the user for the names.
                if ("first_name".equals(field) || "last_name".equals(field)) {
                    FirstLastNameInputDialog namePrompt = new FirstLastNameInputDialog();
                    namePrompt.setListener(new FirstLastNameInputDialog.Callback() {
                    });
                    namePrompt.show(getSupportFragmentManager(), null);
                } else if (apiError.getResultCode() == ApiResultCode.BAD_LOCATION || apiError.getResultCode() == ApiResultCode.MISSING_PARAMETER && ZIP_FIELD.equals(field)) {
                    // Without location permission or services, the location page collects a zip or
                    // city; otherwise the no-location alert is shown.
                    if (!hasLocationPermissionAndServices()) {
                        showLocationErrorPage();
                    } else {
                        UiUtils.showAlertDialog(this, getText(R.string.sign_up), getText(R.string.YPErrorCheckInNoLocation));
                    }
                } else {
                    showErrorDialog = true;
                }
            } else if (needsFatalAlert(apiError.getResultCode())) {
                // A fatal code gets a dialog whose OK closes the activity, and the generic alert
                // is suppressed.
                new AlertDialog.Builder(ActivityCreateAccount.this)
                        .setMessage(apiError.getMessage(this))
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create().show();
                showErrorDialog = false;
            }
        }
        // Non-API errors, such as a connect failure or a missing one-tap token, always reach this
        // point and are logged remotely.
        if (showErrorDialog) {
            YelpLog.remoteError(TAG, error);
            AlertDialogFragment.newInstance(getString(R.string.error), getString(R.string.something_funky_with_yelp)).showDialog(getSupportFragmentManager());
        }
    }

    public final void applyLocale(FlagsDialog.FlagAdapter.Flag flag) {
        // Only the flag button of the visible page changes; the locale, its settings and the hint
        // are updated on any page.
        switch (mViewFlipper.getDisplayedChild()) {
            case FULL_SIGNUP_ZIP_CODE_FORM_CHILD_VIEW_INDEX:
                mFlagSelector.setImageResource(flag.flagResId);
                break;
            case LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX:
                mZipCodeFlagSelector.setImageResource(flag.flagResId);
                break;
        }
        // mLocaleSettings now decides whether the location field is sent as a zip or as a city, in
        // submitSignUpForm and in the next-button checks.
        mLocale = flag.locale;
        mLocaleSettings = new LocaleSettings(mLocale);
        updateZipHint(flag.locale);
    }

    public static void selectFlag(ActivityCreateAccount activity, FlagsDialog.FlagAdapter.Flag flag) {
        activity.applyLocale(flag);
    }

    public final void updateZipHint(Locale locale) {
        // Locales that use zip codes get the zip label, others the city or town label; only the
        // field on the visible page gets the hint.
        int resId = new LocaleSettings(locale).usesZipCode() ? R.string.zip : R.string.city_town;
        switch (mViewFlipper.getDisplayedChild()) {
            case FULL_SIGNUP_ZIP_CODE_FORM_CHILD_VIEW_INDEX:
                mZipText.setHint(resId);
                break;
            case LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX:
                mZipCodeText.setHint(resId);
                break;
        }
    }

    public final void finishSignup(String mode) {
        // The caller gets RESULT_OK whether the user signed up, logged in or skipped.
        setResult(Activity.RESULT_OK);


        final AppData appData = AppData.instance();
        // A pending EU promotional-push opt-out kept locally is applied to the API preferences,
        // and the local flag is reset so the opt-out is sent only once.
        if (appData.getApplicationSettings().getPreferences().getBoolean("eu_promotional_pushes_disabled", false)) {
            appData.getApiPreferences().disablePromotionalPushes();
            appData.getApplicationSettings().setEuPromotionalPushesDisabled(false);
        }

        // The mode is recorded as given and may be null, as when the attach dialog ends sign-up.
        mPerceivedPerformanceEvent.track(null, "Done." + ActivityCreateAccount.class.getSimpleName(), true,
                toMap(Arrays.asList(Pair.create("type", mode))));
        finish();
    }

    public static Intent createLaunchIntent(Context context, boolean showSkip) {
        Intent i = new Intent(context, ActivityCreateAccount.class);
        // SINGLE_TOP reuses an instance that is already at the top of the task instead of stacking
        // a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra(EXTRA_SHOW_SKIP_BUTTON, showSkip);
        return i;
    }

    //region Deeplinks

    public static ActivityRouter.Route createFacebookLaunchRoute(boolean fromOnboarding, boolean onboardingSplash, boolean contextual, boolean socialLogin) {
        // The intent carries extras only; the Route pairs it with this class. onCreate reads
        // from_onboarding into mIsFromOnboarding and starts Facebook connect when any of the three
        // Facebook flags is set.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LAUNCH_FB_SIGNUP_SPLASH, onboardingSplash);
        intent.putExtra("from_onboarding", fromOnboarding);
        intent.putExtra(EXTRA_LAUNCH_FB_CONTEXTUAL, contextual);
        intent.putExtra(EXTRA_LAUNCH_FB_SOCIAL_LOGIN, socialLogin);
        return new ActivityRouter.Route(ActivityCreateAccount.class, intent);
    }

    public static ActivityRouter.Route createGoogleLaunchRoute(boolean fromOnboarding, boolean onboardingSplash, boolean contextual, boolean socialLogin) {
        // Same as the Facebook route but with the Google extras; onCreate starts Google sign-in
        // when any of the three is set.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LAUNCH_GOOGLE_CONTEXTUAL, contextual);
        intent.putExtra(EXTRA_LAUNCH_GOOGLE_SIGNUP_SPLASH, onboardingSplash);
        intent.putExtra("from_onboarding", fromOnboarding);
        intent.putExtra(EXTRA_LAUNCH_GOOGLE_SOCIAL_LOGIN, socialLogin);
        return new ActivityRouter.Route(ActivityCreateAccount.class, intent);
    }

    public static ActivityRouter.Route createSkipButtonRoute(boolean showSkipButton) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_SHOW_SKIP_BUTTON, showSkipButton);
        return new ActivityRouter.Route(ActivityCreateAccount.class, intent);
    }

    //endregion

    // ---------------------------------------------------------------------------------------------
    // Android Activity Lifecycle methods
    // ---------------------------------------------------------------------------------------------

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while
        // passwords and personal data are entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_create_account);

        if (AppData.instance().getApplicationSettings().shouldHideActionBar()) {
            getSupportActionBar().hide();
            getWindow().setStatusBarColor(getResources().getColor(R.color.gray_dark_interface));
        }

        setTitle(R.string.signup_for_yelp);
        mSignupFieldFocused = false;

        AppData appData = AppData.instance();
        // The shared login manager runs the sign-up requests; mLoginCallback registers with it.
        mLoginManager = appData.getLoginManager();

        this.mSelectedBirthDate = new int[]{GENDER_MALE, GENDER_MALE, GENDER_MALE};

        this.mUserHasModifiedZipCodeFieldOnce = false;
        this.mIsImageLoadedWithError = false;
        this.mKeepTryingToGeoCodeZipCode = new AtomicBoolean(true);

        this.mIsFacebookOneClickSignup = false;
        this.mLocationPermissionJustGranted = false;
        AccountManager am = AccountManager.get(this);
        // Empty when the device has no Google accounts; then only a match with the Facebook email
        // can auto-confirm an email.
        Account[] accounts = am.getAccountsByType("com.google");
        String[] productionGoogleEmails = new String[accounts.length];
        for (int accountIndex = 0; accountIndex < productionGoogleEmails.length; accountIndex++) {
            productionGoogleEmails[accountIndex] = accounts[accountIndex].name;
        }
        this.mGoogleAccountEmails = productionGoogleEmails;

        this.mGeocodedAddress = null;

        this.mImageViewPhoto = (ImageView) findViewById(R.id.user_photo);

        mSpinnerGender = (SelectionSpinner) findViewById(R.id.gender_spinner);

        mBtnGender = (Button) findViewById(R.id.gender_button);

        mBtnBirthDate = (Button) findViewById(R.id.birthdate_button);

        mBtnSignUp = (Button) findViewById(R.id.signup_button);

        mNameFieldsLayout = (LinearLayout) findViewById(R.id.signup_name_fields);
        mFirstNameText = (EditText) findViewById(R.id.first_name);
        mFirstNameTextWrapper = (TextInputLayout) findViewById(R.id.first_name_wrapper);

        mLastNameText = (EditText) findViewById(R.id.last_name);
        mLastNameTextWrapper = (TextInputLayout) findViewById(R.id.last_name_wrapper);
        mEmailAutoCompleteText = (InstantAutoCompleteTextView) findViewById(R.id.email_address);
        mPasswordText = (EditText) findViewById(R.id.password);
        mZipText = (EditText) findViewById(R.id.zip_code_edittext);
        mAddPhoto = (TextView) findViewById(R.id.add_photo);
        mSignUpOptions = (LinearLayout) findViewById(R.id.sign_up_options);
        mUserPhotoContainer = (RelativeLayout) findViewById(R.id.user_photo_container);
        mCameraAndGallery = new CameraAndGallery(appData.getMediaStore(), PHOTO_REQUEST);
        mFbSignupButton = ((Button) findViewById(R.id.fb_sign_up));
        mGoogleSignupButton = (Button) findViewById(R.id.google_sign_up);
        // Each social button is hidden when its provider is unavailable: Facebook when disabled,
        // Google outside the enable cohort of its control switch.
        if (!SocialLoginAvailability.Companion.isFacebookEnabled()) {
            mFbSignupButton.setVisibility(View.GONE);
        }
        if (Experiments.google_control_switch.getCohort() != GoogleControlSwitch.Cohort.enable) {
            mGoogleSignupButton.setVisibility(View.GONE);
        }

        final Button viewById = (Button) findViewById(R.id.signup_next_button);
        final Button viewById1 = (Button) findViewById(R.id.signup_next_button_2);
        mViewFlipper = (ViewFlipper) findViewById(R.id.signup_page_flipper);

        Bundle extras = this.getIntent().getExtras();
        // Extras are optional; when none are present, these three flags keep their default false.
        if (extras != null) {
            mSignupFromReview = extras.getBoolean("signup_from_review");
            mShowSkipButton = extras.getBoolean(EXTRA_SHOW_SKIP_BUTTON);
            mLaunchSignupFlow = extras.getBoolean(EXTRA_LAUNCH_EMAIL_SIGNUP, false);
        }

        // Activity-private preferences hold the underage lockout; the editor is kept for
        // lockOutUnderage.
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        mPreferencesEditor = sharedPreferences.edit();
        long strTmp = sharedPreferences.getLong(COPPA_LOCKOUT, 0);
        mCOPPAErrorMessage = sharedPreferences.getString(COPPA_ERROR_MESSAGE, "");
        // Both values are in seconds. Example: stored end 1,604,800 and now 1,500,000 puts the
        // form in lockout; a stored 0, meaning no lockout, is in the past.
        if (strTmp > System.currentTimeMillis() / 1000) {
            mIsCOPPALockedOut = true;
        }

        if (savedInstanceState != null) {
            // Check from saved bundle

            mShowSkipButton = savedInstanceState.getBoolean(SAVED_SHOW_SKIP_BUTTON);
            mFacebookUserID = savedInstanceState.getString(SAVED_TAG_FBUID);
            Calendar c = Calendar.getInstance();
            c.clear();
            // setBirthDate relabels the birth-date button from the restored array, or returns
            // false without a label while the year is still the sentinel 1.
            mSelectedBirthDate = savedInstanceState.getIntArray(SAVED_BIRTHDATE);
            c.set(mSelectedBirthDate[0], mSelectedBirthDate[1], mSelectedBirthDate[2]);
            setBirthDate(c);
            mCameraAndGallery.restoreState(savedInstanceState);
            mSuggestionEmailList = savedInstanceState.getStringArrayList(SAVED_SUGGESTION_EMAIL_LIST);
            mFacebookEmail = savedInstanceState.getString(SAVED_FACEBOOK_EMAIL);
            mGoogleEmail = savedInstanceState.getString(SAVED_GOOGLE_EMAIL);
            mGooglePhotoUrl = savedInstanceState.getString(SAVED_GOOGLE_PHOTO);
            mIsFullSignupForm = savedInstanceState.getBoolean(SAVED_FULL_FORM);
            mIsFacebookOneClickSignup = savedInstanceState.getBoolean(SAVED_IS_FACEBOOK_ONE_CLICK_SIGNUP);
            // The fragment manager recreates the attach dialog without its callback, so the
            // callback is set again here.
            AttachToAccountDialog backgroundLocationOnAttachDialog = (AttachToAccountDialog) getSupportFragmentManager().findFragmentByTag(TAG_BACKGROUND_LOCATION_ATTACH_TO_ACCOUNT_DIALOG);
            if (backgroundLocationOnAttachDialog != null) {
                backgroundLocationOnAttachDialog.setCallback(mAttachToAccountCallback);
            }
            // Restores the page the user was on, including the location error page.
            mViewFlipper.setDisplayedChild(savedInstanceState.getInt(SAVED_CURRENT_VIEWFLIPPER_PAGE));
        } else {
            // Fresh start: suggestions come from the device's Google accounts.
            mSuggestionEmailList = new ArrayList<>();
            Account accountsGmail[] = AccountManager.get(this).getAccountsByType("com.google");
            for (Account account : accountsGmail) {
                mSuggestionEmailList.add(account.name);
            }
            if (mLaunchSignupFlow) {
                mViewFlipper.setDisplayedChild(FULL_SIGNUP_FORM_CHILD_VIEW_INDEX);
            } else {
                mViewFlipper.setDisplayedChild(0);
            }
        }

        // Reattach listeners to dialogs restored by the fragment manager.
        mFlagsDialog = (FlagsDialog) getSupportFragmentManager().findFragmentByTag(TAG_FLAGS_DIALOG);
        if (mFlagsDialog != null) {
            mFlagsDialog.flagListener = mFlagSelectionListener;
        }
        AddPhotoDialog addPhotoDialog = (AddPhotoDialog) getSupportFragmentManager().findFragmentByTag(TAG_PHOTO_ADD_DIALOG);
        if (addPhotoDialog != null) {
            // A restored photo dialog gets a new exit listener bound to this activity's
            // CameraAndGallery.
            addPhotoDialog.mExitDialogListener = mCameraAndGallery.new ExitDialogListener(this);
        }

        // Set up listener on clicks for the user image.
        mImageViewPhoto.setOnClickListener(new PhotoClickListener(this));

        mBtnGender.setOnClickListener(new GenderClickListener(this));

        mZipText.setOnEditorActionListener(new ZipEditorActionListener(this));

        // Both flag buttons and their drop-down arrows share one listener, so every one of them
        // opens the flag picker.
        FlagSelectorClickListener flagSelection = new FlagSelectorClickListener(this);
        mFlagSelector = (ImageButton) findViewById(R.id.flag_selector);
        mFlagSelector.setOnClickListener(flagSelection);
        ImageButton flagSelectionDropDown = (ImageButton) findViewById(R.id.flag_selector_dropdown);
        flagSelectionDropDown.setOnClickListener(flagSelection);
        mZipCodeFlagSelector = (ImageButton) findViewById(R.id.location_flag_selector);
        mZipCodeFlagSelector.setOnClickListener(flagSelection);
        ImageButton zipCodeFlagSelectorDropDown = (ImageButton) findViewById(R.id.location_flag_selector_dropdown);
        zipCodeFlagSelectorDropDown.setOnClickListener(flagSelection);
        mZipCodeText = (EditText) findViewById(R.id.location_zip_code_edittext);

        Button continueButton = (Button) findViewById(R.id.signup_continue_button);
        Button locationErrorSettingsButton = (Button) findViewById(R.id.location_permission_button);

        // Starts from the app's locale; fillZipFromGeocode may later switch to the geocoded
        // country.
        mLocale = AppData.instance().getLocaleProvider().mLocale;
        mLocaleSettings = new LocaleSettings(mLocale);

        selectLocaleByCountry(mLocale.getCountry());

        // Requests a fix with the MEDIUM_KM accuracy and HOUR recentness settings; each location
        // goes to mLocationAcquisitionCallback, which starts reverse geocoding.
        AppData.instance().getLocationService().requestLocation(Accuracies.MEDIUM_KM, Recentness.HOUR, mLocationAcquisitionCallback);

        // Locales that put the last or family name first get the last-name field above the
        // first-name field by adding the two wrappers back in reverse order.
        if (mLocaleSettings.hasLastNameFirst() || mLocaleSettings.hasFamilyNameFirst()) {
            mNameFieldsLayout.removeAllViews();
            mNameFieldsLayout.addView(mLastNameTextWrapper);
            mNameFieldsLayout.addView(mFirstNameTextWrapper);
        }

        mZipCodeText.addTextChangedListener(new LocationZipCodeTextWatcher(this));
        continueButton.setOnClickListener(new LocationContinueClickListener(this));
        locationErrorSettingsButton.setOnClickListener(new LocationPermissionClickListener(this));

        GenderAdapter adapter = new GenderAdapter(this, R.array.genders);
        mSpinnerGender.setAdapter(adapter);

        mSpinnerGender.setOnItemSelectedListener(mSpinnerSelectedListener);

        mBtnBirthDate.setOnClickListener(new BirthDateClickListener(this));

        mBtnSignUp.setOnClickListener(new SignUpClickListener(this));

        mPasswordText.setTypeface(Typeface.DEFAULT);
        mZipText.addTextChangedListener(new ZipCodeTextWatcher(this));

        mLegalUtils = new LegalUtils(this);
        CheckBox marketingCheckbox = (CheckBox) mLegalUtils.activity.findViewById(com.dalrolio.android.commonui.R.id.marketing_checkbox);
        TextView marketingText = (TextView) mLegalUtils.activity.findViewById(com.dalrolio.android.commonui.R.id.marketing_text);
        // Enhanced legal mode shows the marketing opt-in, a terms checkbox and a different terms
        // template, each left-aligned.
        if (mLegalUtils.isEnhancedLegal) {
            marketingText.setText(com.dalrolio.android.commonui.R.string.yes_i_want_yelp_to_send_me_marketing_emails);
            marketingText.setVisibility(View.VISIBLE);
            marketingCheckbox.setVisibility(View.VISIBLE);
            marketingText.setGravity(Gravity.LEFT);
        }
        TextView termsOfServiceText = (TextView) mLegalUtils.activity.findViewById(com.dalrolio.android.commonui.R.id.terms_of_service_text);
        int termsTemplate;
        if (mLegalUtils.isEnhancedLegal) {
            termsTemplate = com.dalrolio.android.commonui.R.string.by_continuing_i_agree_to_yelps_terms_of_service;
            mLegalUtils.termsOfServiceCheckbox.setVisibility(View.VISIBLE);
            termsOfServiceText.setGravity(Gravity.LEFT);
        } else {
            termsTemplate = com.dalrolio.android.commonui.R.string.by_continuing_you_agree_to_yelps_terms_of_service;
        }
        // Two link spans, terms of service and privacy policy, fill the first and second
        // placeholders of the chosen template.
        Spannable termsOfService = StringUtils.makeLinkSpannable(mLegalUtils.activity,
                com.dalrolio.android.commonui.R.string.terms_of_service, com.dalrolio.android.commonui.R.string.terms_of_service_url);
        Spannable privacyPolicy = StringUtils.makeLinkSpannable(mLegalUtils.activity,
                com.dalrolio.android.commonui.R.string.privacy_policy, com.dalrolio.android.commonui.R.string.privacy_policy_url);
        termsOfServiceText.setText(TextUtils.expandTemplate(mLegalUtils.activity.getText(termsTemplate),
                termsOfService, privacyPolicy));
        StringUtils.makeLinksClickable(termsOfServiceText);
        // The policy line under the form is built the same way from its own template with new
        // spans.
        TextView policyText = (TextView) findViewById(R.id.create_account_policy);
        Spannable policyTermsOfService = StringUtils.makeLinkSpannable(mLegalUtils.activity,
                com.dalrolio.android.commonui.R.string.terms_of_service, com.dalrolio.android.commonui.R.string.terms_of_service_url);
        Spannable policyPrivacyPolicy = StringUtils.makeLinkSpannable(mLegalUtils.activity,
                com.dalrolio.android.commonui.R.string.privacy_policy, com.dalrolio.android.commonui.R.string.privacy_policy_url);
        policyText.setText(TextUtils.expandTemplate(
                mLegalUtils.activity.getText(com.dalrolio.android.commonui.R.string.create_account_policy),
                policyTermsOfService, policyPrivacyPolicy));
        StringUtils.makeLinksClickable(policyText);

        mEmailAutoCompleteText.setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mSuggestionEmailList));
        mEmailAutoCompleteText.setDropDownBackgroundDrawable(
                getResources().getDrawable(R.drawable.autocomplete_dropdown));
        // Picking a suggestion is handled by EmailSuggestionClickListener.
        mEmailAutoCompleteText.setOnItemClickListener(new EmailSuggestionClickListener(this));
        mIsPasswordUnmasked = false;

        Button emailSignupButton = (Button) findViewById(R.id.email_sign_up);
        Drawable mailDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.mail_24x24);
        mailDrawable = DrawableUtils.tint(mailDrawable, getResources().getColor(R.color.white_interface));
        emailSignupButton.setCompoundDrawablesWithIntrinsicBounds(mailDrawable, null, null, null);
        emailSignupButton.setOnClickListener(new EmailSignUpClickListener(this));

        mEmailAutoCompleteText.setOnFocusChangeListener(new EmailFocusChangeListener(this));

        mPasswordText.setOnTouchListener(new PasswordTouchListener(this));

        // Suggestions start switched off; onBackPressed switches them off again when leaving the
        // full form.
        mEmailAutoCompleteText.mIsDropDownEnabled = false;

        // Restore the Facebook connect manager kept across configuration changes.
        //noinspection unchecked - unchecked cast must assume that previous owner was also the same
        mFacebookManager = (FacebookConnectManager<ActivityCreateAccount>) super.getLastCustomNonConfigurationInstance();
        // The restored manager still refers to the destroyed activity, so both its callback and
        // its activity are rebound to this instance.
        if (mFacebookManager != null) {
            mFacebookManager.mCallback = this;
            mFacebookManager.mActivity = this;
        }

        View.OnClickListener facebookButtonClickListener = new FacebookSignUpClickListener(this);
        mFbSignupButton.setOnClickListener(facebookButtonClickListener);

        View.OnClickListener googleButtonClickListener = new GoogleSignUpClickListener(this);
        mGoogleSignupButton.setOnClickListener(googleButtonClickListener);

        // Facebook launch extras start connect at once, except when a restored one-click sign-up
        // is already in progress.
        if (!mIsFacebookOneClickSignup && (isFacebookSignupSplash() || isFacebookContextual() || isFacebookSocialLogin())) {
            startFacebookConnect();
        }

        if (getIntent().getBooleanExtra(EXTRA_LAUNCH_GOOGLE_CONTEXTUAL, false)
                || getIntent().getBooleanExtra(EXTRA_LAUNCH_GOOGLE_SIGNUP_SPLASH, false)
                || getIntent().getBooleanExtra(EXTRA_LAUNCH_GOOGLE_SOCIAL_LOGIN, false)
                ) {
            startGoogleSignIn();
        }

        if (viewById != null && mViewFlipper != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page 1's next button requires a valid email and password; validateForm shows
                    // the dialog for the first failing field.
                    if (!isEmailAndPasswordValid(ActivityCreateAccount.this)) {
                        return;
                    }
                    // Moving to the zip page reapplies the device locale's flag, then geocoded
                    // data, which can switch the flag again to the address's country.
                    mViewFlipper.setDisplayedChild(FULL_SIGNUP_ZIP_CODE_FORM_CHILD_VIEW_INDEX);
                    selectLocaleByCountry(mLocale.getCountry());
                    fillZipFromGeocode();
                    findViewById(R.id.activity_scrollview).scrollTo(0, 0);
                    // Timing restarts for each newly shown page.
                    mPerceivedPerformanceEvent.start(null);
                }
            });
        }

        if (viewById1 != null && mViewFlipper != null) {
            viewById1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: first name, last name, email and password, then zip or
                    // city; the first failure shows its dialog, focuses its field and stops.
                    boolean validInputs = true;
                    if (TextUtils.isEmpty(mFirstNameText.getText())) {
                        showInfoDialog(R.string.sign_up, R.string.please_enter_your_first_name);
                        mFirstNameText.requestFocus();
                        validInputs = false;
                    } else if (TextUtils.isEmpty(mLastNameText.getText())) {
                        showInfoDialog(R.string.sign_up, R.string.please_enter_your_last_name);
                        mLastNameText.requestFocus();
                        validInputs = false;
                    } else {
                        ((TextView) findViewById(R.id.welcome_to_yelp)).setText(getString(R.string.welcome_to_yelp_firstname_complete_your_profile, mFirstNameText.getText()));
                        validInputs = validInputs && isEmailAndPasswordValid(ActivityCreateAccount.this);
                        if (!validInputs) {
                            return;
                        }
                        // The empty-field message names a zip or a city depending on the current
                        // locale settings.
                        if (TextUtils.isEmpty(mZipText.getText())) {
                            if (mLocaleSettings.usesZipCode()) {
                                showInfoDialog(R.string.sign_up, R.string.please_enter_your_zip_code);
                            } else {
                                showInfoDialog(R.string.sign_up, R.string.please_enter_your_city);
                            }
                            mZipText.requestFocus();
                            validInputs = false;
                        }
                    }
                    if (!validInputs) {
                        return;
                    }
                    // Moves focus to the container and hides the keyboard before showing page 3.
                    findViewById(R.id.container).requestFocus();
                    if (getCurrentFocus() != null) {
                        KeyboardUtils.hideKeyboard(getCurrentFocus());
                        ActivityCreateAccount.this.mZipText.clearFocus();
                    }
                    mViewFlipper.setDisplayedChild(3);
                    findViewById(R.id.activity_scrollview).scrollTo(0, 0);
                    mPerceivedPerformanceEvent.start(null);
                }
            });
        }

        // A caller-supplied start time makes the event measure from that moment; 0 means none was
        // passed, so timing starts here.
        long timeStamp = getIntent().getLongExtra("time_stamp", 0);
        String triggerTAG = getIntent().getStringExtra("trigger_class_name");
        mPerceivedPerformanceEvent = new PerceivedPerformanceEvent(triggerTAG == null ? ActivityCreateAccount.class.getSimpleName() : triggerTAG, timeStamp);

        if (timeStamp == 0) {
            mPerceivedPerformanceEvent.start(null);
        }

        // FlipperAnimationListener is notified about the in-animation of every page change.
        mViewFlipper.getInAnimation().setAnimationListener(new FlipperAnimationListener(this));
        mIsFromOnboarding = getIntent().getBooleanExtra("from_onboarding", false) ||
                getIntent().getBooleanExtra("from_login_onboarding", false);
    }

    public final void showFullSignupForm() {
        // Repeated calls return at once, so the menu update and timing restart happen once until
        // onBackPressed resets the flag.
        if (mIsFullSignupForm) {
            return;
        }
        mIsFullSignupForm = true;
        updateOptionsMenu();
        mViewFlipper.setDisplayedChild(FULL_SIGNUP_FORM_CHILD_VIEW_INDEX);
        mPerceivedPerformanceEvent.start(null);
    }

    public final void lockOutUnderage(String errorMessage) {
        // COPPA protection, locks out signing up for a week if you say you are underage.

        long strTmp = System.currentTimeMillis() / 1000 + 604800; // one week out
        // apply() writes in the background, and the in-memory fields below take effect at once.
        // Example: now 1,000,000 s gives a stored end of 1,604,800 s.
        mPreferencesEditor.putString(COPPA_ERROR_MESSAGE, errorMessage);
        mPreferencesEditor.putLong(COPPA_LOCKOUT, strTmp);
        mPreferencesEditor.apply();

        mIsCOPPALockedOut = true;
        mCOPPAErrorMessage = errorMessage;
    }

    /**
     * @return - File path to the user-uploaded photo. Returns null if the image was loaded with an error.
     */
    public final String getPhotoPath() {
        if (mIsImageLoadedWithError) {
            return null;
        }

        String photoPath = null;
        // A camera or gallery pick takes precedence; otherwise a Facebook id alone, or a Google
        // email together with a photo URL, selects mPhotoPath, which may itself be null.
        boolean fileHasBeenUploaded = mCameraAndGallery.mCurrent != null;
        if (fileHasBeenUploaded) {

            photoPath = (mCameraAndGallery.mCurrent != null ? mCameraAndGallery.mCurrent.first : null).getAbsolutePath();

        } else if (!TextUtils.isEmpty(mFacebookUserID)
                || !TextUtils.isEmpty(mGoogleEmail) && !TextUtils.isEmpty(mGooglePhotoUrl)) {
            // Use the photo loaded from the social profile
            photoPath = mPhotoPath;
        }
        return photoPath;
    }

    public final void selectLocaleByCountry(String country) {
        // Applies the first flag whose locale country equals the code; with no match the current
        // locale and flag stay. TextUtils.equals treats two nulls as equal.
        for (FlagsDialog.FlagAdapter.Flag flag : FlagsDialog.FlagAdapter.createFlagList()) {
            if (TextUtils.equals(flag.locale.getCountry(), country)) {
                applyLocale(flag);
                break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Shows the email suggestions again when the email field already has focus as the window
        // attaches.
        if (this.mEmailAutoCompleteText.hasFocus()) {
            mEmailAutoCompleteText.showDropDown();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // An IllegalArgumentException from the platform's detach is caught and the flipper is
        // stopped instead of crashing.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            //noinspection deprecation
            mViewFlipper.stopFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A result that arrives while paused is not delivered here; onResume adds the callback
        // back if the request is still running.
        if (mLoginCallback != null) {
            mLoginManager.mListeners.remove(mLoginCallback);
        }
        hideLoadingDialog();
        // Only when finishing are the photo state cleared and later geocode results dropped; a
        // plain pause keeps both.
        if (isFinishing()) {
            mCameraAndGallery.clear();
            mKeepTryingToGeoCodeZipCode.getAndSet(false);
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == DIALOG_GOOGLE_SIGNUP) {
            AppData.trackEvent(EventIri.SignUpGooglePrompt);
        } else if (id == DIALOG_GOOGLE_SIGNUP_ONE_ACCOUNT) {
            AppData.trackEvent(EventIri.SignUpGooglePrompt);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A permission granted during a one-click Facebook sign-up retries it. Otherwise the
        // one-click flag is dropped and the photo is redrawn: the camera or gallery bitmap first,
        // then the Facebook photo, then the Google photo URL.
        if (this.mLocationPermissionJustGranted && mIsFacebookOneClickSignup) {
            mLocationPermissionJustGranted = false;
            startFacebookOneClickSignup();
        } else {
            mIsFacebookOneClickSignup = false;
            if (mCameraAndGallery.mCurrent != null) {
                showProfilePhoto(mCameraAndGallery.mCurrent.second);
            } else if (!TextUtils.isEmpty(mFacebookUserID)) {
                loadFacebookProfilePhoto(mOnImageLoadedListener);
            } else if (!TextUtils.isEmpty(mGooglePhotoUrl)) {
                ImageRequest.Builder imageLoader = ImageLoader.with(ActivityCreateAccount.this).load(mGooglePhotoUrl);
                imageLoader.placeholder(R.drawable.blank_photo_signup_empty);
                imageLoader.callback(mOnImageLoadedListener);
                imageLoader.into(mImageViewPhoto);
            }
        }

        // A request still running from before the pause gets the callback back and a progress UI;
        // the contains check keeps it from being added twice.
        if (mLoginManager.mRunning) {
            if (mLoginManager.mRunning && mLoginCallback != null && !mLoginManager.mListeners.contains(mLoginCallback)) {
                mLoginManager.mListeners.add(mLoginCallback);
            }

            if (isFacebookSocialLogin()) {
                mProgressDialog = YelpProgressDialog.showProgress(this, getText(R.string.login), getText(R.string.logging_in), true);
                mProgressDialog.setCancelable(false);
            } else {
                showLoadingDialog(R.string.signing_up);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGeocodeTask != null) {
            // Only the most recent geocode task is referenced, so only it is cancelled here.
            mGeocodeTask.cancel(true);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                Calendar cal = Calendar.getInstance();
                // The birth-date picker opens on today's date, whatever was picked before.
                return new DatePickerDialog(this, R.style.DatePickerDialogLightTheme,
                        mDateSetListener,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));
        }
        return super.onCreateDialog(id);
    }

    @Override
    public void onBackPressed() {
        // Inside the flow (page above 0 and not launched straight into email sign-up), back steps
        // one page, and from the location error page it returns to page 0. Otherwise the activity
        // closes with RESULT_CANCELED.
        if (mViewFlipper != null && mViewFlipper.getDisplayedChild() > 0 && !mLaunchSignupFlow) {
            if (mViewFlipper.getDisplayedChild() != LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX) {
                // Leaving the full form drops photo, birth-date label, gender, social identity and
                // the full-form flag, so another method starts clean; for example, page 1 resets
                // and goes to page 0, while page 2 just goes to page 1.
                if (mViewFlipper.getDisplayedChild() == FULL_SIGNUP_FORM_CHILD_VIEW_INDEX) {
                    mEmailAutoCompleteText.mIsDropDownEnabled = false;
                    mImageViewPhoto.setImageResource(R.drawable.blank_photo_signup_empty);
                    mCameraAndGallery.clear();
                    mAddPhoto.setVisibility(View.VISIBLE);
                    mBtnBirthDate.setText("");
                    mSpinnerGender.reset();
                    mGooglePhotoUrl = null;
                    mGoogleEmail = null;
                    mFacebookUserID = null;
                    mIsPhotoEvent = false;
                    mIsFullSignupForm = false;
                }
                mViewFlipper.setDisplayedChild(mViewFlipper.getDisplayedChild() - 1);
            } else {
                mViewFlipper.setDisplayedChild(0);
            }
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields that onCreate's restore branch reads, plus the photo picker's state and
        // the visible page.
        outState.putIntArray(SAVED_BIRTHDATE, mSelectedBirthDate);
        outState.putCharSequence(SAVED_TAG_FBUID, mFacebookUserID);
        outState.putString(SAVED_FACEBOOK_EMAIL, mFacebookEmail);
        outState.putString(SAVED_GOOGLE_EMAIL, mGoogleEmail);
        outState.putString(SAVED_GOOGLE_PHOTO, mGooglePhotoUrl);
        outState.putBoolean(SAVED_FULL_FORM, mIsFullSignupForm);
        outState.putBoolean(SAVED_SHOW_SKIP_BUTTON, mShowSkipButton);
        outState.putStringArrayList(SAVED_SUGGESTION_EMAIL_LIST, mSuggestionEmailList);
        outState.putBoolean(SAVED_IS_FACEBOOK_ONE_CLICK_SIGNUP, mIsFacebookOneClickSignup);
        outState.putInt(SAVED_CURRENT_VIEWFLIPPER_PAGE, mViewFlipper.getDisplayedChild());
        mCameraAndGallery.saveState(outState);
        // Logs the size of the saved bundle.
        BundleSizeLogger.logSize(ActivityCreateAccount.class.getName(), outState, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow acts like back, stepping through pages before leaving.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id != R.id.skip && id != R.id.cancel_button) {
            return super.onOptionsItemSelected(item);
        }
        // Skip and cancel both count as a skipped sign-up and finish with RESULT_OK through
        // finishSignup, with mode skip.
        AppData.trackEvent(EventIri.SignUpCancel);
        AppData.instance().getApplicationSettings().onSignupSkipped();
        finishSignup("skip");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared first because the items are inflated again on every preparation.
        menu.clear();
        // Show the skip button only while the full signup form is inactive; otherwise show cancel if it is enabled
        if (!mIsFullSignupForm && mShowSkipButton) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.skip, menu);
        } else if (mShowCancelButton) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.cancel, menu);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Send data to Facebook Connect
        FacebookConnectManager<ActivityCreateAccount> manager = mFacebookManager;
        // Every result is offered to the Facebook manager first; the Facebook-photo branch runs
        // only when the manager handled it and the request was marked as a photo event.
        boolean didAddPhoto = manager != null && manager.handleActivityResult(requestCode, resultCode, data) && this.mIsPhotoEvent;
        // The photo-event mark lasts for one result only.
        mIsPhotoEvent = false;

        // From now on Facebook callbacks prefill the full form with the profile photo instead of
        // running one-click sign-up; an error also reports a failed Facebook login.
        if (didAddPhoto) {
            // Apply the user's FB details (name, photo).
            //noinspection unchecked
            this.mFacebookManager.mCallback = new FacebookConnectManager.Callback<ActivityCreateAccount>() {
                @Override
                public void onFacebookError(FacebookConnectManager facebookConnectManager, Throwable error) {
                    showYesNoDialog(R.string.YPErrorFacebookConnect, R.string.try_again, android.R.string.cancel, DIALOG_FB_AUTH_ERROR);

                    reportSocialLoginFailure(ActivityCreateAccount.this, SocialLogin.FACEBOOK, error.getMessage());
                }

                @Override
                public void onFacebookLoggedIn(FacebookConnectManager facebookConnectManager) {
                    // Show the full signup form.
                    mIsFullSignupForm = true;
                    updateOptionsMenu();
                    mSignUpOptions.setVisibility(View.INVISIBLE);
                    mUserPhotoContainer.setVisibility(View.VISIBLE);

                    showLoadingDialog(R.string.loading_photo);

                    mFacebookUserID = facebookConnectManager.mUser.mId;
                    loadFacebookProfilePhoto(mOnImageLoadedListener);
                }

                @Override
                public void onFacebookDialogDismissed(FacebookConnectManager facebookConnectManager) {
                }

                @Override
                public void onFacebookCancelled(FacebookConnectManager facebookConnectManager) {
                }
            };
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // The outcome of loading the picked photo arrives in onPhotoSelected or onPhotoError,
            // which close this loading dialog.
            mCameraAndGallery.createLoadTask(data, this).execute(new Context[]{this});
            showLoadingDialog();
        } else if (requestCode == GoogleOneTapManager.LEGACY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                com.google.android.gms.auth.api.signin.GoogleSignInResult signInResult = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (signInResult.getStatus().isSuccess()) {
                    GoogleSignInAccount account = signInResult.getSignInAccount();
                    this.mGoogleSignInAccount = account;
                    showLoadingDialog();
                    // Signs up with the Google names and no zip or city, so signInWithGoogle falls
                    // back to the last known city and zip.
                    signInWithGoogle(account.getGivenName(), account.getFamilyName(), null, null);
                    SubscriptionManager subscriptionManager = getSubscriptionManager();
                    GoogleSignInManager googleManager = mGoogleManager;
                    GoogleSignInAccount signInAccount = mGoogleSignInAccount;
                    String credentialId = signInAccount.getEmail();
                    String displayName = signInAccount.getDisplayName();
                    Uri photoUri = signInAccount.getPhotoUrl();
                    // The Google identity is saved as a Credential, with the email as id plus
                    // display name and photo, through a connection made on the IO scheduler;
                    // GoogleCredentialSaveObserver receives the outcome.
                    Credential credential = new Credential.Builder(credentialId).setName(displayName).setProfilePictureUri(photoUri)
                            .setAccountType("https://accounts.google.com").build();
                    subscriptionManager.subscribe(googleManager.connectForCredentials()
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .flatMap(new SaveGoogleCredentialFunction(googleManager, credential)),
                            new GoogleCredentialSaveObserver(this));
                } else if (signInResult.getStatus().getStatusCode() == 12500) {
                    // This status shows the generic error and reports a Google sign-up failure
                    // without a field.
                    AlertDialogFragment.newInstance(getString(R.string.error), getString(R.string.something_funky_with_yelp)).showDialog(getSupportFragmentManager());
                    reportSocialSignupFailure(SocialLogin.GOOGLE, null);
                }
            } else if (resultCode == RESULT_CANCELED) {
                onGoogleSignInCancelled();
            }
        } else if (requestCode == OneTapSignInSuccessListener.REQUEST_CODE) {
            try {
                // One-tap result: the credential supplies the names and, in signInWithGoogle, the
                // ID token.
                com.google.android.gms.auth.api.identity.SignInCredential credential =
                        mGoogleManagerV2.oneTapClient.getSignInCredentialFromIntent(data);
                mGoogleSignInCredential = credential;
                showLoadingDialog();
                signInWithGoogle(credential.getGivenName(), credential.getFamilyName(), null, null);
            } catch (ApiException e) {
                // Status 16 is handled as a cancellation; any other ApiException shows the generic
                // error and reports a Google failure with the exception message.
                if (e.getStatusCode() == 16) {
                    onGoogleSignInCancelled();
                } else {
                    AlertDialogFragment.newInstance(getString(R.string.error), getString(R.string.something_funky_with_yelp)).showDialog(getSupportFragmentManager());
                    reportSocialSignupFailure(SocialLogin.GOOGLE, e.getMessage());
                }
            }
        } else if (requestCode == 1047) {
            // Finishes only when an earlier event already set the flag; a first result only sets
            // it.
            if (mCanFinishGoogleSignIn) {
                finishSignup(SocialLogin.GOOGLE.name());
            }
            mCanFinishGoogleSignIn = true;
        }
    }

    public void signInWithGoogle(String firstName, String lastName, String zipCode, String city) {
        if (mIsFromOnboarding) {
            AppData.trackEvent(EventIri.OnboardingGoogleSignUpAuthenticated);
        }
        // When both city and zip are empty, the last city and zip from settings are used; if
        // either was given, both are kept as passed.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(zipCode)) {
            city = AppData.instance().getApplicationSettings().getLastCity();
            zipCode = AppData.instance().getApplicationSettings().getLastZipCode();
        }
        io.reactivex.rxjava3.core.Single<?> signUpRequest;
        // A one-tap credential takes precedence over the legacy account.
        if (mGoogleSignInCredential != null) {
            String idToken = mGoogleSignInCredential.getGoogleIdToken();
            if (idToken != null) {
                signUpRequest = mGoogleManagerV2.signUp(firstName, lastName, idToken, zipCode, city);
            } else {
                signUpRequest = null;
                // A missing token goes through the normal error path, and no request is sent.
                onGoogleSignInError(new Throwable("Google One-Tap SignIn token is null"));
            }
        } else {
            signUpRequest = mGoogleManager.signUp(firstName, lastName, mGoogleSignInAccount.getIdToken(), zipCode, city);
        }
        if (signUpRequest != null) {
            getSubscriptionManager().subscribe(signUpRequest, new io.reactivex.rxjava3.observers.DisposableSingleObserver<Object>() {
                @Override
                public void onError(Throwable e) {
                    // The Rx error's cause is passed on, so onGoogleSignInError can match the API
                    // exception inside it.
                    handleGoogleSignInError(ActivityCreateAccount.this, e.getCause());
                }

                @Override
                public void onSuccess(Object o) {
                    onGoogleSignInSuccess(ActivityCreateAccount.this, (YelpSession) o);
                }
            });
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Carries the Facebook manager across a configuration change; onCreate reads it back and
        // rebinds it.
        return mFacebookManager;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return (FacebookConnectManager) super.getLastCustomNonConfigurationInstance();
    }

    @Override
    public void onPhotoError() {
        // Closes the loading dialog opened for the photo load before showing the error.
        hideLoadingDialog();
        UiUtils.showAlertDialog(this, getText(R.string.add_photo), getText(R.string.error_retrieving_photo));
    }

    @Override
    public boolean onPhotoSelected(Bitmap bitmap, File fileData, ImageSource source) {
        mAddPhoto.setVisibility(View.GONE);
        hideLoadingDialog();
        this.showProfilePhoto(bitmap);
        // Clearing the Facebook id detaches the form from the Facebook photo; the picked file now
        // supplies getPhotoPath.
        mFacebookUserID = null;
        return true;
    }

    public final void showProfilePhoto(Bitmap bitmap) {
        findViewById(R.id.add_photo).setVisibility(View.GONE);
        // Shows the bitmap framed and hides the add-photo label.
        mImageViewPhoto.setImageDrawable(new BitmapDrawable(bitmap));
        mImageViewPhoto.setBackgroundResource(R.drawable.picture_frame);
    }

    public final void loadFacebookProfilePhoto(ImageLoader.ImageLoadedListener imageLoadedListener) {
        com.facebook.AccessToken session = com.facebook.AccessToken.getCurrentAccessToken();
        // The id is copied before the request; a later change to mFacebookUserID does not affect
        // it.
        final String fuid = mFacebookUserID;

        com.facebook.GraphRequest.Callback requestCallback = new com.facebook.GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                try {
                    // The URL is loaded into the photo view, and the given listener receives the
                    // bitmap; a malformed response is logged and nothing is loaded.
                    String url = graphResponse.getJSONObject().getJSONObject("data").getString("url");

                    ImageRequest.Builder imageLoader = ImageLoader.with(ActivityCreateAccount.this).load(url);
                    imageLoader.placeholder(R.drawable.blank_photo_signup_empty);
                    imageLoader.callback(imageLoadedListener);

                    imageLoader.into(mImageViewPhoto);
                } catch (JSONException e) {
                    YelpLog.remoteError(this, "Failed to fetch facebook user profile photo with facebook token", e);
                }
            }
        };
        Bundle requestParams = new Bundle();
        // redirect=false makes the Graph API answer with JSON holding the image URL under data.url
        // instead of the image itself; type=normal picks the picture size.
        requestParams.putBoolean("redirect", false);
        requestParams.putString("type", "normal");
        // Without an id no request is sent, so the given listener is not called from here.
        if (fuid == null) {
            YelpLog.remoteError("FBConnect", "Tried to get profile image URL for empty user");
        } else {
            new com.facebook.GraphRequest(session, String.format("/%s/picture", fuid), requestParams, HttpMethod.GET, requestCallback).executeAsync();
        }
    }

    public final void fillZipFromGeocode() {
        // Runs only until the user edits the location field and only once an address is known; a
        // null country code stops it before anything changes.
        if (!mUserHasModifiedZipCodeFieldOnce && mGeocodedAddress != null) {
            String countryCode = mGeocodedAddress.getCountryCode();
            if (countryCode == null) {
                return;
            }
            Locale locale = new Locale("", countryCode);
            selectLocaleByCountry(mGeocodedAddress.getCountryCode());
            updateZipHint(locale);
            LocaleSettings settings = new LocaleSettings(locale);
            switch (mViewFlipper.getDisplayedChild()) {
                case FULL_SIGNUP_ZIP_CODE_FORM_CHILD_VIEW_INDEX:
                    // For a country whose settings use zip codes the postal code is filled in,
                    // otherwise the locality; only the field on the visible page is filled.
                    mZipText.setText(settings.usesZipCode() ? mGeocodedAddress.getPostalCode() : mGeocodedAddress.getLocality());
                    break;
                case LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX:
                    mZipCodeText.setText(settings.usesZipCode() ? mGeocodedAddress.getPostalCode() : mGeocodedAddress.getLocality());
                    break;
            }
        }
    }

    public ImageLoader.ImageLoadedListener mOnImageLoadedListener = new ImageLoader.ImageLoadedListener() {

        @Override
        public void onImageLoaded(Bitmap bitmap) {
            mAddPhoto.setVisibility(View.GONE);
            // Dropping any camera or gallery selection makes this social photo the one that
            // getPhotoPath returns.
            mCameraAndGallery.clear();
            File fileData = ImageFileUtils.createImageFile();
            try {
                FileOutputStream out = new FileOutputStream(fileData);
                // The bitmap is stored as a JPEG at quality 100 in a new image file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                YelpLog.remoteError(e);
                fileData = null;
            }
            // The path is cleared when writing failed, so no partial file is uploaded.
            mPhotoPath = fileData != null ? fileData.getAbsolutePath() : null;
            hideLoadingDialog();
        }
    };
    public EnableLocationServicesCallback mEnableLocationServicesCallback = new EnableLocationServicesCallback() {

        @Override
        public void onLocationPromptResult(boolean didAllow) {

        }

        @Override
        public void onLocationPermissionGranted() {
            // onResume uses this to restart a pending one-click Facebook sign-up.
            mLocationPermissionJustGranted = true;
        }
    };
    // Our lat-lon -> city converter.
    public class GeocodeTask extends AsyncTask<Void, Void, Address> {

        public final Location mLocation;

        /**
         * Reverse-geocodes one location off the main thread and stores the first address for
         * fillZipFromGeocode.
         */
        public GeocodeTask(Location locationToConvert) {
            mLocation = locationToConvert;
        }

        @Override
        public Address doInBackground(Void... params) {
            Geocoder geo = new Geocoder(ActivityCreateAccount.this);
            Address address;
            try {
                // Asks for at most one address; no result or any exception yields null.
                List<Address> addresses = geo.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0);
                } else {
                    address = null;
                }
                return address;
            } catch (Exception e) {
                Log.i(TAG, "Error geo-coding current location.", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(Address result) {
            // A null result leaves the previous address in place, and a result that arrives after
            // the activity began finishing is dropped.
            if (result != null) {
                if (mKeepTryingToGeoCodeZipCode.get()) {
                    mGeocodedAddress = result;

                }
            }
        }
    }

    public static void submitSignUpForm(ActivityCreateAccount activity) {
        String firstName = activity.mFirstNameText.getText().toString();
        String lastName = activity.mLastNameText.getText().toString();
        String email = activity.mEmailAutoCompleteText.getText().toString();
        String password = activity.mPasswordText.getText().toString();
        String locationCode = activity.mZipText.getText().toString();
        String genderCode = activity.getGenderCode();
        String birthDateString = activity.getBirthdateString();
        String photoPath = activity.getPhotoPath();
        String countryCode = null, zipCode = null;

        // Checks in order first name, last name, email present, email format, password, zip or
        // city; the first failure shows its dialog and focuses that field, and nothing is sent.
        if (TextUtils.isEmpty(firstName)) {
            activity.showInfoDialog(R.string.sign_up, R.string.please_enter_your_first_name);
            activity.mFirstNameText.requestFocus();
        } else if (TextUtils.isEmpty(lastName)) {
            activity.showInfoDialog(R.string.sign_up, R.string.please_enter_your_last_name);
            activity.mLastNameText.requestFocus();
        } else if (!new Validators.RequiredFieldValidator().isValid(activity.mEmailAutoCompleteText)) {
            activity.showInfoDialog(R.string.sign_up, R.string.please_enter_your_email);
            activity.mEmailAutoCompleteText.requestFocus();
        } else if (!new Validators.EmailValidator().isValid(activity.mEmailAutoCompleteText)) {
            activity.showInfoDialog(R.string.sign_up, R.string.invalid_email);
            activity.mEmailAutoCompleteText.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            activity.showInfoDialog(R.string.sign_up, R.string.please_enter_your_password);
            activity.mPasswordText.requestFocus();
        } else if (TextUtils.isEmpty(locationCode)) {
            if (activity.mLocaleSettings.usesZipCode()) {
                activity.showInfoDialog(R.string.sign_up, R.string.please_enter_your_zip_code);
            } else {
                activity.showInfoDialog(R.string.sign_up, R.string.please_enter_your_city);
            }
            activity.mZipText.requestFocus();
        } else {
            // Example: an email equal to the Facebook email, or to a device Google account, is
            // sent as auto-confirmed; any other address is not.
            activity.mEmailAutoConfirmed = email.equals(activity.mFacebookEmail) || Arrays.asList(activity.mGoogleAccountEmails).contains(email);
            // Zip locales send the text as the zip code; others send it in the country-code
            // parameter and leave zip null.
            if (activity.mLocaleSettings.usesZipCode()) {
                zipCode = locationCode;
            } else {
                countryCode = locationCode;
            }
            // While locked out no request is sent, the stored message is shown, and the lockout is
            // extended by another week from now.
            if (!activity.mIsCOPPALockedOut) {
                activity.mLoginManager.signUp(
                        firstName,
                        lastName,
                        email,
                        password,
                        countryCode,
                        zipCode,
                        genderCode,
                        birthDateString,
                        photoPath,
                        activity.mLocale,
                        activity.mEmailAutoConfirmed,
                        activity.mLoginCallback, ActivityConfirmAccountIntentsBase.Source.fromString(activity.getIntent().getStringExtra("source")));

                // Matched by onRequestFinished in mLoginCallback's error path.
                activity.getHelper().onRequestStarted();
                activity.showLoadingDialog(R.string.signing_up);
            } else {
                activity.showInfoDialog(activity.getText(R.string.sign_up), activity.mCOPPAErrorMessage);
                activity.lockOutUnderage(activity.mCOPPAErrorMessage);
            }
        }
    }

    public final String getGenderCode() {
        // Position 1 gives m, position 2 gives f, and the placeholder or any other position gives
        // null.
        switch (mSpinnerGender.getSelectedItemPosition()) {
            case GENDER_MALE:
                return "m";
            case GENDER_FEMALE:
                return "f";
            default:
                return null;
        }
    }

    public final String getBirthdateString() {
        String birthDateString = null;
        // Example: {1990, 4, 7} with a zero-based month formats as 1990,05,07; a year of 0 or 1
        // yields null.
        if (mSelectedBirthDate[0] != 0 && mSelectedBirthDate[0] != 1) {
            Calendar c = Calendar.getInstance();
            c.set(mSelectedBirthDate[0], mSelectedBirthDate[1], mSelectedBirthDate[2]);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy,MM,dd", Locale.US);
            birthDateString = sdf.format(c.getTime());
        }
        return birthDateString;
    }

    public final void trackSignUp(boolean googleSignUp) {
        ArrayList<String> providedOptionalFields = new ArrayList<>();
        // Example: a photo and a gender give provided_optional_fields "image, gender".
        if (getPhotoPath() != null) {
            providedOptionalFields.add("image");
        }
        if (getGenderCode() != null) {
            providedOptionalFields.add("gender");
        }
        if (getBirthdateString() != null) {
            providedOptionalFields.add("birthdate");
        }

        HashMap<String, Object> props = new HashMap<>();
        props.put("provided_optional_fields", TextUtils.join(", ", providedOptionalFields));
        props.put("email_autoconfirmed", String.valueOf(mEmailAutoConfirmed));

        // One-click Facebook takes precedence over the Google flag when the source is tagged;
        // email sign-ups get no source.
        if (mIsFacebookOneClickSignup) {
            props.put("source", SocialLogin.FACEBOOK.name().toLowerCase(Locale.ENGLISH));
        } else if (googleSignUp) {
            props.put("source", SocialLogin.GOOGLE.name().toLowerCase(Locale.ENGLISH));
        }

        props.put(
                "growth.notifications.disabled_emails",
                Experiments.new_disabled_email_experiments.getCohortName()
        );
        AppData.trackEvent(EventIri.SignedUp, props);
        // Only the from_onboarding extra adds this event; from_login_onboarding is not checked
        // here.
        if (getIntent().getBooleanExtra("from_onboarding", false)) {
            AppData.trackEvent(EventIri.SignedUpOnboarding);
        }
    }

    /**
     * Applies the birth date picked in the DatePickerDialog.
     *
     * @return true if the date is set to a valid date; false otherwise
     */
    public static boolean applyBirthdate(ActivityCreateAccount activity, Calendar date) {
        return activity.setBirthDate(date);
    }

    public final boolean setBirthDate(Calendar birthDate) {
        // The array is updated before validation, so a rejected date still replaces the stored
        // one.
        mSelectedBirthDate[0] = birthDate.get(Calendar.YEAR);
        mSelectedBirthDate[1] = birthDate.get(Calendar.MONTH);
        mSelectedBirthDate[2] = birthDate.get(Calendar.DAY_OF_MONTH);
        // Year 0 or 1 is the no-date sentinel; the button label is left unchanged and false is
        // returned.
        if (mSelectedBirthDate[0] == 0 || mSelectedBirthDate[0] == 1) {
            return false;
        }
        // The button shows the date in the platform's numeric date format.
        String formattedBirthDate = DateUtils.formatDateTime(this, birthDate.getTimeInMillis(), DateUtils.FORMAT_NUMERIC_DATE);
        mBtnBirthDate.setText(formattedBirthDate);
        if (getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(getCurrentFocus());
            mZipText.clearFocus();
        }

        return true;
    }

    @Override
    public void onYesNoDialogSelection(boolean isPositive, int id) {
        if (DIALOG_FB_AUTH_ERROR == id && isPositive) {
            startFacebookConnect();
        }
    }

    public final void startFacebookOneClickSignup() {
        // Marks the flow as one-click; the Facebook profile photo is loaded first, and sign-up
        // goes ahead whether or not it loads.
        mIsFacebookOneClickSignup = true;

        loadFacebookProfilePhoto(new ImageLoader.ImageLoadedListener() {
            @Override
            public void onImageLoadFailed(Exception e, Drawable drawable) {
                hideLoadingDialog();
                signUpWithFacebookProfile(ActivityCreateAccount.this);
            }

            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // Stores the photo through the shared listener before signing up, so getPhotoPath
                // can return its file.
                mOnImageLoadedListener.onImageLoaded(bitmap);
                signUpWithFacebookProfile(ActivityCreateAccount.this);
            }
        });
    }

    public static void prefillFromFacebook(ActivityCreateAccount activity) {
        AppData.trackEvent(EventIri.SignUpWithFacebook);
        // Shows the full form and fills only empty fields from the Facebook profile, keeping what
        // the user typed.
        activity.showFullSignupForm();
        activity.showLoadingDialog(R.string.loading_photo);
        FacebookUser user = activity.mFacebookManager.mUser;
        activity.loadFacebookProfilePhoto(activity.mOnImageLoadedListener);
        if (TextUtils.isEmpty(activity.mFirstNameText.getText())) {
            activity.mFirstNameText.setText(user.mFirstName);
        }
        if (TextUtils.isEmpty(activity.mLastNameText.getText())) {
            activity.mLastNameText.setText(user.mLastName);
        }
        // Gender is set only while the placeholder is selected, and the match ignores case.
        if (activity.mSpinnerGender.getSelectedItemPosition() == 0) {
            if ("male".equalsIgnoreCase(user.mGender)) {
                activity.mSpinnerGender.setSelection(GENDER_MALE);
            } else if ("female".equalsIgnoreCase(user.mGender)) {
                activity.mSpinnerGender.setSelection(GENDER_FEMALE);
            }
        }
        // Email and birthday are used only with the permission set that startFacebookConnect
        // requests.
        if (activity.mFacebookManager.mPermissionSet
                == FacebookConnectManager.FbPermissionSet.DEFAULT_EMAIL_BIRTHDAY_USER_FRIEND_LOCATION) {
            activity.mFacebookEmail = user.mEmail;
            if (TextUtils.isEmpty(activity.mEmailAutoCompleteText.getText())) {
                activity.mEmailAutoCompleteText.setText(activity.mFacebookEmail);
            }
            if (!TextUtils.isEmpty(user.mBirthday)) {
                try {
                    Calendar c = Calendar.getInstance();
                    // Facebook birthdays are parsed as MM/dd/yyyy; a value that does not parse is
                    // ignored and the birth date stays unset.
                    c.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(user.mBirthday));
                    activity.setBirthDate(c);
                } catch (ParseException ignored) {
                }
            }
        }
        BaseYelpApplication.logIfDebug("FBConnect",
                "getting string for facebook profile: " + String.format("/%s/picture", activity.mFacebookUserID));
    }

    public static void signUpWithFacebookProfile(ActivityCreateAccount activity) {
        FacebookUser user = activity.mFacebookManager.mUser;
        // Empty gender gives o, exactly male gives m, and any other value gives f.
        String genderCode = TextUtils.isEmpty(user.mGender) ? "o" : ("male".equals(user.mGender)) ? "m" : "f";
        String birthDate = null;
        String birthDateString = "MM/dd/yyyy";
        String outputDateFormat = "yyyy,MM,dd";
        // Example: 05/07/1990 becomes 1990,05,07; an unparseable birthday sends null.
        if (!TextUtils.isEmpty(user.mBirthday)) {

            SimpleDateFormat sdf = new SimpleDateFormat(birthDateString, Locale.US);
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(sdf.parse(user.mBirthday));
                sdf = new SimpleDateFormat(outputDateFormat, Locale.US);
                birthDate = sdf.format(c.getTime());
            } catch (ParseException ignored) {
            }
        }
        try {
            //noinspection ConstantIfStatement
            if (false) {
                throw new FileNotFoundException();
            }
            String city = user.mCity;
            String zipCode = user.mZipCode;
            // When the profile has neither city nor zip, the last known city and zip from settings
            // are used.
            if (TextUtils.isEmpty(city) && TextUtils.isEmpty(zipCode)) {
                city = AppData.instance().getApplicationSettings().getLastCity();
                zipCode = AppData.instance().getApplicationSettings().getLastZipCode();
            }

            if (!activity.mIsCOPPALockedOut) {
                // Any request already running is cancelled before the Facebook sign-up request
                // starts.
                activity.mLoginManager.cancel();
                LoginManager loginManager = activity.mLoginManager;
                loginManager.startRequest(new FacebookSignupRequest(
                        user.mFirstName,
                        user.mLastName,
                        user.mEmail,
                        genderCode,
                        birthDate,
                        activity.getPhotoPath(),
                        zipCode,
                        city,
                        true,
                        loginManager.new Credentials(user.mEmail, null),
                        user.mLocation,
                        com.facebook.AccessToken.getCurrentAccessToken().getToken(),
                        user.mId), activity.mLoginCallback);
                activity.getHelper().onRequestStarted();
                // Social login shows a non-cancelable progress dialog; other launches show the
                // shared loading dialog.
                if (activity.isFacebookSocialLogin()) {
                    activity.mProgressDialog = YelpProgressDialog.showProgress(activity, activity.getText(R.string.login), activity.getText(R.string.logging_in), true);
                    activity.mProgressDialog.setCancelable(false);
                } else {
                    activity.showLoadingDialog(R.string.signing_up);
                }
            } else {
                // A lockout shows the stored message and extends the lockout by another week.
                activity.showInfoDialog(activity.getText(R.string.sign_up), activity.mCOPPAErrorMessage);
                activity.lockOutUnderage(activity.mCOPPAErrorMessage);
            }

        } catch (FileNotFoundException fnf) {
            activity.mLoginCallback.onComplete(IMAGE_LOAD_ERROR);
        }
    }

    /**
     * Checks the email and password fields, showing a dialog for the first invalid one.
     */
    public static boolean isEmailAndPasswordValid(ActivityCreateAccount activity) {
        return activity.validateForm();
    }

    public final boolean validateForm() {
        // Checks email present, email format, password present, then the password validator; the
        // first failure shows its dialog and focuses that field.
        if (!new Validators.RequiredFieldValidator().isValid(mEmailAutoCompleteText)) {
            showInfoDialog(R.string.sign_up, R.string.please_enter_your_email);
            mEmailAutoCompleteText.requestFocus();
            return false;
        } else if (!new Validators.EmailValidator().isValid(mEmailAutoCompleteText)) {
            showInfoDialog(R.string.sign_up, R.string.invalid_email);
            mEmailAutoCompleteText.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mPasswordText.getText())) {
            showInfoDialog(R.string.sign_up, R.string.please_enter_your_password);
            mPasswordText.requestFocus();
            return false;
        } else if (!new Validators.PasswordValidator().isValid(mPasswordText)) {
            showInfoDialog(R.string.sign_up, R.string.password_at_least_6_characters);
            mPasswordText.requestFocus();
            return false;
        }
        return true;
    }

    public final void showLocationErrorPage() {
        // A missing permission takes precedence over disabled services; if neither applies, the
        // previous error type is kept.
        if (PermissionUtils.isPermissionMissing(this, PermissionGroup.LOCATION)) {
            mLocationErrorType = ErrorType.NO_LOCATION_PERMISSION_SIGNUP;
        } else if (!AppData.instance().getLocationService().isLocationServicesEnabled()) {
            mLocationErrorType = ErrorType.NO_LOCATION_SERVICES_SIGNUP;
        }

        mViewFlipper.setDisplayedChild(LOCATION_ACCESS_SIGNUP_ERROR_CHILD_VIEW_INDEX);
        selectLocaleByCountry(mLocale.getCountry());
        fillZipFromGeocode();
        // The location page swaps skip for cancel, and invalidateOptionsMenu rebuilds the menu
        // from these flags.
        mShowSkipButton = false;
        mShowCancelButton = true;

        invalidateOptionsMenu();
        findViewById(R.id.activity_scrollview).scrollTo(0, 0);
    }

    public final boolean hasLocationPermissionAndServices() {
        // Both conditions are required; either one missing leads callers to the location error
        // page.
        return AppData.instance().getLocationService().isLocationServicesEnabled() && PermissionUtils.hasPermission(ActivityCreateAccount.this, PermissionGroup.LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (PermissionUtils.REQUEST_CODE == requestCode) {

            // Only a granted location group counts; a denial or another request code changes
            // nothing here.
            Map<PermissionGroup, Boolean> launchPermissionsMet = PermissionUtils.toResultMap(permissions, grantResults);

            // The map holds a Boolean per group; only a granted location group counts.
            if (Boolean.TRUE.equals(launchPermissionsMet.get(PermissionGroup.LOCATION))){
                AppData.instance().onLocationPermissionGranted();
                // onResume consumes this to restart a pending one-click Facebook sign-up.
                mLocationPermissionJustGranted = true;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void startFacebookConnect() {
        // The manager is created once with the permission set that prefillFromFacebook checks,
        // then reused for every reconnect.
        if (mFacebookManager == null) {
            mFacebookManager = new FacebookConnectManager<>(this, R.string.loading,
                    this,
                    FacebookConnectManager.FbPermissionSet.DEFAULT_EMAIL_BIRTHDAY_USER_FRIEND_LOCATION);
        }
        mFacebookManager.connect();
    }

    public LocationAcquisitionCallback mLocationAcquisitionCallback = new LocationAcquisitionCallback() {

        @Override
        public void onLocationAcquired(Location location, boolean isFresh) {
            // Every fix starts a new geocode task, and the field keeps only the most recent one.
            mGeocodeTask = new GeocodeTask(location);
            mGeocodeTask.execute();
        }

        @Override
        public boolean keepUpdating() {
            // Returning true keeps location updates coming, so the geocoded address can be
            // refreshed.
            return true;
        }
    };

    // One-tap sign-in failed, so try the sign-up request instead.
    public void onGoogleOneTapSignIn(Exception exception) {
        com.google.android.gms.tasks.Task<com.google.android.gms.auth.api.identity.BeginSignInResult> signUpTask =
                mGoogleManagerV2.oneTapClient.beginSignIn(mGoogleManagerV2.signUpRequest);
        // On success OneTapSignInSuccessListener takes over; on failure the legacy sign-in flow is
        // started.
        signUpTask.addOnSuccessListener(this, new OneTapSignInSuccessListener<>(this));
        signUpTask.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, failure -> mGoogleManagerV2.fallBackToLegacySignIn(this));
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        androidx.collection.ArrayMap<String, Object> params = new androidx.collection.ArrayMap<String, Object>();
        // Analytics parameters for this screen carry source write_review when sign-up was opened
        // from a review.
        if (mSignupFromReview) {
            params.put("source", "write_review");
        }
        return params;
    }

    @Override
    public Iri getIri() {
        return ViewIri.SignUp;
    }
}

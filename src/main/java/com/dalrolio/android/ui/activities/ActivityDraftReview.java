/*
 * Lets the user pick a star rating by touching an image and write review text, then saves both to
 * the server as a draft without posting it. onCreate fills the form from the launching intent or
 * saved state and takes back any running retrieve or save request kept across a configuration
 * change through ConfigurationObject. If no draft data was supplied, it fetches an existing draft
 * for the business instead. Saving checks the rating, the text and the login in turn, then runs
 * SaveDraftRequest. On success it returns the rating and text as a result, and the completion
 * dialog closes the activity when dismissed.
 */
package com.dalrolio.android.ui.activities;

import com.dalrolio.android.support.YelpActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.RetrieveDraftRequest;
import com.dalrolio.android.appdata.webrequests.SaveDraftRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.serializable.ReviewDraft;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.UtilUI;

/**
 * Create a review that is saved to the server as a draft, but is not posted.
 */
public class ActivityDraftReview extends YelpActivity {
    /**
     * These keys serve as intent extras and as saved-state keys; setRating also writes the rating
     * key back into the launching intent.
     */
    private static final String INTENT_DRAFT_RATING = "draft rating";
    private static final String INTENT_DRAFT_TEXT = "draft text";

    private GenericTitlebar mTitlebar;
    private EditText mEditTextReview;
    private ImageView mImageViewRating;

    private RetrieveDraftRequest mRetrieveRequest;
    /**
     * Taken from AppData in onCreate and used by checkRequireLogin.
     */
    LoginManager mLoginManager;
    private SaveDraftRequest mSaveRequest;

    /**
     * Zero means no rating chosen; saveDraft refuses any value below 1.
     */
    private int mSelectedRating;
    /**
     * Stays an empty string when the intent carries no business id.
     */
    private String mBusinessId;

    /**
     * Dialog ids go to showDialog and are built in onCreateDialog; the login request code below is
     * matched in onActivityResult.
     */
    private static final int DLG_ID_NO_RATING = 814;
    private static final int DLG_ID_NO_TEXT = 815;
    private static final int DLG_ID_SAVE_ERROR = 812;
    private static final int DLG_ID_SAVE_DRAFT_COMPLETE = 813;
    private static final int ACTIVITY_REQUEST_LOGIN = 811;

    @Override
    public ViewIri getIri() {
        return ViewIri.ReviewDraft;
    }

    /**
     * A found draft overwrites the rating and text, while a null draft or an error leaves the form
     * unchanged; every path hides the loading dialog.
     */
    ResultApiRequest.ResultCallback<ReviewDraft> mRetrieveCallback = new ResultApiRequest.ResultCallback<ReviewDraft>() {

        @Override
        public void onSuccess(final ResultApiRequest<ReviewDraft> request, final ReviewDraft review) {
            if (review != null) {
                setRating(review.getRating());
                mEditTextReview.setText(review.getText());
            }

            hideLoadingDialog();

        }

        @Override
        public void onError(final ApiRequest<?, ?, ?> request, final YelpException error) {
            hideLoadingDialog();
        }
    };

    ResultlessApiRequest.ResultlessCallback mSaveCallback = new ResultlessApiRequest.ResultlessCallback() {

        @Override
        public void onError(final ApiRequest<?, ?, ?> request, final YelpException error) {
            // The error message is shown and the result is set back to canceled, undoing the OK
            // result that saveDraft set in advance.
            setResult(RESULT_CANCELED);
            showInfoDialog(error.getMessage(ActivityDraftReview.this));
            hideLoadingDialog();
        }

        @Override
        public void onSuccess(final ResultlessApiRequest request) {
            SaveDraftRequest saveRequest = (SaveDraftRequest) request;
            hideLoadingDialog();
            Bundle b = new Bundle();
            // The rating is doubled before it is returned, so 4 stars travel as 8.
            b.putInt("the rating", saveRequest.getRating() * 2);
            b.putString("the text", saveRequest.getText());
            // The launching intent is reused as the result, so it also carries the business id and
            // the rating extra written by setRating.
            Intent intentWithBundle = getIntent();
            intentWithBundle.putExtra("bundle to be passed", b);
            setResult(RESULT_OK, intentWithBundle);
            // The dismiss listener on this dialog finishes the activity, so the caller gets the
            // result only after the user closes it.
            showDialog(DLG_ID_SAVE_DRAFT_COMPLETE);
        }
    };

    private static final String INTENT_BUSINESS_ID = "com.dalrolio.android.ui.ActivityDraftReview.businessId";

    public static Intent intentForReviewDraft(final Context context, final YelpBusiness business) {
        // Only the business id is passed, so onCreate asks the server for an existing draft.
        Intent intent = new Intent();
        intent.setClass(context, ActivityDraftReview.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With SINGLE_TOP, CLEAR_TOP removes activities above an existing instance of this screen
        // and reuses that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(INTENT_BUSINESS_ID, business.getId());
        return intent;
    }

    /**
     * For continuing editing drafts.
     */
    public static Intent intentForDraftEdit(final Context context, final ReviewDraft draft) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityDraftReview.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(INTENT_BUSINESS_ID, draft.getBusinessId());
        // The rating and text extras make onCreate skip the server fetch and fill the form
        // directly.
        intent.putExtra(INTENT_DRAFT_RATING, draft.getRating());
        intent.putExtra(INTENT_DRAFT_TEXT, draft.getText());
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draftreview);

        // Canceled is the default, so leaving without a successful save reports no result.
        setResult(RESULT_CANCELED);
        AppData appData = AppData.from(getApplicationContext());
        mLoginManager = appData.getLoginManager();

        TextView hint = (TextView) findViewById(R.id.hint);
        hint.setText(getString(R.string.activity_draftreview_hint, getString(R.string.site_name)));
        mEditTextReview = (EditText) findViewById(R.id.activity_draftreview_etReview);

        // retrieve the previous rating and review text
        if (savedInstanceState == null) {
            // On first creation the values come from the intent; a missing rating gives 0 and a
            // missing text gives null.
            mSelectedRating = getIntent().getIntExtra(INTENT_DRAFT_RATING, 0);
            mEditTextReview.setText(getIntent().getStringExtra(INTENT_DRAFT_TEXT));
        } else {
            // After recreation the values come from onSaveInstanceState instead.
            mSelectedRating = savedInstanceState.getInt(INTENT_DRAFT_RATING, 0);
            mEditTextReview.setText(savedInstanceState.getString(INTENT_DRAFT_TEXT));
        }

        mBusinessId = "";
        if (getIntent().hasExtra(INTENT_BUSINESS_ID)) {
            mBusinessId = getIntent().getStringExtra(INTENT_BUSINESS_ID);
        }

        // This is null on first creation; afterwards it holds the requests that the previous
        // instance returned from onRetainCustomNonConfigurationInstance.
        ConfigurationObject config = (ConfigurationObject) getLastCustomNonConfigurationInstance();
        if (config != null) {
            mRetrieveRequest = config.retrieve;
            mSaveRequest = config.save;
        }

        if (mSaveRequest != null && mSaveRequest.isFetching()) {
            // A running save is pointed at this instance's callback so its outcome updates this
            // instance.
            mSaveRequest.setCallback(mSaveCallback);
        }

        if (mRetrieveRequest != null && mRetrieveRequest.isFetching()) {
            mRetrieveRequest.setCallback(mRetrieveCallback);
            // A retrieve still in flight gets the new callback and its loading dialog again.
            showLoadingDialog(mRetrieveRequest, R.string.checking_for_draft_ellipsis);
            // request a draft for the business
        } else if (!getIntent().hasExtra(INTENT_DRAFT_RATING) && !getIntent().hasExtra(INTENT_DRAFT_TEXT)
                && savedInstanceState == null) {
            // The fetch runs only on first creation and only when neither draft extra was
            // supplied.
            mRetrieveRequest = new RetrieveDraftRequest(AppData.from(this).getHttpClient(), mBusinessId,
                    mRetrieveCallback);
            mRetrieveRequest.execute();
            showLoadingDialog(mRetrieveRequest, R.string.checking_for_draft_ellipsis);
        }

        mImageViewRating = (ImageView) findViewById(R.id.activity_draftreview_ivRating);

        mTitlebar = (GenericTitlebar) findViewById(R.id.draftreview_titlebar);
        mTitlebar.getRightButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AppData.trackIri(EventIri.ReviewDraftSave);
                saveDraft();
            }
        });

        // This must come after mImageViewRating is assigned, because setRating sets the image
        // level.
        setRating(mSelectedRating);

        mImageViewRating.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ImageView iv = (ImageView) view;
                    // The image is split into five equal segments; for a width of 500 each segment
                    // is 100, so a touch at x=250 gives 250/100=2, plus 1, a rating of 3.
                    double buttonWidth = (double) iv.getWidth() / 5;
                    int rating = (int) (event.getX() / buttonWidth) + 1;
                    setRating(rating);

                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });

        checkRequireLogin();

    }

    /**
     * Save the rating and text in case of a rotation.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INTENT_DRAFT_RATING, mSelectedRating);
        outState.putString(INTENT_DRAFT_TEXT, mEditTextReview.getText().toString());
    }

    /**
     * Starts the login screen only when the user is neither logged in nor already logging in, and
     * returns true when it did so.
     */
    private boolean checkRequireLogin() {
        boolean shouldLogin = false;
        // Checking getIsRunning stops a second login screen from opening while a login is in
        // progress.
        if (!mLoginManager.isLoggedIn() && !mLoginManager.getIsRunning()) {
            Intent intent = LoginIntents.intentForLogin(this, R.string.login_message_ReviewDraft);
            startActivityForResult(intent, ACTIVITY_REQUEST_LOGIN);
            shouldLogin = true;
        }
        return shouldLogin;
    }

    /**
     * Checks run in order: the rating first, then non-empty text, then login. The save request is
     * sent only when all three pass.
     */
    private void saveDraft() {
        // show an error dialog if no rating is selected
        if (mSelectedRating < 1) {
            showDialog(DLG_ID_NO_RATING);

            // hide soft-keyboard
            InputMethodManager imm = (InputMethodManager) ActivityDraftReview.this
            .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only in the no-rating case.
            imm.hideSoftInputFromWindow(mEditTextReview.getWindowToken(), 0);

            // show an error dialog if no text is input
        } else if (TextUtils.isEmpty(mEditTextReview.getText())) {
            showDialog(DLG_ID_NO_TEXT);
        } else {
            // check logged in.
            if (!checkRequireLogin()) {
                String reviewText = String.valueOf(mEditTextReview.getText());

                mSaveRequest = new SaveDraftRequest(getAppData().getHttpClient(), mBusinessId, reviewText,
                        mSelectedRating, mSaveCallback);
                mSaveRequest.execute();
                showLoadingDialog(mSaveRequest, R.string.activity_draftreview_progressbar_save_draft);

                // An OK result is set as soon as the request starts; the save callbacks later set
                // it again on success or turn it back to canceled on error.
                Bundle b = new Bundle();
                b.putInt("the rating", mSelectedRating * 2);
                b.putString("the text", reviewText);
                Intent intentWithBundle = getIntent();
                intentWithBundle.putExtra("bundle to be passed", b);
                setResult(RESULT_OK, intentWithBundle);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the user hasn't logged in... then just exit out
        if (requestCode == ACTIVITY_REQUEST_LOGIN && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog result;

        // Each id maps to one alert; unknown ids fall through to the superclass.
        switch (id) {
            case DLG_ID_NO_RATING:
                result = UtilUI.createAlert(this, getString(R.string.draft_a_review),
                        getString(R.string.activity_draftreview_saveerr_no_rating));
                break;

            case DLG_ID_NO_TEXT:
                result = UtilUI.createAlert(this, getString(R.string.draft_a_review),
                        getString(R.string.activity_draftreview_saveerr_no_text));
                break;

            case DLG_ID_SAVE_ERROR:
                result = UtilUI.createAlert(this, getString(R.string.draft_a_review),
                        getString(R.string.error_saving_draft));
                break;

            case DLG_ID_SAVE_DRAFT_COMPLETE:
                AlertDialog dialog = UtilUI.createAlert(this, getResources().getString(R.string.draft_saved),
                        getResources().getString(R.string.instructions_for_finishing_review, getText(R.string.site_name)));

                // Dismissing the completion alert in any way closes the activity.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        ActivityDraftReview.this.finish();
                    }
                });
                result = dialog;
                break;
            default:
                result = super.onCreateDialog(id);
                break;
        }
        return result;
    }

    private void setRating(final int rating) {
        // show the state of the rating
        mImageViewRating.setImageLevel(rating);
        mSelectedRating = rating;
        // Writing the rating into the intent keeps it in the result intent built from getIntent.
        getIntent().putExtra(INTENT_DRAFT_RATING, mSelectedRating);

    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Both requests, running or not, are passed to the next instance after a configuration
        // change; either may be null.
        return new ConfigurationObject(mRetrieveRequest, mSaveRequest);
    }

    /**
     * Holds the two requests while the activity is recreated so they are neither restarted nor
     * lost.
     */
    private class ConfigurationObject {
        public RetrieveDraftRequest retrieve;
        public SaveDraftRequest save;

        public ConfigurationObject(final RetrieveDraftRequest retrieve, final SaveDraftRequest save) {
            this.retrieve = retrieve;
            this.save = save;
        }
    }
}

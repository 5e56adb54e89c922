/*
 * Hosts the waitlist form where a user picks a party size and enters name, phone, optional email
 * and an additional request. The activity is the view for a presenter that it casts to
 * GetInLinePresenterImpl and calls directly. onCreate builds the view model from intent extras or
 * saved state, creates the presenter and binds the widgets. The presenter then drives the screen
 * back through methods such as showPartySizeOptions, updateCellsAndTime and
 * showUserInformationForm. Confirming goes to the presenter, and submitWaitlistRequest validates
 * the phone and email, then hands a GetInLineRequest to joinWaitlist; mViewModel and mPartySize
 * are the shared state.
 */
package com.dalrolio.android.ui.activities.reservations.getinline;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.waitlist.SeatingPolicy;
import com.dalrolio.android.uiutils.UrlClickableSpan;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WaitlistOpportunitySource;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.intentfetchers.WebViewIntentFetcher;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.getinline.GetInLinePresenter;
import com.dalrolio.android.getinline.GetInLineView;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.links.LinkIntents;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Besides the presenter's view contract, it also listens for error-panel retries and for
 * party-size selections from the selector view.
 */
public class ActivityGetInLine extends YelpActivity implements GetInLineView, ErrorPanel.ErrorPanelListener, GetInLinePartySizeSelectorView.PartySizeListener, com.dalrolio.android.webview.WebViewLauncher {
    /**
     * Zero serves both as the lower bound for a valid party size and as the selector's first
     * index, used as a fallback in showPartySizeOptions.
     */
    public static final int DEFAULT_INDEX = 0;
    private LinearLayout userInformationView;
    private AppCompatButton mConfirmButton;
    private ImageView mClose;
    private CheckBox mEmailCheckBox;
    private CheckBox mMultiLocCheckBox;
    private View mFooter;
    private GetInLinePartySizeSelectorView mGetInLinePartySizeSelectorView;
    private TextView largePartySizeInfo;
    private TextView mLeftCellTitle;
    private TextView mRightCellTitle;
    private TextInputEditText mEmail;
    private View mEmailView;
    private TextInputEditText mFirstName;
    private TextInputEditText mLastName;
    private EditText mAdditionalRequest;
    private GetInLinePresenter mPresenter;
    private ImageView mToolTip;
    private TextInputEditText mPhone;
    private TextView mEstimatedSeatingTime;
    private TextView mPartySizeView;
    /**
     * Holds the party-size button labels. showPartySizeOptions fills it once; while it is
     * non-empty, later calls only move the selection.
     */
    private ArrayList<String> mButtonList = new ArrayList<>();
    private TextView mRestaurantName;
    private TextView mTermsOfConditionText;
    private com.dalrolio.android.viewmodels.WaitlistGetInLineViewModel mViewModel;
    /**
     * Starts at 2, is replaced in onCreate by the view model's party size, and is updated by
     * setPartySize. The request and the right-cell text read it.
     */
    private int mPartySize = 2;
    /**
     * Both waitlist alert dialogs share this listener, and any button press calls finish on the
     * presenter's view. onCreate reattaches it to a restored not-found dialog because the restored
     * fragment still holds the old activity's listener.
     */
    private DialogInterface.OnClickListener mWaitListDialogButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((com.dalrolio.android.getinline.GetInLinePresenterImpl) ActivityGetInLine.this.mPresenter).mView.finish();
        }
    };
    /**
     * The fragment tags let each show method find a dialog that is already displayed, so repeated
     * calls or recreation don't stack duplicates.
     */
    private static final String TAG_NO_WAIT_EVENT_MODE_DIALOG = "no_wait_event_mode_dialog";
    private static final String TAG_WAITLIST_INFO_NOT_FOUND_DIALOG = "waitlist_info_not_found_dialog";
    /**
     * A single instance is kept so that cancelWaitListRefresh can remove exactly what
     * scheduleWaitListRefresh posted. It fetches with false, while refreshWaitList and onRetry
     * pass true.
     */
    private Runnable mRefreshWaitListGilRunnable = new Runnable() {

        @Override
        public void run() {
            ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).fetchWaitlistInfo(false);
        }
    };

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public void showErrorDialog(com.dalrolio.android.errors.ErrorModel dialogModel) {
        // The error model resolves its message against this activity's context, and the result is
        // shown as a plain info dialog.
        showInfoDialog(dialogModel.getMessage(this));
    }

    @Override
    public void showNoWaitEventModeDialog(String headerText, String bodyText) {
        // An existing dialog under the tag is reused, and only a newly created one is shown.
        // Cancelability and the listener are applied in both cases so that a dialog restored after
        // recreation also behaves this way.
        com.dalrolio.android.dialogs.WaitlistAlertDialog dialog = (com.dalrolio.android.dialogs.WaitlistAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG_NO_WAIT_EVENT_MODE_DIALOG);
        if (dialog == null) {
            dialog = com.dalrolio.android.dialogs.WaitlistAlertDialog.newInstance(headerText, bodyText);
            dialog.show(getSupportFragmentManager(), TAG_NO_WAIT_EVENT_MODE_DIALOG);
        }
        dialog.setCancelable(false);
        dialog.setOnButtonClickListener(mWaitListDialogButtonListener);
    }

    @Override
    public void showWaitlistInfoNotFoundDialog() {
        // Follows the same reuse pattern but leaves the dialog cancelable and uses a generic
        // unknown-error message with no header.
        com.dalrolio.android.dialogs.WaitlistAlertDialog dialog = (com.dalrolio.android.dialogs.WaitlistAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG_WAITLIST_INFO_NOT_FOUND_DIALOG);
        if (dialog == null) {
            dialog = com.dalrolio.android.dialogs.WaitlistAlertDialog.newInstance(null, getString(R.string.unknown_error));
            dialog.show(getSupportFragmentManager(), TAG_WAITLIST_INFO_NOT_FOUND_DIALOG);
        }
        dialog.setOnButtonClickListener(mWaitListDialogButtonListener);
    }

    /**
     * Re-evaluates the confirm button on every change to the first name, last name or phone field.
     */
    public class FieldChangeWatcher implements TextWatcher {

        private FieldChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateConfirmButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class AdditionalRequestWatcher implements TextWatcher {

        private AdditionalRequestWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The literal "optional" in any letter case counts as a placeholder. For example,
            // "Optional" is drawn in the phone field's hint color, and submitWaitlistRequest sends
            // it as an empty string.
            if (String.valueOf(mAdditionalRequest.getText()).equalsIgnoreCase("optional")) {
                mAdditionalRequest.setTextColor(mPhone.getHintTextColors());
            } else {
                mAdditionalRequest.setTextColor(mPhone.getTextColors());
            }
            updateConfirmButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void showLargePartyInfo(String companyPhoneNumber) {
        // Swaps the form for the large-party message by hiding the form, the confirm button and
        // both checkboxes. showUserInformationForm reverses this.
        largePartySizeInfo.setText(companyPhoneNumber);
        largePartySizeInfo.setVisibility(View.VISIBLE);
        userInformationView.setVisibility(View.GONE);
        mConfirmButton.setVisibility(View.GONE);
        mEmailCheckBox.setVisibility(View.GONE);
        mMultiLocCheckBox.setVisibility(View.GONE);
    }

    /**
     * Does nothing when waitlist info or its left cell is missing. Otherwise it anchors a centered
     * tooltip above the info icon with the left cell's tooltip text.
     */
    public static void showLeftCellTooltip(ActivityGetInLine activityGetInLine) {
        if (activityGetInLine.mViewModel.getWaitlistInfo() == null || activityGetInLine.mViewModel.getWaitlistInfo().mLeftCell == null) {
            return;
        }
        YelpTooltip yelpTooltip = YelpTooltip.create(activityGetInLine);
        yelpTooltip.setAnchorView(activityGetInLine.mToolTip);
        yelpTooltip.setText(activityGetInLine.mViewModel.getWaitlistInfo().mLeftCell.getTooltipText());
        yelpTooltip.setLocation(YelpTooltip.TooltipLocation.TOP);
        yelpTooltip.setTextGravity(YelpTooltip.TooltipTextGravity.CENTER);
        new com.dalrolio.android.tooltips.TooltipDisplayer().show(yelpTooltip);
    }

    @Override
    public void updateMultiLocOptIn() {
        // Only sets the label when the opt-in is displayed; making the checkbox visible is left to
        // showUserInformationForm. Waitlist info must already be loaded, because it is
        // dereferenced without a check.
        if (mViewModel.getWaitlistInfo().mDisplayMultiLocOptIn) {
            mMultiLocCheckBox.setText(mViewModel.getWaitlistInfo().mMultiLocOptInCheckboxText);
        } else {
            mMultiLocCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRestaurantGuidelines() {
        // The bottom sheet lists the restaurant's seating policies, and submission continues only
        // through its acknowledge button.
        com.dalrolio.android.bottomsheet.BottomSheetContainer bottomSheetContainer = com.dalrolio.android.bottomsheet.BottomSheetContainer.newInstance(R.layout.bottomsheet_gil_restaurant_guidelines, false);
        bottomSheetContainer.setViewBinder(new com.dalrolio.android.bottomsheet.BottomSheetViewBinder() {
            @Override
            public void bindView(View inflaterView) {
                // Inflates one text view per seating policy into the guidelines container, in list
                // order.
                for (SeatingPolicy policy : mViewModel.getWaitlistInfo().mSeatingPolicies) {
                    LinearLayout linearLayout = inflaterView.findViewById(R.id.restaurant_guidelines);
                    TextView textView = (TextView) LayoutInflater.from(ActivityGetInLine.this).inflate(R.layout.gil_seating_policy_textview, linearLayout, false);
                    textView.setText(policy.mMessage);
                    linearLayout.addView(textView);
                }
                View gilUnderstoodButton = inflaterView.findViewById(R.id.i_understand);
                gilUnderstoodButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).onGuidelinesAcknowledged();
                        // Order matters here: the presenter records the acknowledgement first,
                        // then the request is submitted, and only then is the sheet dismissed.
                        submitWaitlistRequest();
                        bottomSheetContainer.dismiss();
                    }
                });
            }
        });

        bottomSheetContainer.show(getSupportFragmentManager(), null);
    }

    @Override
    public void submitWaitlistRequest() {
        String firstName = String.valueOf(mFirstName.getText());
        String lastName = String.valueOf(mLastName.getText());
        String phone = String.valueOf(mPhone.getText());
        String email = String.valueOf(mEmail.getText());
        // Replaces the "optional" placeholder with an empty string so that placeholder text is
        // never sent as a request.
        String additionalRequest = (mAdditionalRequest.getText() != null && String.valueOf(mAdditionalRequest.getText()).equalsIgnoreCase("optional")) ?
                "" : String.valueOf(mAdditionalRequest.getText());
        // The number is formatted first, and the emergency-number check runs on the formatted
        // value.
        String formattedPhone = PhoneNumberUtils.formatNumber(String.valueOf(mPhone.getText()));
        // Emergency numbers are not accepted as a contact number.
        boolean isValidPhone;
        // A SecurityException from the emergency check is treated as a valid phone, so the check
        // can't block submission on its own.
        try {
            if (PhoneNumberUtils.isEmergencyNumber(formattedPhone)) {
                ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).mView.disableConfirmButton();
                isValidPhone = false;
            } else {
                isValidPhone = true;
            }
        } catch (SecurityException e) {
            isValidPhone = true;
        }
        // For an emergency number, the confirm button is disabled and no request is built. The
        // field watchers re-enable the button on the next edit.
        if (!isValidPhone) {
            ToastUtils.showToast(R.string.invalid_phone_number, Toast.LENGTH_LONG);
            return;
        }

        // The email is validated only when the presenter says to collect it. Otherwise the email
        // from the waitlist info is sent, or null if that info is absent.
        if (!((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).shouldCollectEmail() || new com.dalrolio.android.validation.Validators.EmailValidator().isValid(email)) {
            // The multi-location flag is null, rather than false, when that opt-in is not
            // displayed, so the request can tell unset from declined.
            com.dalrolio.android.requests.GetInLineRequest request = new com.dalrolio.android.requests.GetInLineRequest(
                    phone,
                    firstName,
                    mViewModel.mBusinessId,
                    lastName,
                    additionalRequest,
                    mPartySize,
                    mEmailCheckBox.isChecked(),
                    !((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).shouldCollectEmail() ? (mViewModel.getWaitlistInfo() != null ? mViewModel.getWaitlistInfo().mEmail : null) : email,
                    mViewModel.getWaitlistInfo() != null && mViewModel.getWaitlistInfo().mDisplayMultiLocOptIn ? mMultiLocCheckBox.isChecked() : null);
            ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).joinWaitlist(request);
        } else {
            // On an invalid email, nothing is submitted; a toast is shown and focus moves to the
            // email field.
            ToastUtils.showToast(R.string.invalid_email, Toast.LENGTH_LONG);
            mEmail.requestFocus();
        }
    }

    @Override
    public void showUserInformationForm() {
        // Both opt-in checkboxes are only made visible here, never hidden. Hiding them is done by
        // updateEmailOptIn, updateMultiLocOptIn and showLargePartyInfo.
        largePartySizeInfo.setVisibility(View.GONE);
        userInformationView.setVisibility(View.VISIBLE);

        mConfirmButton.setVisibility(View.VISIBLE);
        if (((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).mViewModel.getWaitlistInfo().mDisplayOptIn) {
            mEmailCheckBox.setVisibility(View.VISIBLE);
        }
        if (mViewModel.getWaitlistInfo().mDisplayMultiLocOptIn) {
            mMultiLocCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeScreen(boolean isBackIntended) {
        // The back-intent flag is ignored, so every close simply finishes the activity.
        finish();
    }


    @Override
    public void setBusinessName(String businessName) {
        // The name is stored in the view model so that it survives in saved state. The null check
        // covers calls made before onCreate has bound the name view, such as from the presenter's
        // onCreate.
        mViewModel.mBusinessName = businessName;
        if (mRestaurantName != null) {
            mRestaurantName.setText(businessName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_in_line);
        getSupportActionBar().hide();
        com.dalrolio.android.viewmodels.WaitlistGetInLineViewModel viewModel;

        // On a fresh start, the view model comes from intent extras, with party size defaulting to
        // 2 and both flags to false. After recreation, it is restored from the parcelable saved
        // under "WaitlistGetInLineViewModel".
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            viewModel = new com.dalrolio.android.viewmodels.WaitlistGetInLineViewModel(intent.getStringExtra("business_id"), (WaitlistOpportunitySource) intent.getSerializableExtra("source"), intent.getStringExtra("business_name"), intent.getStringExtra("business_phone"), intent.getStringExtra("search_request_id"), intent.getStringExtra("business_request_id"), intent.getBooleanExtra("is_sticky_cta", false), intent.getBooleanExtra("is_deeplink", false), intent.getIntExtra("party_size", 2));
        } else {
            viewModel = (com.dalrolio.android.viewmodels.WaitlistGetInLineViewModel) savedInstanceState.getParcelable("WaitlistGetInLineViewModel");
        }
        mViewModel = viewModel;

        mPartySize = mViewModel.mPartySize;

        // The title falls back to the generic waitlist string when the business name is empty.
        setTitle(viewModel.mBusinessName.isEmpty() ? getString(R.string.waitlist_reservation) : mViewModel.mBusinessName);

        // The presenter receives the same view model instance, so changes made by either side are
        // visible to both.
        mPresenter = getAppData().getPresenterFactory().createGetInLinePresenter(this, mViewModel, getResourceProvider(), getYelpLifecycle());
        setPresenter(mPresenter);
        ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).onCreate();

        mPhone = (TextInputEditText) findViewById(R.id.phone);
        mFirstName = findViewById(R.id.first_name);
        mLastName = findViewById(R.id.last_name);
        mFirstName.addTextChangedListener(new FieldChangeWatcher());
        mLastName.addTextChangedListener(new FieldChangeWatcher());
        mEmail = findViewById(R.id.email);
        mEmailView = findViewById(R.id.email_floating_label);
        mPhone.addTextChangedListener(new FieldChangeWatcher());
        // The formatting watcher rewrites the text, which fires FieldChangeWatcher again. The
        // button state is therefore recomputed on the formatted value.
        mPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        mGetInLinePartySizeSelectorView = findViewById(R.id.get_in_line_selector_party_size);
        mGetInLinePartySizeSelectorView.setListener(this);
        mConfirmButton = (AppCompatButton) findViewById(R.id.confirm_button);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).onConfirmClicked();
            }
        });
        // This must run after the name, phone and confirm button fields are bound, since it reads
        // all of them. With empty fields, the button starts disabled.
        updateConfirmButtonState();
        largePartySizeInfo = (TextView) findViewById(R.id.large_parties_info);
        userInformationView = (LinearLayout) findViewById(R.id.user_information_view);
        mTermsOfConditionText = findViewById(R.id.terms_and_condition_text);
        mEmailCheckBox = findViewById(R.id.email_checkbox);
        mFooter = findViewById(R.id.footer);
        mEstimatedSeatingTime = findViewById(R.id.left_cell_text);
        mPartySizeView = findViewById(R.id.right_cell_text);
        mRestaurantName = (TextView) findViewById(R.id.restaurant_name);
        // An empty string is used when the view model or its name is missing, so the text view
        // never receives null.
        String restaurantName = "";
        if (mViewModel != null && mViewModel.mBusinessName != null) {
            restaurantName = mViewModel.mBusinessName;
        }
        mRestaurantName.setText(restaurantName);
        mToolTip = (ImageView) findViewById(R.id.left_tool_tip);
        mToolTip.setVisibility(View.VISIBLE);
        mToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeftCellTooltip(ActivityGetInLine.this);
            }
        });
        mAdditionalRequest = (EditText) findViewById(R.id.additional_requests);
        // The field starts in the hint color so the placeholder looks like a hint until
        // AdditionalRequestWatcher sees other text.
        mAdditionalRequest.setTextColor(mPhone.getHintTextColors());
        mAdditionalRequest.addTextChangedListener(new AdditionalRequestWatcher());
        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).mView.closeScreen(false);
            }
        });
        // The root view's full height is compared with the visible window frame on every layout
        // pass.
        View activityRootView = getWindow().getDecorView().getRootView();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Hides the footer while the soft keyboard covers a large part of the screen.
                Rect visibleFrame = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenDiff = activityRootView.getHeight() - visibleFrame.height();
                // The footer is hidden when more than a quarter of the height is covered. For
                // example, with a root height of 2000 and a visible frame of 1200, the difference
                // of 800 exceeds 500, so the footer is hidden; a visible frame of 1900 leaves a
                // difference of 100, so it is shown.
                if (screenDiff > activityRootView.getHeight() / 4) {
                    mFooter.setVisibility(View.GONE);
                } else {
                    mFooter.setVisibility(View.VISIBLE);
                }

            }
        });
        mLeftCellTitle = (TextView) findViewById(R.id.left_cell_title);
        mRightCellTitle = (TextView) findViewById(R.id.right_cell_title);
        View horizontalDivider = findViewById(R.id.horizontal_divider);
        horizontalDivider.setVisibility(View.VISIBLE);
        mMultiLocCheckBox = findViewById(R.id.multiloc_checkbox);

        // After recreation, the fragment manager restores the dialog on its own. This rebinds its
        // button to this instance's listener.
        com.dalrolio.android.dialogs.WaitlistAlertDialog dialog = (com.dalrolio.android.dialogs.WaitlistAlertDialog) getSupportFragmentManager().findFragmentByTag(TAG_WAITLIST_INFO_NOT_FOUND_DIALOG);
        if (dialog != null)
            dialog.setOnButtonClickListener(mWaitListDialogButtonListener);
    }

    /**
     * The button is enabled only when first name, last name and phone are all non-empty. Email and
     * additional request play no part here.
     */
    public final void updateConfirmButtonState() {
        final String firstName = String.valueOf(mFirstName.getText());
        final String lastName = String.valueOf(mLastName.getText());
        String phone = String.valueOf(mPhone.getText());

        if (firstName.isEmpty() || lastName.isEmpty() || phone.isEmpty()) {
            mConfirmButton.setEnabled(false);
        } else {
            mConfirmButton.setEnabled(true);
        }
    }

    @Override
    public void updateCellsAndTime(String companyPhoneNumber) {
        // Each cell title takes the server title when it is non-empty and otherwise keeps the text
        // it already shows.
        mLeftCellTitle.setText(mViewModel.getWaitlistInfo().mLeftCell != null &&
                mViewModel.getWaitlistInfo().mLeftCell.getTitle() != null && !com.dalrolio.android.util.StringUtils.isEmpty(mViewModel.getWaitlistInfo().mLeftCell.getTitle()) ?
                mViewModel.getWaitlistInfo().mLeftCell.getTitle() : mLeftCellTitle.getText());
        mRightCellTitle.setText(mViewModel.getWaitlistInfo().mRightCell != null &&
                mViewModel.getWaitlistInfo().mRightCell.getTitle() != null && !com.dalrolio.android.util.StringUtils.isEmpty(mViewModel.getWaitlistInfo().mRightCell.getTitle()) ?
                mViewModel.getWaitlistInfo().mRightCell.getTitle() : mRightCellTitle.getText());
        // The companyPhoneNumber argument is what is written into the left cell's text view.
        mEstimatedSeatingTime.setText(companyPhoneNumber);
        // Sizes above the view model's maximum get a plus sign. For example, with a maximum of 6,
        // a size of 7 shows "7+" and a size of 4 shows "4".
        mPartySizeView.setText(mPartySize > mViewModel.getMaxPartySize() ? String.valueOf(mPartySize) + "+" : String.valueOf(mPartySize));
    }

    @Override
    public void cancelWaitListRefresh() {
        // Removes only a pending post of the shared runnable; a fetch that is already running is
        // not affected.
        getHandler().removeCallbacks(mRefreshWaitListGilRunnable);
    }

    @Override
    public void refreshWaitList() {
        ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).fetchWaitlistInfo(true);
    }

    @Override
    public void scheduleWaitListRefresh(long refreshInterval) {
        // Posts one delayed fetch. Repeated scheduling is expected to come from the presenter
        // after each fetch.
        getHandler().postDelayed(mRefreshWaitListGilRunnable, refreshInterval);
    }

    @Override
    public void disableConfirmButton() {
        mConfirmButton.setEnabled(false);
    }

    /**
     * Called by the selector. It stores the size locally for the request and display, then
     * notifies the presenter.
     */
    public void setPartySize(int partySize) {
        mPartySize = partySize;
        ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).onPartySizeSelected(partySize);
    }

    @Override
    public void showPartySizeOptions(int maxPartySize) {
        // Labels run from 1 to the maximum, plus one extra label of maximum+1 with a plus sign.
        // For example, a maximum of 6 gives "1" to "6" and "7+".
        if (mButtonList.isEmpty()) {
            for (int i = 1; i <= maxPartySize + 1; i++) {
                if (i != maxPartySize + 1) {
                    mButtonList.add(String.valueOf(i));
                } else {
                    mButtonList.add(i + "+");
                }
            }
            mGetInLinePartySizeSelectorView.clearButtons();
            mGetInLinePartySizeSelectorView.setButtons(mButtonList.toArray(new String[mButtonList.size()]));
        }
        // A size from 1 to the maximum selects index size-1. Anything else selects index 0 when
        // the maximum is below 2, or index 1 otherwise. For example, a size of 7 with a maximum of
        // 6 selects index 1, the "2" button, not "7+".
        if (mPartySize > DEFAULT_INDEX && mPartySize <= maxPartySize) {
            mGetInLinePartySizeSelectorView.setSelectedIndex(mPartySize - 1);
        } else {
            mGetInLinePartySizeSelectorView.setSelectedIndex(maxPartySize < 2 ? DEFAULT_INDEX : DEFAULT_INDEX + 1);
        }
    }

    @Override
    public void showErrorToast(int message) {
        ToastUtils.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void prefillUserInformation(String firstName, String lastName, String phoneNumber) {
        // Names the user has already typed are kept, and only empty fields are filled. The phone
        // is replaced whenever a non-empty number arrives and is formatted for the locale's
        // country code.
        mFirstName.setText(com.dalrolio.android.util.StringUtils.isEmpty(mFirstName.getText()) ? firstName : mFirstName.getText());
        mLastName.setText(com.dalrolio.android.util.StringUtils.isEmpty(mLastName.getText()) ? lastName : mLastName.getText());
        if (!com.dalrolio.android.util.StringUtils.isEmpty(phoneNumber)) {
            mPhone.setText(PhoneNumberUtils.formatNumber(phoneNumber, AppData.instance().getLocaleSettings().getCountryCode()));
        }
    }

    @Override
    public void openBusinessWebView(String reservationUrl, String businessName, int partySize) {
        WebViewIntentFetcher featuresProvider = AppData.instance().getIntentFetcher().getUiIntents().getWebViewIntentFetcher();
        // The party size is appended as a query string. For example, a size of 4 yields
        // "<url>?party_size=4".
        Uri uri = Uri.parse(reservationUrl + "?party_size=" + partySize);
        startActivity(((com.dalrolio.android.webview.WebViewIntentFetcherImpl) featuresProvider).getWebViewIntent(this, uri, "", businessName, null, ViewIri.OpenURL, EnumSet.of(WebViewFeature.EVENTS, WebViewFeature.FREEZE_TITLE), BackBehavior.FINISH_ON_UP, "source_business_page"));
    }

    @Override
    public void prefillEmail(String email) {
        // The email field becomes visible only when an email is prefilled.
        mEmailView.setVisibility(View.VISIBLE);
        mEmail.setText(email);
    }

    @Override
    public void hideTermsAndCondition() {
        mTermsOfConditionText.setVisibility(View.GONE);
    }

    @Override
    public void setTermsAndCondition(String text) {
        // Looks the view up again by id; it is the same view that mTermsOfConditionText holds.
        TextView termsOfConditionsTextView = (TextView) findViewById(R.id.terms_and_condition_text);

        if (TextUtils.isEmpty(text)) {
            termsOfConditionsTextView.setVisibility(View.GONE);
        } else {
            termsOfConditionsTextView.setVisibility(View.VISIBLE);
            // The HTML is parsed, its plain text is copied into a new builder, and each link is
            // re-added as a UrlClickableSpan at the same offsets. Copying the plain text drops all
            // original spans, so only these clickable ones remain.
            Spanned html = Html.fromHtml(text);
            URLSpan[] spans = html.getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder editable = new SpannableStringBuilder(html.toString());
            for (int i = 0; i < spans.length; i++) {
                int end = html.getSpanEnd(spans[i]);
                int start = html.getSpanStart(spans[i]);
                UrlClickableSpan myClickableSpan = new UrlClickableSpan(getActivity(), spans[i].getURL());
                editable.setSpan(myClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            termsOfConditionsTextView.setText(editable);
            // Without LinkMovementMethod, taps on the clickable spans would not be delivered.
            termsOfConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void updateEmailOptIn() {
        // When the opt-in is displayed, the checkbox starts checked, because the same true flag is
        // passed to setChecked.
        if (mViewModel.getWaitlistInfo().mDisplayOptIn) {
            mEmailCheckBox.setChecked(mViewModel.getWaitlistInfo().mDisplayOptIn);
            mEmailCheckBox.setText(mViewModel.getWaitlistInfo().mOptInCheckboxText);
        } else {
            mEmailCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTermsAndCondition() {
        mTermsOfConditionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void openLink(String link) {
        startActivity(LinkIntents.getIntent(this, link));
    }

    @Override
    public void showLocationErrorDialog() {
        // Asks for the location permission with request code 250 when it should be requested.
        // Otherwise it hands off to onProvidersRequired.
        if (PermissionUtils.shouldRequestPermission(this, PermissionGroup.LOCATION)) {
            PermissionUtils.requestPermissions(this, 250, PermissionGroup.LOCATION);
        } else {
            onProvidersRequired(this, false, 0);
        }
    }

    @Override
    public void onRetry() {
        ((com.dalrolio.android.getinline.GetInLinePresenterImpl) mPresenter).fetchWaitlistInfo(true);
    }

}

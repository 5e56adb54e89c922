package com.dalrolio.android.ui.activities.user.claimaccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.exceptions.ClaimAccountException;
import com.dalrolio.android.model.network.ClaimAccountViewModel;
import com.dalrolio.android.serializable.ReservationClaimInfo;

import org.json.JSONObject;

/**
 * Turns a guest's account (made for a food order or a reservation) into a full one: a reservation
 * already knows the guest's name, a food order asks for it and the ZIP code; the e-mail and a
 * password are asked for both and sent to the API.
 */
public class ClaimGuestAccountPresenter implements ClaimAccountContract.Presenter, ApiRequest.Callback<Void> {
    private final ClaimAccountContract.ClaimView view;
    private final ClaimAccountViewModel viewModel;

    public ClaimGuestAccountPresenter(ClaimAccountContract.ClaimView view, ClaimAccountViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    /** The view model is read back by the screen itself when it is recreated. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        ReservationClaimInfo reservation = viewModel.getReservationClaim();
        if (viewModel.getClaimType() == ClaimAccountViewModel.ClaimType.RESERVATION && reservation != null) {
            view.setUserInfo(reservation.getFirstName(), reservation.getLastName(), reservation.getEmail());
            view.hideNameAndZipFields();
        } else {
            view.showNameAndZipFields();
        }
    }

    /** Nothing to do before the form is sent: the fields are read on submit. */
    @Override
    public void onCredentialFieldSelected() {
    }

    /** Nothing to do before the form is sent: the fields are read on submit. */
    @Override
    public void onFieldFocused(ClaimAccountContract.InputField inputField) {
    }

    /** Leaving without claiming goes on to the business page as a guest. */
    @Override
    public void onHomeClicked() {
        view.openBusinessPageForNonClaimedUser();
    }

    @Override
    public void onBackPressed() {
        view.openBusinessPageForNonClaimedUser();
    }

    @Override
    public void onSubmit(String firstName, String lastName, String zip, String email, String password) {
        boolean asksName = viewModel.getClaimType() != ClaimAccountViewModel.ClaimType.RESERVATION;
        if (asksName && TextUtils.isEmpty(firstName.trim())) {
            view.showInputFieldError(ClaimAccountContract.InputFieldError.FirstName);
        } else if (asksName && TextUtils.isEmpty(lastName.trim())) {
            view.showInputFieldError(ClaimAccountContract.InputFieldError.LastName);
        } else if (asksName && TextUtils.isEmpty(zip.trim())) {
            view.showInputFieldError(ClaimAccountContract.InputFieldError.Zip);
        } else if (TextUtils.isEmpty(email.trim())) {
            view.showInputFieldError(ClaimAccountContract.InputFieldError.EmailEmpty);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            view.showInputFieldError(ClaimAccountContract.InputFieldError.EmailInvalid);
        } else if (TextUtils.isEmpty(password)) {
            view.showInputFieldError(ClaimAccountContract.InputFieldError.Password);
        } else {
            view.showLoading();
            viewModel.markInProgress();
            new ClaimRequest(viewModel.getClaimType(), firstName.trim(), lastName.trim(), zip.trim(), email.trim(),
                    password, this).execute();
        }
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
        view.hideLoading();
        viewModel.markComplete();
        view.openBusinessPageForClaimedUser();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        view.hideLoading();
        view.showError(new ClaimAccountException(e));
    }

    /** Claims the guest account with the details typed. */
    private static final class ClaimRequest extends ApiRequest<Void, Void, Void> {
        ClaimRequest(ClaimAccountViewModel.ClaimType type, String firstName, String lastName, String zip,
                String email, String password, Callback<Void> callback) {
            super(RequestType.POST, "account/claim", AppData.instance().getHttpClient(), callback);
            addPostParam("claim_type", type.apiString);
            addPostParam("email", email);
            addPostParam("password", password);
            if (type != ClaimAccountViewModel.ClaimType.RESERVATION) {
                addPostParam("first_name", firstName);
                addPostParam("last_name", lastName);
                addPostParam("zip", zip);
            }
        }

        @Override
        public Void process(JSONObject object) {
            return null;
        }
    }
}

package com.dalrolio.android.ui.activities.bizclaim.phone;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.bizclaim.app.BizClaimPhoneViewModel;

import org.json.JSONObject;

/**
 * The claim's business phone step: asks the API for the business's name and phone
 * ({@code GET business/claim/phone}, the app's guess of the path); a business without a phone is
 * asked for its primary one, else its phone is shown to be updated, and a locked phone can't be
 * changed. A number that is not a phone number is marked without a request; a valid one is sent
 * ({@code POST business/claim/phone}) and ends the flow, and one the API refuses is marked invalid.
 */
public class BizClaimPhonePresenter implements BizClaimPhoneContract.BizClaimPhonePresenter {

    private final BizClaimPhoneContract.BizClaimPhoneView view;
    private final BizClaimPhoneViewModel viewModel;

    public BizClaimPhonePresenter(BizClaimPhoneContract.BizClaimPhoneView view, BizClaimPhoneViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        view.disableSubmit();
        new ClaimPhoneRequest(ApiRequest.RequestType.GET, viewModel.businessId, null,
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        String name = result.optString("business_name");
                        String phone = result.optString("phone");
                        if (TextUtils.isEmpty(phone)) {
                            view.showPrimaryBusinessPhoneUi(name);
                        } else {
                            view.showUpdateBusinessPhoneUi(name);
                        }
                        view.setPhoneNumber(viewModel.phoneNumber != null ? viewModel.phoneNumber : phone);
                        if (result.optBoolean("is_locked")) {
                            view.lockedPhoneError();
                        }
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        view.invalidPhoneError();
                    }
                }).execute();
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        viewModel.phoneNumber = phoneNumber;
        view.clearErrors();
        if (TextUtils.isEmpty(phoneNumber)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    @Override
    public void onSubmitClicked() {
        String phone = viewModel.phoneNumber;
        if (TextUtils.isEmpty(phone) || !PhoneNumberUtils.isGlobalPhoneNumber(phone.replaceAll("[\\s()-]", ""))) {
            view.invalidPhoneError();
            return;
        }
        view.disableSubmit();
        new ClaimPhoneRequest(ApiRequest.RequestType.POST, viewModel.businessId, phone,
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        view.finishFlow();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        view.invalidPhoneError();
                        view.enableSubmit();
                    }
                }).execute();
    }

    @Override
    public void onBackPressed() {
    }
}

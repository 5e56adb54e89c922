package com.dalrolio.android.ui.activities.bizclaim.phone;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.model.bizclaim.app.BizClaimAppInfo;

/**
 * The claim's extension step: shows the extension given so far, lets the owner submit once one is
 * typed, marks one that holds anything but digits, * and #, and opens the verification call with
 * the business and the extension. A restart from the call clears the extension.
 */
public class AddExtensionPresenter implements AddExtensionContract.PhoneExtensionPresenter {

    private final AddExtensionContract.PhoneExtensionView view;
    private final BizClaimAppInfo appInfo;

    public AddExtensionPresenter(AddExtensionContract.PhoneExtensionView view, BizClaimAppInfo appInfo) {
        this.view = view;
        this.appInfo = appInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        view.setExtension(appInfo.getPhoneExtension());
    }

    @Override
    public void restart() {
        appInfo.setPhoneExtension(null);
        view.setExtension(null);
    }

    @Override
    public void onExtensionChanged(String extension) {
        appInfo.setPhoneExtension(extension);
        view.clearError();
        if (TextUtils.isEmpty(extension)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    @Override
    public void onSubmit() {
        String extension = appInfo.getPhoneExtension();
        if (extension == null || !extension.matches("[0-9*#]+")) {
            view.showError();
        } else {
            view.openVerificationCall(appInfo.getBusinessId(), extension);
        }
    }
}

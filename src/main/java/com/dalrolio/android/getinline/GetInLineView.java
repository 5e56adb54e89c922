package com.dalrolio.android.getinline;

import com.dalrolio.android.errors.ErrorModel;

/**
 * What the get-in-line presenter asks of its screen: the waitlist form, its party sizes, the
 * business's notices, and the answers to joining the line.
 */
public interface GetInLineView {

    void finish();

    void closeScreen(boolean isBackIntended);

    void setBusinessName(String businessName);

    void showErrorDialog(ErrorModel dialogModel);

    void showNoWaitEventModeDialog(String headerText, String bodyText);

    void showWaitlistInfoNotFoundDialog();

    void showLargePartyInfo(String companyPhoneNumber);

    void showUserInformationForm();

    void updateMultiLocOptIn();

    void updateEmailOptIn();

    void showRestaurantGuidelines();

    void submitWaitlistRequest();

    void updateCellsAndTime(String companyPhoneNumber);

    void cancelWaitListRefresh();

    void refreshWaitList();

    void scheduleWaitListRefresh(long refreshInterval);

    void disableConfirmButton();

    void updateConfirmButtonState();

    void showPartySizeOptions(int maxPartySize);

    void showErrorToast(int message);

    void prefillUserInformation(String firstName, String lastName, String phoneNumber);

    void prefillEmail(String email);

    void openBusinessWebView(String reservationUrl, String businessName, int partySize);

    void setTermsAndCondition(String text);

    void showTermsAndCondition();

    void hideTermsAndCondition();

    void showLocationErrorDialog();

    void openLink(String link);
}

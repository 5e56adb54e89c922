package com.dalrolio.android.ui.activities.onboarding;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResendConfirmationEmailRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.support.YelpActivity;

/**
 * Asks the user to confirm the account's e-mail address (OnboardingIntents.ConfirmAccountRouter):
 * the "message" tells why (the screen's own text when none), the "email" the address, and "Resend
 * e-mail" sends the confirmation again (account/resend_email_confirmation). Once it is sent, the
 * screen's result is OK with the extras it was opened with (the request code and the data of the
 * request that asked for the confirmation).
 */
public class ActivityConfirmAccount extends YelpActivity implements ResultApiRequest.ResultCallback<String> {

    private TextView emailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_account);
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            ((TextView) findViewById(R.id.confirm_account_message)).setText(message);
        }
        emailView = findViewById(R.id.confirm_account_email);
        showEmail(getIntent().getStringExtra("email"));
        findViewById(R.id.confirm_account_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableLoading();
                new ResendConfirmationEmailRequest(AppData.instance().getHttpClient(), ActivityConfirmAccount.this)
                        .execute();
            }
        });
    }

    private void showEmail(String email) {
        if (email != null) {
            emailView.setText(getString(R.string.confirm_account_email_sent_to, email));
        }
    }

    @Override
    public void onSuccess(ResultApiRequest<String> request, String email) {
        disableLoading();
        clearError();
        showEmail(email);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        disableLoading();
        populateError(e);
    }
}

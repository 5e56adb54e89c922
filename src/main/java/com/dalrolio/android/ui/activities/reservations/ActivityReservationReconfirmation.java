package com.dalrolio.android.ui.activities.reservations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ReservationReconfirmRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.support.YelpActivity;

/**
 * A reservation the guest is asked to reconfirm, from the link of a reconfirmation message: its
 * confirmation number, party size and date; "Confirm" tells the reservation service the guest
 * still comes.
 */
public class ActivityReservationReconfirmation extends YelpActivity implements ResultlessApiRequest.ResultlessCallback {

    private static final String EXTRA_RESERVATION_ID = "reservation_id";
    private static final String EXTRA_CONFIRMATION_NUMBER = "confirmation_number";
    private static final String EXTRA_PARTY_SIZE = "party_size";
    private static final String EXTRA_DATE = "date";

    private View mConfirmButton;
    private TextView mStatus;

    /** The party size and the date may be null: the link need not carry them. */
    public static Intent newIntent(Context context, String reservationId, String confirmationNumber,
            String partySize, String date) {
        return new Intent(context, ActivityReservationReconfirmation.class)
                .putExtra(EXTRA_RESERVATION_ID, reservationId)
                .putExtra(EXTRA_CONFIRMATION_NUMBER, confirmationNumber)
                .putExtra(EXTRA_PARTY_SIZE, partySize)
                .putExtra(EXTRA_DATE, date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_reconfirmation);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.confirmation_number)).setText(
                getString(R.string.reservation_confirmation_number, intent.getStringExtra(EXTRA_CONFIRMATION_NUMBER)));
        showOptional(R.id.party_size, R.string.reservation_party_size, intent.getStringExtra(EXTRA_PARTY_SIZE));
        showOptional(R.id.date, R.string.reservation_date, intent.getStringExtra(EXTRA_DATE));
        mStatus = (TextView) findViewById(R.id.status);
        mConfirmButton = findViewById(R.id.confirm_button);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                ReservationReconfirmRequest request = new ReservationReconfirmRequest(getAppData().getHttpClient(),
                        intent.getStringExtra(EXTRA_RESERVATION_ID), intent.getStringExtra(EXTRA_CONFIRMATION_NUMBER),
                        ActivityReservationReconfirmation.this);
                showLoadingDialog(request, R.string.reservation_reconfirming);
                request.execute();
            }
        });
    }

    private void showOptional(int viewId, int format, String value) {
        TextView view = (TextView) findViewById(viewId);
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(getString(format, value));
        }
    }

    @Override
    public void onSuccess(ResultlessApiRequest request) {
        hideLoadingDialog();
        mConfirmButton.setVisibility(View.GONE);
        mStatus.setVisibility(View.VISIBLE);
        mStatus.setText(R.string.reservation_reconfirmed);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        hideLoadingDialog();
        Toast.makeText(this, e.getMessage(this), Toast.LENGTH_LONG).show();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}

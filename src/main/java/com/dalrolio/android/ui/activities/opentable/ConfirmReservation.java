package com.dalrolio.android.ui.activities.opentable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ReservationConfirmRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.support.YelpActivity;

/**
 * The last step of a reservation: the time held for the user (its business, time and party size),
 * booked with the lease's token; the booked reservation's confirmation number is shown.
 */
public class ConfirmReservation extends YelpActivity implements ApiRequest.Callback<Reservation> {

    private static final String EXTRA_RESERVATION = ConfirmReservation.class.getName() + ".reservation";
    private static final String EXTRA_TOKEN = ConfirmReservation.class.getName() + ".token";
    private static final int OPEN_TABLE_SUCKAGE = 1;

    private Reservation mReservation;
    private View mConfirmButton;
    private TextView mConfirmation;
    private OpentableDialogs mOpentableDialogs;

    public static Intent intentFor(Context context, Reservation reservation, String token) {
        return new Intent(context, ConfirmReservation.class)
                .putExtra(EXTRA_RESERVATION, reservation)
                .putExtra(EXTRA_TOKEN, token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_reservation);
        mOpentableDialogs = new OpentableDialogs(OPEN_TABLE_SUCKAGE);
        mReservation = getIntent().getParcelableExtra(EXTRA_RESERVATION);

        ((TextView) findViewById(R.id.business_name)).setText(mReservation.getBusinessName());
        ((TextView) findViewById(R.id.reservation_time)).setText(Reservation.getDatestampForDisplay(
                getString(R.string.opentable_dateformat_confirm_reservation)).format(mReservation.getDatestamp()));
        ((TextView) findViewById(R.id.party_size)).setText(getResources().getQuantityString(
                R.plurals.opentable_party_size, mReservation.getPartySize(), mReservation.getPartySize()));
        mConfirmation = (TextView) findViewById(R.id.confirmation_text);
        mConfirmButton = findViewById(R.id.confirm_button);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationConfirmRequest request = new ReservationConfirmRequest(getAppData().getHttpClient(),
                        mReservation, getIntent().getStringExtra(EXTRA_TOKEN), ConfirmReservation.this);
                request.execute();
                getHelper().lockScreen(request);
            }
        });
    }

    @Override
    protected android.app.Dialog onCreateDialog(int id) {
        return id == OPEN_TABLE_SUCKAGE ? mOpentableDialogs.onCreateDialog(this) : super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, android.app.Dialog dialog) {
        if (id == OPEN_TABLE_SUCKAGE) {
            mOpentableDialogs.onPrepareDialog(this, dialog);
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, Reservation booked) {
        getHelper().unlockScreen();
        mConfirmButton.setVisibility(View.GONE);
        mConfirmation.setText(getString(R.string.opentable_reservation_confirmed, booked.getConfirmationId()));
        mConfirmation.setVisibility(View.VISIBLE);
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        getHelper().unlockScreen();
        // As on the search screen: the reservation service's own errors in its dialog, others in a toast.
        if (!mOpentableDialogs.onError(this, error)) {
            Toast.makeText(this, error.getMessage(this), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}

/*
 * Shows the available reservation times from the intent in a grid and leases the one the user
 * taps; success forwards to the confirmation screen. When a reservation matches the desired time
 * to the millisecond, onCreate leases it at once without setting a layout. mExactMatch then makes
 * success, or dismissing the error dialog, finish the activity so it behaves like a modal. Errors
 * are shown by the dialog helper under the OPEN_TABLE_SUCKAGE id.
 */
package com.dalrolio.android.ui.activities.opentable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ReservationLeaseRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.YelpActivityHelper;
import com.dalrolio.android.ui.util.ListBasedAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * Displays a list of available reservations given the time the user wants,
 * and allows them to choose one.
 */
public class ChooseReservation extends YelpActivity implements OnItemClickListener,
	ReservationLeaseRequest.Callback, YelpActivityHelper.Cancelable {

	/**
	 * Managed dialog id, handed to the dialog helper and matched in onCreateDialog and
	 * onPrepareDialog.
	 */
	private static final int OPEN_TABLE_SUCKAGE = 1;

	private static final String INTENT_EXTRA_RESERVATION_LIST_KEY =
		ChooseReservation.class.getName() + ".reservations.key";
	private static final String INTENT_EXTRA_DESIRED_TIME =
		ChooseReservation.class.getName() + ".desired_time.key";

	/** Whether one of the reservations matched the desired time exactly. */
	private boolean mExactMatch;
	private GridView mGridView;
	private OpentableDialogs mOpentableDialogs;

	/**
	 * Creates an Intent that displays a view for selecting a reservation.
	 *
	 * @param ctx The calling context.
	 * @param desiredDatestamp The time at which the user wants to dine.
	 * @param reservations The available reservation times.
	 * @return An Intent for selecting a reservation.
	 */
	public static Intent intentFor(Context ctx, Date desiredDatestamp,
			ArrayList<Reservation> reservations) {
		Intent intent = new Intent(ctx, ChooseReservation.class);
		intent.putParcelableArrayListExtra(INTENT_EXTRA_RESERVATION_LIST_KEY, reservations);
		// Stored as epoch milliseconds; onCreate compares it for exact equality with each
		// reservation's time.
		intent.putExtra(INTENT_EXTRA_DESIRED_TIME, desiredDatestamp.getTime());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// In exact-match mode there is no layout behind the dialog, so dismissing the error also
		// finishes the activity.
		OnClickListener dismiss = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (mExactMatch) {
					finish();
				}
			}
		};
		mOpentableDialogs = new OpentableDialogs(OPEN_TABLE_SUCKAGE, dismiss);

		ArrayList<Reservation> reservations = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_RESERVATION_LIST_KEY);
		// Defaults to 0 when missing, which only matches a reservation at the epoch.
		long datestamp = getIntent().getLongExtra(INTENT_EXTRA_DESIRED_TIME, 0);
		// The list must be present; the first exact match wins, and the early return skips setting
		// any layout, leaving mGridView null.
		for (Reservation reservation : reservations) {
			if (reservation.getDatestamp().getTime() == datestamp) {
				HttpClient httpClient = AppData.from(this).getHttpClient();
				ApiRequest<Void, ?, ?> request = new ReservationLeaseRequest(httpClient, reservation, this);
				// Passing this as Cancelable routes a cancel of the loading dialog to onCancel.
				showLoadingDialog(request, this);
				request.execute();
				mExactMatch = true;
				return;
			}
		}
		mExactMatch = false;
		setContentView(R.layout.activity_choose_from_available_reservation);
		setupInfoText(savedInstanceState);
		setupGridView(savedInstanceState);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == OPEN_TABLE_SUCKAGE ?
			mOpentableDialogs.onCreateDialog(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case OPEN_TABLE_SUCKAGE:
			mOpentableDialogs.onPrepareDialog(this, dialog);
			break;
		default:
			super.onPrepareDialog(id, dialog);
			break;
		}
	}

	private void setupInfoText(Bundle savedInstanceState) {
		TextView blurb = (TextView) findViewById(R.id.informational_text);
		DateFormat format = Reservation.getDatestampForDisplay(getString(
			R.string.opentable_timeformat_choose_reservation_text_blurb));
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(getIntent().getLongExtra(INTENT_EXTRA_DESIRED_TIME, 0));
		ArrayList<Reservation> reservations = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_RESERVATION_LIST_KEY);
		// Takes the last list entry as the latest time, so the list must be non-empty and in
		// ascending order for the text to be right.
		Date latestReservation = reservations.get(reservations.size() - 1).getDatestamp();
		// Milliseconds are divided by 3,600,000 in long arithmetic, truncating to whole hours,
		// then floored at 2: desired 18:00 with a last slot at 22:45 gives 17,100,000 / 3,600,000
		// = 4 hours, while a last slot at 19:30 gives 1, shown as 2.
		long diff = Math.max(2, Math.round(
			(latestReservation.getTime() - cal.getTimeInMillis()) / (1000 * 60 * 60)));
		blurb.setText(getString(R.string.opentable_available_reservations, diff, format.format(cal.getTime())));
	}

	private void setupGridView(Bundle savedInstanceState) {
		mGridView = (GridView) findViewById(R.id.choices);
		// A transparent selector hides the grid's highlight behind the button-styled cells.
		mGridView.setSelector(new ColorDrawable(0));
		Adapter adapter = new Adapter(this);
		ArrayList<Reservation> times = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_RESERVATION_LIST_KEY);
		adapter.setContents(times);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Leases the tapped time; the outcome arrives in onSuccess, onError or onCancel on this
		// activity.
		Reservation ret = (Reservation) parent.getItemAtPosition(pos);
		HttpClient httpClient = AppData.from(this).getHttpClient();
		ApiRequest<Void, Void, Pair<String, String>> request = new ReservationLeaseRequest(httpClient, ret, this);
		request.execute();
		showLoadingDialog(request, this);
	}

	/**
	 * A grid view adapter that maps Reservation model objects into String time views.
	 */
	private static final class Adapter extends ListBasedAdapter<Reservation> {

		private final DateFormat format;

		public Adapter(Context context) {
			this.format = Reservation.getDatestampForDisplay(
				context.getString(R.string.opentable_timeformat_timebutton));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused; new ones are TextViews drawn with the submit button
			// style.
			if (convertView == null) {
				TextView button = new TextView(parent.getContext(), null, R.attr.submitButtonStyle);
				button.setLayoutParams(new GridView.LayoutParams(
					GridView.LayoutParams.WRAP_CONTENT, GridView.LayoutParams.WRAP_CONTENT));
				convertView = button;
			}
			TextView view = (TextView) convertView;

			Reservation item = getItem(position);
			view.setText(format.format(item.getDatestamp()));
			// Cells are neither focusable nor clickable, so the tap reaches the grid and its
			// onItemClick listener.
			view.setFocusable(false);
			view.setClickable(false);
			return convertView;
		}
	}

	/**
	 * When the reservation is locked for a particular time,
	 * forward the user on to a login page if necessary,
	 * then to the final confirmation page where they see their information filled out,
	 * and they can make the request to OpenTable.
	 */
	@Override
	public void onSuccess(Reservation lockedReservation, String token) {
		hideLoadingDialog();
		Intent forward = ConfirmReservation.intentFor(this, lockedReservation, token);
		forward = ActivityLogin.requireLoginForNextIntent(this, R.string.login_message_Reservation, forward);
		startActivity(forward);
		if (mExactMatch) {
			// behave like a modal dialog and finish ourselves.
			finish();
		}
	}

	/**
	 * mGridView is null in exact-match mode, so cancelling there finishes; with a populated grid
	 * the user stays to pick another time.
	 */
	@Override
	public void onCancel(ApiRequest<?, ?, ?> request) {
		// don't allow canceling this down to no results
		if (mGridView == null || mGridView.getCount() == 0) {
			finish();
		}
	}

	@Override
	public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
		// The helper reports the error first, then the loading dialog is hidden.
		mOpentableDialogs.onError(this, e);
		hideLoadingDialog();
	}

	@Override
	public ViewIri getIri() {
		return ViewIri.ReservationChoose;
	}

	public Map<String, Object> getAdditionalParametersForIri(IriWithCategory iri) {
		ArrayList<Reservation> reservations = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_RESERVATION_LIST_KEY);
		Map<String, Object> params = Collections.emptyMap();
		// An empty list yields an empty map; otherwise the analytics parameters come from the
		// first reservation's business id.
		if (!reservations.isEmpty()) {
            params = IriAnalytic.paramsForId(reservations.get(0).getBusinessId());
		}
		return params;
	}
}

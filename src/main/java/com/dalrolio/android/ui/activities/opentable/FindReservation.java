/*
 * Lets the user pick a date, time and party size for a table at the business passed in the
 * launching intent, then runs a FindReservationRequest and hands its results to ChooseReservation.
 * onCreate builds one GMT calendar with the starting wall-clock date and time. That value comes
 * from saved instance state, from session preferences saved within the last hour, or from a stored
 * reservation search, and the same calendar is given to both the date and time button listeners,
 * so either picker edits the value that submit sends. Pickers and error dialogs are shown through
 * showDialog ids handled in onCreateDialog and onPrepareDialog. The request reports back through
 * onSuccess or onError, and each first unlocks the screen that was locked on submit.
 */
package com.dalrolio.android.ui.activities.opentable;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.FindReservationRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.model.network.ReservationSearchParams;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.IntervalTimePickerDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.client.HttpClient;

public class FindReservation extends YelpActivity implements FindReservationRequest.Callback {

    /**
     * Step in minutes, used both when moving a past target time forward in getTargetTime and as
     * the minute interval passed to the time picker dialog.
     */
    public static final int MINUTE_INTERVAL = 30;

    /**
     * Key for the business extra stored by intentFor and read back in getTargetTime, on submit and
     * for analytics parameters.
     */
    private static final String INTENT_EXTRA_BUSINESS_KEY = FindReservation.class.getName() + ".business.key";
    private static final String SAVED_INSTANCE_KEY_PARTY = "party";
    /**
     * Also reused as the preference key for the moment session prefs were last saved, which
     * getSessionPreferences checks for expiry.
     */
    private static final String SAVED_INSTANCE_KEY_TIME = "time";

    /**
     * Default of 19:00, used when no saved hour and minute exist and after stepping forward has
     * crossed into a new day.
     */
    private static final int TARGET_HOUR = 19;
    private static final int TARGET_MINUTE = 0;

    /** Normally, the default selection will be 2 people. */
    private static final int DEFAULT_PARTY_SELECTION = 1;
    /** The max selection of people that can be made. */
    private static final int PARTY_SELECTION_MAX_SIZE = 20;

    /**
     * Ids passed to showDialog and dispatched in onCreateDialog; OPEN_TABLE_SUCKAGE is also handed
     * to the OpentableDialogs constructor.
     */
    private static final int DATE_PICKER_DIALOG = 1;
    private static final int TIME_PICKER_DIALOG = 2;
    private static final int OPEN_TABLE_SUCKAGE = 4;

    private OpentableDialogs mOpenTableDialogs;

    /**
     * Single calendar shared by both button listeners as their mCalendar; it holds local
     * wall-clock fields inside a GMT calendar, not the real instant.
     */
    private Calendar mTime;

    private Button mDateButton;
    private Button mTimeButton;

    private Spinner mSeatSelector;
    private Button mSubmitButton;

    /**
     * The business extra is required, since getTargetTime, submit and analytics all read it back
     * from the intent.
     */
    public static Intent intentFor(Context context, YelpBusiness business) {
        Intent intent = new Intent(context, FindReservation.class);
        intent.putExtra(INTENT_EXTRA_BUSINESS_KEY, business);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_a_reservation_time);

        mOpenTableDialogs = new OpentableDialogs(OPEN_TABLE_SUCKAGE);

        mTime = getTargetTime(savedInstanceState);
        setupDateButton();
        setupTimeButton();
        setupSpinner(savedInstanceState);
        setupSubmit();
    }

    @Override
    protected void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
        // The time listener's calendar is the same object as the date listener's, so one millis
        // value saves both date and time; getTargetTime restores it into a GMT calendar, so the
        // fields come back unchanged.
        TimePickerButtonListener time = (TimePickerButtonListener) mTimeButton.getTag();
        icicle.putLong(SAVED_INSTANCE_KEY_TIME, time.mCalendar.getTimeInMillis());
        // Saves the spinner position, which is the party size minus one.
        icicle.putInt(SAVED_INSTANCE_KEY_PARTY, mSeatSelector.getSelectedItemPosition());
    }

    private Calendar getTargetTime(Bundle savedInstanceState) {
        // Starts as the current instant, with seconds and milliseconds cleared so the result falls
        // on a whole minute.
        Calendar myTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        myTime.clear(Calendar.MILLISECOND);
        myTime.clear(Calendar.SECOND);
        if (savedInstanceState != null) {
            // Falls back to the current time if the saved millis are missing.
            myTime.setTimeInMillis(savedInstanceState.getLong(SAVED_INSTANCE_KEY_TIME, System.currentTimeMillis()));
        } else {
            YelpBusiness business = getIntent().getParcelableExtra(INTENT_EXTRA_BUSINESS_KEY);
            TimeZone zone = business.getTimeZone();
            Calendar targetTime = Calendar.getInstance(zone);
            SharedPreferences prefs = getSessionPreferences();
            targetTime.clear(Calendar.MILLISECOND);
            targetTime.clear(Calendar.SECOND);
            // Saved hour and minute apply only if prefs were saved within the last hour, because
            // getSessionPreferences clears older ones; otherwise the default 19:00 is used.
            targetTime.set(Calendar.HOUR_OF_DAY, prefs.getInt(HOUR, TARGET_HOUR));
            targetTime.set(Calendar.MINUTE, prefs.getInt(MINUTE, TARGET_MINUTE));
            // The saved year and day are compared together, so a saved date never pulls the target
            // before today. An absent pref reads 0, which always loses to the current date.
            int savedYear = prefs.getInt(YEAR, 0);
            int savedDay = prefs.getInt(DATE, 0);
            // For example, in the current year a saved day 120 beats today's day 100, so day 120
            // is used; a saved day 90 loses and today is used.
            boolean useSaved = savedYear > myTime.get(Calendar.YEAR)
                    || (savedYear == myTime.get(Calendar.YEAR) && savedDay > myTime.get(Calendar.DAY_OF_YEAR));
            targetTime.set(Calendar.DAY_OF_YEAR, useSaved ? savedDay : myTime.get(Calendar.DAY_OF_YEAR));
            targetTime.set(Calendar.YEAR, useSaved ? savedYear : myTime.get(Calendar.YEAR));

            // If we have prefs, then we may be in the past. Step forward until the time is after now.
            int date = targetTime.get(Calendar.DAY_OF_YEAR);
            // Example: a target of 19:00 with now at 19:10 takes one step to 19:30; with now at
            // 23:50 it steps to 00:00 on the next day, which the check below resets to 19:00 on
            // that day.
            while (myTime.after(targetTime)) {
                targetTime.add(Calendar.MINUTE, MINUTE_INTERVAL);
            }
            // Stepping forward crossed a day boundary, so fall back to the default time on the new day.
            if (date < targetTime.get(Calendar.DAY_OF_YEAR)) {
                targetTime.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
                targetTime.set(Calendar.MINUTE, TARGET_MINUTE);
            }

            // A reservation link's search, when one was made, gives the date and time instead.
            ReservationSearchParams search = AppData.instance().getReservationSearchStore().getSearchParams();
            if (search != null) {
                // The search date is set as an instant and read back in the device's default zone,
                // so the fields copied below are that zone's wall time rather than the business's.
                targetTime.setTimeZone(TimeZone.getDefault());
                targetTime.setTime(search.getDate());
            }

            // Copy the target's local date and time fields into a GMT calendar.
            myTime.clear();
            myTime.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Because clear() ran first, seconds and milliseconds stay zero, and the result's
            // instant differs from targetTime's by the zone offset.
            myTime.set(targetTime.get(Calendar.YEAR),
                    targetTime.get(Calendar.MONTH),
                    targetTime.get(Calendar.DAY_OF_MONTH),
                    targetTime.get(Calendar.HOUR_OF_DAY),
                    targetTime.get(Calendar.MINUTE));
        }
        return myTime;
    }

    private void setupSubmit() {
        mSubmitButton = (Button) findViewById(R.id.submit_button);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The date listener's calendar also carries the time picker's edits, since both
                // listeners share mTime.
                DatePickerButtonListener date = (DatePickerButtonListener) mDateButton.getTag();
                Context c = v.getContext();
                HttpClient client = AppData.from(c).getHttpClient();
                // Spinner positions are zero-based, so position 0 means a party of one.
                int partySize = mSeatSelector.getSelectedItemPosition() + 1;

                YelpBusiness business = getIntent().getParcelableExtra(INTENT_EXTRA_BUSINESS_KEY);

                // Saved before the request runs, so the chosen date and time are offered again if
                // the screen is reopened within the hour, whatever the request's outcome.
                saveSessionPreferences(date.mCalendar);
                FindReservationRequest request = new FindReservationRequest(
                        client, FindReservation.this, business, date.mCalendar, partySize);
                request.execute();
                // The screen stays locked until onSuccess or onError calls unlockScreen.
                getHelper().lockScreen(request);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        // Android calls this only the first time an id is shown and reuses the dialog afterwards,
        // so each picker starts from the calendar as it was at that first showing.
        switch (id) {
            case DATE_PICKER_DIALOG:
                dialog = showDatePicker();
                break;

            case TIME_PICKER_DIALOG:
                dialog = showTimePicker();
                break;

            case OPEN_TABLE_SUCKAGE:
                dialog = mOpenTableDialogs.onCreateDialog(this);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        // Only the OPEN_TABLE_SUCKAGE dialog is prepared again before each showing; the pickers
        // are not.
        switch (id) {
            case OPEN_TABLE_SUCKAGE:
                mOpenTableDialogs.onPrepareDialog(this, dialog);
                break;

            default:
                super.onPrepareDialog(id, dialog);
        }
    }

    private void setupDateButton() {
        mDateButton = (Button) findViewById(R.id.date_selection);
        DatePickerButtonListener listener = new DatePickerButtonListener(this, mTime);
        mDateButton.setTag(listener);
        // Sets the label from the starting calendar before any pick is made.
        listener.updateDateButton();
        mDateButton.setOnClickListener(listener);
    }

    private void setupTimeButton() {
        mTimeButton = (Button) findViewById(R.id.time_selection);
        TimePickerButtonListener listener = new TimePickerButtonListener(this, mTime);
        mTimeButton.setTag(listener);
        mTimeButton.setOnClickListener(listener);
        listener.updateTimeButton();
    }

    private void setupSpinner(Bundle savedInstance) {
        mSeatSelector = (Spinner) findViewById(R.id.party_size);

        // Entry i is the label for a party of i + 1, so positions map to party sizes 1 to 20.
        String[] array =  new String[PARTY_SELECTION_MAX_SIZE];
        for(int i = 0; i < PARTY_SELECTION_MAX_SIZE; i++) {
            array[i] = getResources().getQuantityString(R.plurals.opentable_party_size, i + 1, i + 1);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                array);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSeatSelector.setAdapter(adapter);

        // Precedence is saved instance state, then a stored search, then the default. Example: a
        // search for 25 people gives min(25, 20) - 1 = 19, the position labelled 20.
        int selected = DEFAULT_PARTY_SELECTION;
        ReservationSearchParams search = AppData.instance().getReservationSearchStore().getSearchParams();
        if (savedInstance != null) {
            selected = savedInstance.getInt(SAVED_INSTANCE_KEY_PARTY, selected);
        } else if (search != null) {
            selected = Math.min(search.getPartySize(), PARTY_SELECTION_MAX_SIZE) - 1;
        }
        mSeatSelector.setSelection(selected);
    }

    private Dialog showDatePicker() {
        DatePickerButtonListener listener = (DatePickerButtonListener) mDateButton.getTag();
        // Opens on the date held by the shared calendar; the listener receives the pick in
        // onDateSet.
        return new DatePickerDialog(this,
                listener,
                listener.mCalendar.get(Calendar.YEAR),
                listener.mCalendar.get(Calendar.MONTH),
                listener.mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private SharedPreferences getSessionPreferences() {
        SharedPreferences prefs = getSharedPreferences(OPEN_TABLE_SESSION_PREFS, MODE_PRIVATE);
        // Prefs expire one hour after they were last saved: with a save time t they are kept only
        // while now is at most t plus an hour. An absent save time reads 0, so the check is true
        // and the already empty prefs are cleared.
        if (prefs.getLong(SAVED_INSTANCE_KEY_TIME, 0) + DateUtils.HOUR_IN_MILLIS < System.currentTimeMillis()) {
            prefs.edit().clear().commit();
            prefs = getSharedPreferences(OPEN_TABLE_SESSION_PREFS, MODE_PRIVATE);
        }
        return prefs;
    }

    private void saveSessionPreferences(Calendar time) {
        SharedPreferences.Editor editor = getSharedPreferences(
                OPEN_TABLE_SESSION_PREFS, MODE_PRIVATE).edit();
        // Stores the moment of saving, not the reservation time, so expiry counts from the last
        // submit.
        editor.putLong(SAVED_INSTANCE_KEY_TIME, System.currentTimeMillis());
        editor.putInt(HOUR, time.get(Calendar.HOUR_OF_DAY));
        editor.putInt(MINUTE, time.get(Calendar.MINUTE));
        // Day of year and year together identify the date, matching how getTargetTime compares
        // them.
        editor.putInt(DATE, time.get(Calendar.DAY_OF_YEAR));
        editor.putInt(YEAR, time.get(Calendar.YEAR));
        editor.commit();
    }

    private static final String OPEN_TABLE_SESSION_PREFS = "OpenTableSessionPrefs";
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";

    private static final String DATE = "date";
    private static final String YEAR = "year";

    private Dialog showTimePicker() {
        TimePickerButtonListener listener = (TimePickerButtonListener) mTimeButton.getTag();
        Calendar cal = listener.mCalendar;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Passes the shared MINUTE_INTERVAL so the picker uses the same minute step as
        // getTargetTime.
        return new IntervalTimePickerDialog(this, listener, hour, minute, false, MINUTE_INTERVAL);
    }

    /**
     * Opens the date picker on click, writes the picked date into the shared calendar, then
     * refreshes the date button's text.
     */
    private static final class DatePickerButtonListener implements View.OnClickListener,
                                                                DatePickerDialog.OnDateSetListener {
        final FindReservation mActivity;
        final DateFormat mFormat;
        Calendar mCalendar;

        public DatePickerButtonListener(FindReservation reservation, Calendar time) {
            mActivity = reservation;
            mCalendar = time;
            mFormat = Reservation.getDatestampForDisplay(
                    mActivity.getString(R.string.opentable_dateformat_findreservation_date));
        }

        public void onClick(View v) {
            mActivity.showDialog(DATE_PICKER_DIALOG);
        }

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                             int dayOfMonth) {
            Calendar cal = mCalendar;
            // DatePicker months are zero-based like Calendar.MONTH, so they are set directly; hour
            // and minute are left as they were.
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDateButton();
        }

        public void updateDateButton() {
            Date date = mCalendar.getTime();
            mActivity.mDateButton.setText(mFormat.format(date));
        }
    }

    /**
     * Counterpart of the date listener for the time button, working on the same shared calendar.
     */
    private static final class TimePickerButtonListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
        private final FindReservation mActivity;
        final DateFormat mFormat;
        Calendar mCalendar;

        public TimePickerButtonListener(FindReservation reservationActivity, Calendar time) {
            mActivity = reservationActivity;
            mCalendar = time;
            mFormat = Reservation.getDatestampForDisplay(
                    mActivity.getString(R.string.opentable_timeformat_timebutton));
        }

        public void onClick(View v) {
            mActivity.showDialog(TIME_PICKER_DIALOG);
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Only hour and minute change, so a date picked earlier is kept.
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minute);
            updateTimeButton();
        }

        public void updateTimeButton() {
            Button time = mActivity.mTimeButton;
            time.setText(mFormat.format(mCalendar.getTime()));
        }
    }

    /**
     * Called by FindReservationRequest on success; passes the searched time and the results on to
     * ChooseReservation.
     */
    public void onSuccess(Date time, ArrayList<Reservation> results) {
        getHelper().unlockScreen();
        Intent intent = ChooseReservation.intentFor(this, time, results);
        startActivity(intent);
    }

    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        getHelper().unlockScreen();

        // Non-API errors always show a toast; API errors go first to mOpenTableDialogs.onError,
        // and a toast shows only when that returns false.
        if ( !(error instanceof ApiException) ) {
            Toast.makeText(this, error.getMessage(this), Toast.LENGTH_SHORT).show();
        } else {
            ApiException exception = (ApiException) error;

            if ( !mOpenTableDialogs.onError(this, exception) ) {
                Toast.makeText(this, error.getMessage(this), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.ReservationFind;
    }

    /**
     * Adds the id of the business from the launching intent to this screen's analytics events.
     */
    public Map<String, Object> getAdditionalParametersForIri(IriWithCategory iri) {
        YelpBusiness business = getIntent().getParcelableExtra(INTENT_EXTRA_BUSINESS_KEY);
        return IriAnalytic.paramsForId(business.getId());
    }
}

/*
 * Keeps the reservation search state (party size and one Calendar holding both date and time) and
 * pushes it into a ReservationSearchView. newInstance fills the arguments from the stored
 * preference reservation. onCreate then reads that state from the saved bundle or the arguments
 * and reattaches the listeners of any picker dialogs that are still open. Button taps in the view
 * come back through widgetListener, which opens a picker dialog. The dialog's listener writes the
 * picked value into the fields and the view. setSearchView and onCreate may run in either order,
 * because each calls updateViews once data and view both exist.
 */
package com.dalrolio.android.ui.activities.search.vertical;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.datetime.DateTimeUtils;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.reservations.ReservationUtils;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.dialogs.DatePickerDialogFragment;
import com.dalrolio.android.ui.dialogs.NumberPickerDialogFragment;
import com.dalrolio.android.ui.dialogs.TimePickerDialogFragment;
import com.dalrolio.android.util.StringUtils;

import java.util.Calendar;

/**
 * Controller for the Reservation Search vertical tab. It is responsible for managing the ReservationSearchView
 * as well as cases where the Activity needs to take action with regards to this View's data.
 */
public class ReservationSearchController extends YelpFragment {

    /**
     * Null until setSearchView is called, and updateViews skips all view updates while it is null.
     */
    private ReservationSearchView searchView;

    private int partySize;
    /**
     * Used for both the date button and the time button, so a picked date or time replaces this
     * whole Calendar.
     */
    private Calendar reservationDate;
    /**
     * Text already pluralised for the party button: it is derived from partySize in onCreate and
     * replaced by the dialog's own text when a new size is picked.
     */
    private String partySizeText;
    private Reservation reservation;

    /**
     * buildArguments is called on the new instance before it is attached, so the stored or default
     * reservation is read once, when the controller is created.
     */
    public static ReservationSearchController newInstance() {
        ReservationSearchController controller = new ReservationSearchController();
        controller.setArguments(controller.buildArguments());
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any picker dialog restored by the fragment manager still refers to the listener of the
        // old controller instance. Looking it up by the same tag used in show() routes its result
        // to this instance instead.
        super.onCreate(savedInstanceState);
        // Reconnect to any dialogs on Activity re-create
        NumberPickerDialogFragment numberDialog = (NumberPickerDialogFragment) getFragmentManager().findFragmentByTag(
                "NumberPickerDialogFragment");
        if (numberDialog != null) {
            numberDialog.setListener(partyPickerListener);
        }
        DatePickerDialogFragment dateDialog = (DatePickerDialogFragment) getFragmentManager().findFragmentByTag(
                "DatePickerDialogFragment");
        if (dateDialog != null) {
            dateDialog.setDateSelectedListener(datePickerListener);
        }
        TimePickerDialogFragment timeDialog = (TimePickerDialogFragment) getFragmentManager().findFragmentByTag(
                "TimePickerDialogFragment");
        if (timeDialog != null) {
            timeDialog.setTimeSelectedListener(timePickerListener);
        }

        // A date already set by applyReservation before onCreate is kept. Otherwise saved state
        // takes precedence over the creation arguments.
        if (reservationDate == null) {
            if (savedInstanceState != null) {
                partySize = savedInstanceState.getInt(SAVED_PARTY_SIZE);
                reservationDate = (Calendar) savedInstanceState.getSerializable(SAVED_RESERVATION_TIME);
            } else {
                // Set up initial data
                Bundle arguments = getArguments();
                partySize = arguments.getInt(PARTY_SIZE);
                reservationDate = (Calendar) arguments.getSerializable(RESERVATION_TIME);
            }
        }
        // Recomputed on every create, so after a restore the button text follows partySize rather
        // than the dialog's last text.
        partySizeText = StringUtils.getQuantityString(getActivity(), R.plurals.people, partySize);

        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under keys separate from the argument keys, so a restore never reads the creation
        // defaults by mistake.
        outState.putInt(SAVED_PARTY_SIZE, partySize);
        outState.putSerializable(SAVED_RESERVATION_TIME, reservationDate);
    }

    private static final String PARTY_SIZE = "party_size";
    private static final String RESERVATION_TIME = "reservation_time";

    /**
     * Picks the reservation to start from: the one stored in preferences, or a default for two
     * people when none is stored. A stored time that is already in the past is moved forward to
     * the slot from DateTimeUtils.getNextTimeSlot. The time is then wrapped in a new Calendar for
     * the arguments.
     */
    public Bundle buildArguments() {
        // Store the default reservation
        reservation = AppData.getInstance().getPreferences().getReservation();

        if (reservation != null) {
            // If the stored reservation's time has passed, reset it
            Calendar c = Calendar.getInstance();
            // Compares against the current moment. For example, a stored time of an hour ago is
            // moved forward, but one in five minutes is kept.
            if (reservation.getTime().before(c.getTime())) {
                // Changes the Date held by the reservation in place, so the value put into args
                // below already carries the new time.
                reservation.getTime().setTime(DateTimeUtils.getNextTimeSlot(c, 15, 19, 23).getTimeInMillis());
            }
        } else {
            createDefaultReservation();
        }

        Bundle args = new Bundle();
        args.putInt(PARTY_SIZE, reservation.getPartySize());
        Calendar cal = Calendar.getInstance();
        cal.setTime(reservation.getTime());
        args.putSerializable(RESERVATION_TIME, cal);
        return args;
    }

    /**
     * Builds a reservation from the current selection and stores it in the preferences
     */
    public void saveReservation() {
        // Also replaces the reservation field, so later reads see the last saved selection.
        reservation = buildReservation();
        if (reservation != null) {
            AppData.getInstance().getPreferences().setReservation(reservation);
        }
    }

    private static final String SAVED_PARTY_SIZE = "saved_party_size";
    private static final String SAVED_RESERVATION_TIME = "saved_reservation_time";

    private ReservationSearchView.ReservationSearchListener widgetListener =
            new ReservationSearchView.ReservationSearchListener() {

                @Override
                public void onPartyPickerRequested() {
                    // Opened with the current partySize so the picker starts on the present value.
                    NumberPickerDialogFragment dialogFragment = NumberPickerDialogFragment.newInstance(
                            partySize, 1, 20, R.plurals.people);
                    dialogFragment.setListener(partyPickerListener);
                    dialogFragment.show(getActivity().getSupportFragmentManager(),
                            "NumberPickerDialogFragment");
                }

                @Override
                public void onDatePickerRequested() {
                    DatePickerDialogFragment datePickerDialog =
                            DatePickerDialogFragment.newInstance(reservationDate, null);
                    datePickerDialog.setDateSelectedListener(datePickerListener);
                    datePickerDialog.show(getFragmentManager(), "DatePickerDialogFragment");
                }

                @Override
                public void onTimePickerRequested() {
                    // The picker is seeded with reservationDate, so it starts from the current
                    // selection.
                    TimePickerDialogFragment timeDialog = TimePickerDialogFragment.newInstance(15, reservationDate);
                    timeDialog.setTimeSelectedListener(timePickerListener);
                    timeDialog.show(getFragmentManager(), "TimePickerDialogFragment");
                }
            };

    private NumberPickerDialogFragment.ValueListener partyPickerListener =
            new NumberPickerDialogFragment.ValueListener() {
                @Override
                public void onValueSelected(String pluralName, int value) {
                    // The dialog supplies the pluralised label together with the number, so no
                    // plural lookup is needed here.
                    partySize = value;
                    partySizeText = pluralName;
                    searchView.setReservationPartyPickerText(partySizeText);
                }
            };

    private DatePickerDialogFragment.DateSelectedListener datePickerListener =
            new DatePickerDialogFragment.DateSelectedListener() {
                @Override
                public void onDateSelected(Calendar date) {
                    // The date picker returns a whole Calendar, and it becomes the shared
                    // date-and-time value.
                    reservationDate = date;
                    searchView.setDateText(reservationDate);
                }
            };

    private TimePickerDialogFragment.TimeSelectedListener timePickerListener =
            new TimePickerDialogFragment.TimeSelectedListener() {
        @Override
        public void onTimeSelected(Calendar selectedTime) {
            // Replaces the same Calendar the date picker writes, so the date and time buttons are
            // both formatted from the last value picked.
            reservationDate = selectedTime;
            searchView.setTimeText(reservationDate);
        }
    };

    private void createDefaultReservation() {
        // Create a default reservation for 2 people
        reservation = new Reservation(2, ReservationUtils.getDefaultReservationTime());
    }

    /**
     * Builds a reservation based on the search view contents.
     *
     * @return reservation
     */
    public Reservation buildReservation() {
        // Reads reservationDate directly, so it needs onCreate or applyReservation to have set it
        // first.
        return new Reservation(partySize, reservationDate.getTime());
    }

    /**
     * Applies the data contained in a reservation to this controller's party size and date
     *
     * @param reservation reservation to apply
     */
    public void applyReservation(Reservation reservation) {
        // Builds a fresh Calendar in the app's locale instead of reusing the caller's object. Only
        // the fields change here, and partySizeText and the view are left as they are.
        reservationDate = Calendar.getInstance(AppData.getInstance().getLocaleSettings().getLocale());
        reservationDate.setTime(reservation.getTime());
        partySize = reservation.getPartySize();
    }

    public void setSearchView(ReservationSearchView searchView) {
        this.searchView = searchView;
        // Transfer any pending data to the views
        this.searchView.setWidgetListener(widgetListener);
        // A non-null date shows that onCreate or applyReservation has already filled the state.
        if (reservationDate != null) {
            // This is the easiest way to check that our data has been set
            updateViews();
        }
    }

    private void updateViews() {
        // Sets all three buttons at once. The date and time come from the same Calendar, so both
        // labels always agree.
        if (searchView != null) {
            searchView.setReservationPartyPickerText(partySizeText);
            searchView.setDateText(reservationDate);
            searchView.setTimeText(reservationDate);
        }
    }
}

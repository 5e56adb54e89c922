/*
 * Horizontal row of three buttons: party size, date and time. The buttons do nothing themselves.
 * Each tap is forwarded to the single ReservationSearchListener, if one is set, and the controller
 * then writes the chosen values back through the setText methods. Dates are formatted with a
 * pattern localised to the app's locale.
 */
package com.dalrolio.android.ui.activities.search.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.datetime.DateTimeUtils;
import com.dalrolio.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * View for displaying the reservations search tab, with a party size picker and a date and time picker.
 */
public class ReservationSearchView extends LinearLayout {

    /**
     * Built once in initViews, so a later change to the app locale is not picked up by a view that
     * already exists.
     */
    private DateFormat dateFormat;
    /**
     * DateFormat.getTimeInstance without a locale formats with the default JVM locale, not the app
     * locale used for dateFormat.
     */
    private DateFormat timeFormat;
    private Button partyPickerButton;
    private Button dateButton, timeButton;
    /**
     * Until this is set, all three buttons ignore taps.
     */
    private ReservationSearchListener widgetListener;

    /**
     * Callbacks for each button. The view only reports the request and leaves opening pickers and
     * storing values to the implementer.
     */
    public interface ReservationSearchListener {
        void onPartyPickerRequested();

        void onDatePickerRequested();

        void onTimePickerRequested();
    }

    /**
     * All constructors chain to the three-argument one, so initViews runs exactly once.
     */
    public ReservationSearchView(Context context) {
        this(context, null);
    }

    public ReservationSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setWidgetListener(ReservationSearchListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    public void setReservationPartyPickerText(String text) {
        partyPickerButton.setText(text);
    }

    /**
     * Formats only the day part of the Calendar, for example a weekday, month and day of month,
     * using the pattern set up in initViews.
     */
    public void setDateText(Calendar date) {
        dateButton.setText(dateFormat.format(date.getTime()));
    }

    /**
     * Takes the same kind of Calendar as setDateText but shows only its time, in the short style.
     */
    public void setTimeText(Calendar time) {
        timeButton.setText(timeFormat.format(time.getTime()));
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        Locale locale = AppData.getInstance().getLocaleSettings().getLocale();
        // The base pattern is adjusted to the locale's field order by DateTimeUtils before
        // SimpleDateFormat uses it.
        String datePattern = DateTimeUtils.getLocalizedPattern("EEE MMM dd", locale);
        dateFormat = new SimpleDateFormat(datePattern, locale);
        timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
        // Inflated into this layout itself, so the button ids below are looked up among this
        // view's own children.
        inflate(getContext(), R.layout.reservation_search, this);
        partyPickerButton = (Button) findViewById(R.id.reservation_party_picker);
        partyPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time rather than at setup, so a listener set after construction
                // still receives the taps.
                if (widgetListener != null) {
                    widgetListener.onPartyPickerRequested();
                }
            }
        });
        dateButton = (Button) findViewById(R.id.reservation_date_picker);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetListener != null) {
                    widgetListener.onDatePickerRequested();
                }
            }
        });
        timeButton = (Button) findViewById(R.id.reservation_time_picker);
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetListener != null) {
                    widgetListener.onTimePickerRequested();
                }
            }
        });
    }
}

package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class OrderingMenuHours extends OperatingHoursBase {
    public static final Parcelable.Creator<OrderingMenuHours> CREATOR = new Parcelable.Creator<OrderingMenuHours>() {
        @Override
        public OrderingMenuHours[] newArray(final int size) {
            return new OrderingMenuHours[size];
        }

        @Override
        public OrderingMenuHours createFromParcel(final Parcel in) {
            OrderingMenuHours orderingMenuHours = new OrderingMenuHours();
            orderingMenuHours.readFromParcel(in);
            return orderingMenuHours;
        }
    };

    private OrderingMenuHours() {
    }

    public OrderingMenuHours(Day day, String open, String close) {
        super(day, open, close);
    }

    /**
     * This function takes in a TimeZone ID String and returns the Calendar object of menu opening time
     * for the day of week as set in day. The calendar has the same day of week as day, within the current week.
     * @param timeZoneId the TimeZone ID of the business's location
     * @return Calendar object for opening time on {day} of the current week, or null if the time can't be parsed
     */
    public final Calendar getOpenCalendar(final String timeZoneId) {
        // Any exception, including an unparseable or null open time or a null day, makes this
        // return null instead of throwing.
        try {
            // Locale.US keeps digit parsing independent of the device locale. The pattern needs
            // the full "HH:mm:ss" form, for example "18:30:00".
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // The formatter and both calendars share the business time zone, so the hour read back
            // is the wall-clock hour that was parsed. For "18:30:00" that is HOUR_OF_DAY 18 and
            // MINUTE 30.
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            // this object stores the time from the service call, since it has a different format
            Calendar mTempCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            mTempCalendar.setTime(dateFormat.parse(openTime));
            Calendar mOpenCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            // Only day of week, hour and minute are set. The week, the seconds and the
            // milliseconds stay as in the current time.
            mOpenCal.set(Calendar.DAY_OF_WEEK, day.toIntDay());
            mOpenCal.set(Calendar.HOUR_OF_DAY, mTempCalendar.get(Calendar.HOUR_OF_DAY));
            mOpenCal.set(Calendar.MINUTE, mTempCalendar.get(Calendar.MINUTE));

            return mOpenCal;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * This function takes in a TimeZone ID String and returns the Calendar object of menu closing time
     * for the day of week as set in day. The calendar has the same day of week as day, within the current week;
     * a closing time before the opening time is moved to the next day.
     * @param timeZoneId the TimeZone ID of the business's location
     * @return Calendar object for closing time on {day} of the current week, or null if the time can't be parsed
     */
    public final Calendar getCloseCalendar(final String timeZoneId) {
        // Any exception, including an unparseable or null close time, makes this return null.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            // this object stores the time from the service call, since it has a different format
            Calendar mTempCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            mTempCalendar.setTime(dateFormat.parse(closeTime));
            Calendar mCloseCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            mCloseCal.set(Calendar.DAY_OF_WEEK, day.toIntDay());
            mCloseCal.set(Calendar.HOUR_OF_DAY, mTempCalendar.get(Calendar.HOUR_OF_DAY));
            mCloseCal.set(Calendar.MINUTE, mTempCalendar.get(Calendar.MINUTE));

            // This handles hours that run past midnight. For open 18:00 and close 02:00, the close
            // calendar is moved to the next day. If the open calendar is null, before() returns
            // false and the close calendar is left unmoved.
            if (mCloseCal.before(getOpenCalendar(timeZoneId))) {
                // This adds one whole day and carries into the next week, so Saturday becomes
                // Sunday.
                mCloseCal.add(Calendar.DAY_OF_WEEK, 1);
            }

            return mCloseCal;
        } catch (Exception e) {
        }
        return null;
    }

    public enum Day {
        MONDAY("monday"),
        TUESDAY("tuesday"),
        WEDNESDAY("wednesday"),
        THURSDAY("thursday"),
        FRIDAY("friday"),
        SATURDAY("saturday"),
        SUNDAY("sunday");

        public String apiString;

        Day(String str) {
            apiString = str;
        }

        /**
         * The match is exact and case-sensitive against the lowercase API strings. Unknown or null
         * input returns null.
         */
        public static Day fromApiString(String input) {
            for (Day d : values()) {
                if (d.apiString.equals(input)) {
                    return d;
                }
            }
            return null;
        }

        /**
         * This maps to the java.util.Calendar day constants, where SUNDAY is 1 and SATURDAY is 7.
         * Every constant is covered, so -1 is never returned.
         */
        public final int toIntDay() {
            int calendarDay = -1;
            switch (this){
                case MONDAY:
                    calendarDay = Calendar.MONDAY;
                    break;
                case TUESDAY:
                    calendarDay = Calendar.TUESDAY;
                    break;
                case WEDNESDAY:
                    calendarDay = Calendar.WEDNESDAY;
                    break;
                case THURSDAY:
                    calendarDay = Calendar.THURSDAY;
                    break;
                case FRIDAY:
                    calendarDay = Calendar.FRIDAY;
                    break;
                case SATURDAY:
                    calendarDay = Calendar.SATURDAY;
                    break;
                case SUNDAY:
                    calendarDay = Calendar.SUNDAY;
                    break;
            }
            return calendarDay;
        }
    }
}

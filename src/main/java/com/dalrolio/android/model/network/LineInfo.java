package com.dalrolio.android.model.network;

/**
 * A place in a waitlist line: the reservation form Reservation.CREATOR builds for the
 * restaurant_waitlist vertical.
 */
public class LineInfo extends Reservation {
}

package com.dalrolio.android.model.reservations.network;

/**
 * The reservations a business takes, as the popular dishes screen keeps them for its sticky bar.
 */
public class ReservationInfo {
}

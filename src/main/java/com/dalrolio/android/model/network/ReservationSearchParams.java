package com.dalrolio.android.model.network;

import java.util.Date;

/**
 * A reservation search: the party size and the date and time asked for.
 */
public class ReservationSearchParams {
    private final int partySize;
    private final Date date;

    public ReservationSearchParams(int partySize, Date date) {
        this.partySize = partySize;
        this.date = date;
    }

    public int getPartySize() {
        return partySize;
    }

    public Date getDate() {
        return date;
    }
}

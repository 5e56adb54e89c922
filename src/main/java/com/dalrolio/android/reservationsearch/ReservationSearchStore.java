package com.dalrolio.android.reservationsearch;

import com.dalrolio.android.model.network.ReservationSearchParams;

/**
 * The reservation search the user is making (a reservation link's party size and time), which the
 * reservation screens start from.
 */
public class ReservationSearchStore {
    private ReservationSearchParams searchParams;

    public synchronized ReservationSearchParams getSearchParams() {
        return searchParams;
    }

    public synchronized void setSearchParams(ReservationSearchParams searchParams) {
        this.searchParams = searchParams;
    }
}

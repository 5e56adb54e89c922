package com.dalrolio.android.model.app;

import com.dalrolio.android.model.network.YelpCheckIn;

/**
 * The answer to a posted check-in: the check-in the server made.
 */
public class CheckInResponse {
    private final YelpCheckIn checkIn;

    public CheckInResponse(YelpCheckIn checkIn) {
        this.checkIn = checkIn;
    }

    public YelpCheckIn getCheckIn() {
        return checkIn;
    }
}

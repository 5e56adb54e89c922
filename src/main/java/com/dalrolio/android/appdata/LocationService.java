package com.dalrolio.android.appdata;

import android.location.Location;
import android.os.SystemClock;

import com.dalrolio.android.common.ResultPair;

public abstract class LocationService implements StateBroadcastReceiver.StateListener {
    protected long lastUpdateTime;

    /**
     * Uses elapsedRealtime, which keeps counting through deep sleep and is not changed by
     * wall-clock changes.
     */
    protected LocationService() {
        lastUpdateTime = SystemClock.elapsedRealtime();
    }


    public final void updateLastUpdateTime() {
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    public enum AccuracyUnit {
        MILES,
        METERS,
    }

    public enum Accuracies {
        FINE(50),
        MEDIUM(200),
        MEDIUM_KM(1000),
        COARSE(3000),
        UNKNOWN(-1),
        ;
        private final int meters;

        Accuracies(int meters) {
            this.meters = meters;
        }

        public final int getMeters() {
            return meters;
        }

        public final boolean satisfies(Location location) {
            // UNKNOWN accepts any location, even null.
            if (equals(Accuracies.UNKNOWN)) {
                return true;
            }
            // Needs a reported accuracy radius no larger than the bound; a location without
            // accuracy always fails. For example, MEDIUM accepts 150 m and rejects 250 m.
            return location != null && location.hasAccuracy() && getMeters() >= location.getAccuracy();
        }
    }

    public enum Recentness {
        /**
         * Each constant is stored in seconds; getMillis multiplies by 1000, so MINUTE_5 is 300 s,
         * or 300000 ms.
         */
        MINUTE(60),
        MINUTE_5(5 * 60),
        MINUTE_15(15 * 60),
        HOUR(60 * 60),
        DAY(24 * 60 * 60),
        ;

        private final long secs;

        Recentness(long seconds) {
            this.secs = seconds;
        }
        
        public final long getMillis() {
            return secs * 1000;
        }

        public final boolean satisfies(Location location) {
            // The bound is strict: a location exactly as old as the limit fails. A null location
            // also fails.
            return location != null && getMillis() > getOldness(location.getElapsedRealtimeNanos());
        }

        /**
         * Age in milliseconds, found from two elapsedRealtimeNanos readings divided by 1000000. A
         * fix made 90 s ago gives 90000.
         */
        static long getOldness(long elapsedRealtimeNanos) {
            return (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos)/1000000;
        }
    }

    /**
     * Helper method that returns whether or not a given location is considered "fresh" with regard
     * to an accuracy and recentness criteria.
     *
     * @param accuracy The acceptable accuracy bound
     * @param recentness The acceptable recentness bound
     * @param location The location to test
     * @return true if location falls inside the accuracy/recentness boundaries, false otherwise
     */
    protected static Boolean isFresh(Accuracies accuracy, Recentness recentness, Location location) {
        // Both bounds must hold; when accuracy is UNKNOWN the location still has to be recent
        // enough.
        return accuracy.satisfies(location) && recentness.satisfies(location);
    }

    /**
     * A listener to receive location updates as they are recieved
     */
    public static interface LocationListener {
        void onLocation(Location location, boolean isFresh);

        boolean isCancelled();
    }

    /**
     * Exception indicating that no location providers are enabled
     */
    public static final class NoProviderException extends Exception {

        private static final long serialVersionUID = 1L;

        @Override
        public final String getMessage() {
            return "No location providers enabled!";
        }
    }

    public abstract void requestLocation(Accuracies accuracy,
                                         Recentness recentness,
                                         LocationListener listener);
    public abstract void requestLocation(Accuracies accuracy,
                                         Recentness recentness,
                                         LocationListener listener,
                                         long timeoutMillis);

    public abstract void addListener(LocationListener listener);

    /**
     * Stops every update to the listener: as a standing listener and from its pending requests.
     */
    public abstract void removeListener(LocationListener listener);

    public abstract ResultPair<Location, Boolean> getLocation(Accuracies required,
                                                              Recentness recent)
            throws NoProviderException;

    /**
     * Returns the most recent location that has been cached.  The caller should verify that this
     * location is accurate and recent enough (see {@link #isFresh(Accuracies, Recentness, Location)}).
     *
     * @return The most recent location
     */
    public abstract Location getLastLocation();

    /** The best fix the service holds: the last one it got (null before any). */
    public Location getBestLocation() {
        return getLastLocation();
    }
    public abstract boolean isNetworkEnabled();
    public abstract boolean isGpsEnabled();

    /** Whether any location provider (network or GPS) is on. */
    public boolean isLocationServicesEnabled() {
        return isNetworkEnabled() || isGpsEnabled();
    }

    /** Ends every request for a fix still running; their listeners are told nothing more. */
    public abstract void stopUpdates();
}

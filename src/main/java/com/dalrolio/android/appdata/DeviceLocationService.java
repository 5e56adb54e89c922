package com.dalrolio.android.appdata;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.dalrolio.android.common.ResultPair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The location service of the running app, over the device's LocationManager: answers from the
 * newest fix it has seen and asks the enabled providers for a new one when that is not fresh.
 */
public class DeviceLocationService extends LocationService {
    private static final long DEFAULT_TIMEOUT_MILLIS = 30000;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private Location lastLocation;

    public DeviceLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void requestLocation(Accuracies accuracy, Recentness recentness, LocationListener listener) {
        requestLocation(accuracy, recentness, listener, DEFAULT_TIMEOUT_MILLIS);
    }

    @Override
    public void requestLocation(final Accuracies accuracy, final Recentness recentness, final LocationListener listener, long timeoutMillis) {
        Location last = getLastLocation();
        if (isFresh(accuracy, recentness, last)) {
            listener.onLocation(last, true);
            return;
        }
        new Request(accuracy, recentness, listener).start(timeoutMillis);
    }

    /**
     * One request for a fix: ends at the first fresh fix, when its listener is cancelled, or at
     * its timeout, when the newest fix seen is given, marked as not fresh.
     */
    private final class Request implements android.location.LocationListener, Runnable {
        private final Accuracies accuracy;
        private final Recentness recentness;
        private final LocationListener listener;

        Request(Accuracies accuracy, Recentness recentness, LocationListener listener) {
            this.accuracy = accuracy;
            this.recentness = recentness;
            this.listener = listener;
        }

        void start(long timeoutMillis) {
            requests.add(this);
            try {
                for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException e) {
                // Without a location permission only the cached fix can be given.
            }
            handler.postDelayed(this, timeoutMillis);
        }

        @Override
        public void onLocationChanged(Location location) {
            onNewLocation(location);
            if (listener.isCancelled() || isFresh(accuracy, recentness, location)) {
                run();
            }
        }

        @Override
        public void run() {
            end();
            if (!listener.isCancelled()) {
                Location location = getLastLocation();
                listener.onLocation(location, isFresh(accuracy, recentness, location));
            }
        }

        void end() {
            requests.remove(this);
            locationManager.removeUpdates(this);
            handler.removeCallbacks(this);
        }
    }

    private void onNewLocation(Location location) {
        lastLocation = location;
        updateLastUpdateTime();
        for (LocationListener listener : listeners) {
            if (listener.isCancelled()) {
                listeners.remove(listener);
            } else {
                listener.onLocation(location, true);
            }
        }
    }

    @Override
    public void addListener(LocationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
        for (Request request : requests) {
            if (request.listener == listener) {
                request.end();
            }
        }
    }

    @Override
    public ResultPair<Location, Boolean> getLocation(Accuracies required, Recentness recent) throws NoProviderException {
        if (!isNetworkEnabled() && !isGpsEnabled()) {
            throw new NoProviderException();
        }
        Location location = getLastLocation();
        return new ResultPair<>(location, isFresh(required, recent, location));
    }

    @Override
    public Location getLastLocation() {
        if (lastLocation == null) {
            try {
                for (String provider : locationManager.getProviders(true)) {
                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && (lastLocation == null || known.getElapsedRealtimeNanos() > lastLocation.getElapsedRealtimeNanos())) {
                        lastLocation = known;
                    }
                }
            } catch (SecurityException e) {
                // No permission: no cached fix.
            }
        }
        return lastLocation;
    }

    @Override
    public boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void stopUpdates() {
        for (Request request : requests) {
            request.end();
        }
    }
}

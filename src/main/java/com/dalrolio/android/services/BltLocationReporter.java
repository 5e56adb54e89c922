package com.dalrolio.android.services;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.R;
import com.dalrolio.android.services.backgroundlocation.ActivityRecognitionService;
import com.dalrolio.android.services.backgroundlocation.BackgroundLocationManager;
import com.dalrolio.android.services.backgroundlocation.WatchDogTimerService;
import com.dalrolio.android.services.blt.YelpActivityType;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dalrolio.android.services.blt.v2.SimpleLocationReportingBroadcastReceiver;
import com.dalrolio.android.services.job.LocationUploadV2Job;

import java.util.concurrent.TimeUnit;

/**
 * Background location tracking (BLT): on when the user opted in (the setting under
 * R.string.key_background_location); once started it follows the device's location from the fixes
 * other apps and the system ask for (the passive provider), and asks the fused location provider to
 * broadcast its own fixes to SimpleLocationReportingBroadcastReceiver, which reports them; Play services' detected
 * activity and a watchdog alarm feed it through the services of services/backgroundlocation. A fix reported to it
 * (report) is uploaded from the job queue.
 */
public class BltLocationReporter implements LocationListener, LocationReporter, BackgroundLocationManager {
    private final Context context;
    private Location lastLocation;
    private YelpActivityType activityType = YelpActivityType.NA;

    public BltLocationReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.key_background_location), false);
    }

    public void enable() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.key_background_location), true).apply();
        startTracking(context);
    }

    /**
     * Starts following the location when tracking is on and a location permission is granted.
     */
    public void startTracking(Context context) {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (!isEnabled() || locationManager == null
                || ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, this, Looper.getMainLooper());
        PendingIntent fixes = PendingIntent.getBroadcast(this.context, 0,
                new Intent(this.context, SimpleLocationReportingBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        LocationServices.getFusedLocationProviderClient(this.context).requestLocationUpdates(LocationRequest.create(), fixes);
        // the activity Play services detects tags the fixes; the watchdog's tick reports where the device last was
        ActivityRecognition.getClient(this.context).requestActivityUpdates(TimeUnit.MINUTES.toMillis(1), PendingIntent.getService(this.context, 0,
                new Intent(this.context, ActivityRecognitionService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                PendingIntent.getService(this.context, 0, new Intent(this.context, WatchDogTimerService.class), PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public void report(Location location, YelpActivityType activityType, boolean stationary) {
        LocationUploadV2Job.launchJob(location, activityType, stationary);
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        report(location, activityType, false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Whether to ask, after a sign-in, if background location goes with the account: when the
     * device may report location in the background.
     */
    public boolean shouldShowAttachDialog() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                && context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isPaused() {
        return !isEnabled();
    }

    @Override
    public void setActivityType(YelpActivityType activityType) {
        this.activityType = activityType;
    }

    /**
     * A geofence crossed: the fix that triggered it is reported, as moving when the device left the
     * fence and as stationary when it entered or stays in it.
     */
    @Override
    public void onGeofencingEvent(GeofencingEvent event) {
        if (event.hasError() || event.getTriggeringLocation() == null || isPaused()) {
            return;
        }
        lastLocation = event.getTriggeringLocation();
        report(lastLocation, activityType, event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_EXIT);
    }

    /** The watchdog's tick: no fix came since the last one, so the device is reported where it last was. */
    @Override
    public void onWatchDogTimer() {
        if (lastLocation != null && !isPaused()) {
            report(lastLocation, activityType, true);
        }
    }
}

package com.dalrolio.android.ui.activities.support;

import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpTransitionProvider;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.maps.MapView;
import com.dalrolio.android.ui.map.MapDelegate;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.ActivityStateSaver;

/**
 * Activity that hosts a Google MapView and forwards its lifecycle events to a MapDelegate.
 */
@SuppressLint("NewApi")
public abstract class YelpMapActivity extends YelpActivity implements MapSupport.MapViewListener, MapDelegate.MapListener {

    /**
     * Handle to the android map module
     */
    private MapDelegate mapDelegate;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any other lifecycle callback, so later forwards never see a null
        // delegate.
        mapDelegate = new MapDelegate(this, this);
    }

    /**
     * No yelp transition is used for this activity.
     *
     * @return the yelp transition to perform when the activity is created.
     */
    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        // Null means no Yelp transition is run on creation.
        return null;
    }

    @Override
    public void setMapView(MapView mapView) {
        // The map view is handed to the delegate, which receives the lifecycle calls below.
        mapDelegate.setMapView(mapView);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Each lifecycle callback goes to the delegate after super, in the order Android delivers
        // it.
        mapDelegate.onStart();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

        mapDelegate.onResume();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        mapDelegate.onPause();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();

        mapDelegate.onStop();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapDelegate.onDestroy();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Map state is saved first, then fields marked for ActivityStateSaver go into the same
        // bundle.
        mapDelegate.onSaveInstanceState(outState);
        ActivityStateSaver.save(this, outState);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onLowMemory()
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapDelegate.onLowMemory();
    }

    /***** Dialog Overrides - Inherits from Activity *****/

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateDialog(int, android.os.Bundle)
     */
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Dialog id 1036 needs args carrying the int under extra.services_not_available, or getInt
        // throws on null args.
        if (id == 1036) {
            return ToastUtils.createErrorDialog(this, args.getInt("extra.services_not_available"));
        }
        return super.onCreateDialog(id, args);
    }

    /**
     * Checks to see if the map is enabled for this device.
     *
     * @return true if maps are supported
     */
    protected final boolean isMapEnabled() {
        // Valid only after onCreate, because the delegate is built there.
        return mapDelegate.isMapEnabled();
    }
}

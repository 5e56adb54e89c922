package com.dalrolio.android.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.dialogs.DialogFactory;
import com.dalrolio.android.serializable.Mappable;
import com.dalrolio.android.ui.map.callbacks.MapCallback;
import com.dalrolio.android.ui.util.BusinessListAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's map of businesses: a Google map with one numbered marker per business given. A tapped
 * marker selects its business (the callback hears it, and the one selected before is unselected);
 * a tap on the map unselects. Businesses given before the map is ready get their markers once it
 * is. The hosting screen forwards its lifecycle to the map.
 */
public class YelpMap<T extends Mappable> extends FrameLayout
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        GoogleMap.InfoWindowAdapter {
    /** The zoom for a lone marker: a few streets around it. */
    public static final float DEFAULT_ZOOM = 15f;
    /** The closest zoom the map zooms to by itself when fitting its markers. */
    public static final float MAX_ZOOM = 17f;

    public MapView mapView;
    public GoogleMap googleMap;

    private final List<T> items = new ArrayList<>();
    private final Map<Marker, T> markers = new LinkedHashMap<>();
    private MapCallback<T> mapCallback;
    private BusinessListAdapter infoAdapter;
    private T selected;
    private boolean zoomPending;
    private BusinessMapPinFactory pinFactory;

    public YelpMap(Context context) {
        super(context);
    }

    public YelpMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the map inside this view with the screen's saved state; when Google Play services
     * can't draw it, the dialog factory shows how to get them.
     */
    public void initialize(Bundle savedInstanceState, DialogFactory dialogFactory) {
        if (mapView == null) {
            mapView = new MapView(getContext());
            addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mapView.onCreate(savedInstanceState);
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (status != ConnectionResult.SUCCESS && dialogFactory != null) {
            dialogFactory.showGooglePlayServicesError(status);
        }
        mapView.getMapAsync(this);
    }

    /** The same as {@link #initialize}, under the name the MVI map screens call it by. */
    public void onCreate(Bundle savedInstanceState, DialogFactory dialogFactory) {
        initialize(savedInstanceState, dialogFactory);
    }

    /** Makes the markers of the businesses added from now on (numbered 1, 2... without one). */
    public void setPinFactory(BusinessMapPinFactory pinFactory) {
        this.pinFactory = pinFactory;
    }

    public void setMapCallback(MapCallback<T> mapCallback) {
        this.mapCallback = mapCallback;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.setInfoWindowAdapter(this);
        for (T item : items) {
            addMarker(item);
        }
        if (zoomPending) {
            zoomToMarkers();
        }
    }

    /**
     * Puts a marker on the map for each business, numbered after those already on it. The adapter
     * that lists them gives the view a marker's info window shows.
     */
    public void addBusinesses(List<? extends T> businesses, BusinessListAdapter adapter) {
        infoAdapter = adapter;
        for (T business : businesses) {
            if (business.getLatLng() == null) {
                continue;
            }
            items.add(business);
            if (googleMap != null) {
                addMarker(business);
            }
        }
    }

    private void addMarker(T item) {
        Marker marker = googleMap.addMarker(pinFactory != null ? pinFactory.createPin(item, items.indexOf(item))
                : new MarkerOptions()
                .position(item.getLatLng())
                .title(String.valueOf(items.indexOf(item) + 1)));
        if (marker != null) {
            markers.put(marker, item);
        }
    }

    /** The businesses that have a marker, in the order they were added. */
    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The business selected by a marker tap, or null. */
    public T getSelected() {
        return selected;
    }

    /** Removes every marker and the selection. */
    public void clear() {
        items.clear();
        markers.clear();
        selected = null;
        zoomPending = false;
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    /**
     * Moves the camera to show every marker: a lone one at {@link #DEFAULT_ZOOM}, several within
     * their bounds, but never closer than the zooms {@link #isValidZoom} accepts. Before the map
     * is ready and laid out this waits for it.
     */
    public void zoomToMarkers() {
        if (googleMap == null || items.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            zoomPending = !items.isEmpty();
            return;
        }
        zoomPending = false;
        if (items.size() == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(items.get(0).getLatLng(), DEFAULT_ZOOM));
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (T item : items) {
            bounds.include(item.getLatLng());
        }
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), getWidth(), getHeight(), padding));
        if (!isValidZoom(googleMap.getCameraPosition().zoom)) {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(MAX_ZOOM));
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (zoomPending && googleMap != null && width > 0 && height > 0) {
            zoomToMarkers();
        }
    }

    /** Whether the map may stay at this zoom after fitting its markers: not closer than {@link #MAX_ZOOM}. */
    public boolean isValidZoom(double zoom) {
        return zoom <= MAX_ZOOM;
    }

    /** Selects the marker's business; the callback hears the unselected one first. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markers.get(marker);
        if (item == null) {
            return false;
        }
        select(item);
        return false;
    }

    /** Selects a business as a tap on its marker does. */
    public void select(T item) {
        if (selected != null && selected != item && mapCallback != null) {
            mapCallback.onBusinessUnclicked(selected);
        }
        selected = item;
        if (mapCallback != null) {
            mapCallback.onBusinessClicked(item);
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        if (selected != null) {
            T unselected = selected;
            selected = null;
            if (mapCallback != null) {
                mapCallback.onBusinessUnclicked(unselected);
            }
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /** The row the listing adapter shows for the marker's business, when it lists that business. */
    @Override
    public View getInfoContents(Marker marker) {
        T item = markers.get(marker);
        int position = -1;
        for (int i = 0; infoAdapter != null && item != null && i < infoAdapter.getCount(); i++) {
            if (item.equals(infoAdapter.getItem(i))) {
                position = i;
                break;
            }
        }
        if (infoAdapter == null || position < 0 || position >= infoAdapter.getCount()) {
            return null;
        }
        return infoAdapter.getView(position, null, this);
    }

    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}

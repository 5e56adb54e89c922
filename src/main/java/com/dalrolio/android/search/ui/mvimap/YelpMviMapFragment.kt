package com.dalrolio.android.search.ui.mvimap

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.MapView
import com.dalrolio.android.R
import com.dalrolio.android.sd0.MapHost
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.tc0.ListItem
import com.dalrolio.android.ui.map.MapHelper
import com.dalrolio.android.ui.map.YelpMap

/**
 * [YelpMviMapFragment] is meant to encapsulate the boilerplate of integrating
 * the [YelpMap] with the lifecycle of an mvi-supplied fragment.
 */
abstract class YelpMviMapFragment<T : ListItem> : LightspeedMviFragment<SearchMapAction, SearchMapEvent>(), MapHelper.Listener {
    lateinit var map: YelpMap<T>

    private val mapHelper: Lazy<MapHelper> = lazy { MapHelper(activity, this) }

    override fun onMapInitialized(mapView: MapView) {
        // no-op
    }

    /**
     * Binds the map as a [YelpMap] from a view.
     *
     * @param view to use to bind [YelpMap]
     */
    fun bindMapView(view: View) {
        map = view.findViewById(R.id.map)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // We have to make sure the map has been bound before initializing it
        if (!this::map.isInitialized) {
            // If there is no view yet, the map stays unbound and the next line throws.
            view?.let {
                bindMapView(it)
            }
            map.onCreate(savedInstanceState, null)
            // The helper is created lazily here, because it needs the activity.
            mapHelper.value.mapController = map.mapController
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No-op. Literally.
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard lets the fragment be destroyed before the map was ever bound.
        if (this::map.isInitialized) {
            map.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Unlike onDestroy, these callbacks assume the map is already bound and throw if it is
        // not.
        map.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        map.onStart()
    }

    override fun onStop() {
        super.onStop()
        map.onStop()
    }

    override fun getFragment(): Fragment = this

    override fun shouldHandleMapClicks(): Boolean = false

    override fun getMapColor(resources: Resources): Int {
        return resources.getColor(R.color.red_dark_interface)
    }

    override fun getMapHost(): MapHost = this
}

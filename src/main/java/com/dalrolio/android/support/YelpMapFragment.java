package com.dalrolio.android.support;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Mappable;
import com.dalrolio.android.ui.map.YelpMap;

/**
 * The base of the screens showing businesses on a {@link YelpMap}: the screen's layout holds the
 * map (id {@code map}); the screen binds it ({@link #initMapView}), initializes it and sets its
 * callback, then calls {@link #finishMapSetup}, from which on the map follows the fragment's
 * lifecycle.
 */
public abstract class YelpMapFragment<T extends Mappable> extends YelpFragment {
    public YelpMap<T> map;
    private boolean mapSetUp;

    /** Binds the map of the screen's view. */
    @SuppressWarnings("unchecked")
    public void initMapView(View view) {
        map = (YelpMap<T>) view.findViewById(R.id.map);
        mapSetUp = false;
    }

    /**
     * The map is initialized: from now on it follows the fragment's lifecycle, starting with the
     * state the fragment is in (a view recreated on a started screen starts its map at once).
     */
    public void finishMapSetup() {
        mapSetUp = true;
        Lifecycle.State state = getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            map.onStart();
        }
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            map.onResume();
        }
    }

    private boolean hasMap() {
        return mapSetUp && map != null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasMap()) {
            map.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasMap()) {
            map.onResume();
        }
    }

    @Override
    public void onPause() {
        if (hasMap()) {
            map.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (hasMap()) {
            map.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (hasMap()) {
            map.onDestroy();
        }
        mapSetUp = false;
        panelError = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (hasMap()) {
            map.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasMap()) {
            map.onSaveInstanceState(outState);
        }
    }

    private com.dalrolio.android.ui.panels.PanelError panelError;

    /** Makes the error panel shown over the map; a screen may dress it. */
    public com.dalrolio.android.ui.panels.PanelError createPanelError(
            com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener listener) {
        return new com.dalrolio.android.ui.panels.PanelError(getActivity());
    }

    /** Shows the error panel over the map, without an action. */
    public void showErrorPanel(com.dalrolio.android.model.arch.enums.ErrorType errorType) {
        showRetryableErrorPanel(errorType, null);
    }

    /** Shows the error panel over the map; its button (retry) calls the listener, if one is given. */
    public void showRetryableErrorPanel(com.dalrolio.android.model.arch.enums.ErrorType errorType,
            com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener listener) {
        if (!(getView() instanceof android.view.ViewGroup)) {
            return;
        }
        if (panelError == null) {
            panelError = createPanelError(listener);
        }
        if (panelError.getParent() == null) {
            ((android.view.ViewGroup) getView()).addView(panelError, new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        }
        panelError.setError(errorType, listener);
        panelError.setVisibility(View.VISIBLE);
    }

    /** Takes the host screen's spinner away. */
    public void hideLoadingState() {
        disableLoading();
    }
}

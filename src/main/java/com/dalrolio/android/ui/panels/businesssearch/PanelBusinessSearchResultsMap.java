package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;
import com.dalrolio.android.R;
import com.dalrolio.android.serializable.MapSpan;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.map.BaseItemOverlay;
import com.dalrolio.android.ui.map.BaseItemizedOverlay;
import com.dalrolio.android.ui.map.MapViewYelp;
import com.dalrolio.android.ui.map.OverlayDummyCatcher;
import com.dalrolio.android.ui.map.SearchResultsMapOverlay;
import com.dalrolio.android.ui.map.YelpMyLocationOverlay;
import com.dalrolio.android.ui.panels.PanelMapCallout;
import com.dalrolio.android.ui.panels.PanelLoading;

import java.util.List;

// main container for displaying all the search results displayed on a map
public class PanelBusinessSearchResultsMap extends LinearLayout
{
	public interface IPanelBusinessSearchResultsMap
	{
		public void onRedoSearchWithMapExtent();
		public void onMapMovedPoppingUpRedoSearchBar();
		public void onCalloutClicked(YelpBusiness biz);
	}
	/**
	 * Zoom used for a lone pin, for the start point, and after centerTo when no itemized overlay
	 * exists.
	 */
	private static final int DEFAULT_ZOOM_LEVEL = 16;
	/**
	 * Overlay slots 0 and 1 hold the drag/tap catcher and the user location overlay, so business
	 * pins always start at index 2; the clear, zoom and focus code all rely on this order.
	 */
	private static final int INDEX_BUSINESS_PINS_START = 2;
	
	// classes under control
	private IPanelBusinessSearchResultsMap mCallback;
	
	// location state
	private GeoPoint mStart; // initial map center
	private List<YelpBusiness> mBusinesses; // so we can replace businesses on overlay
	
	// map related items
	public MapViewYelp mMapView;
	private MapController mController;
	private MyLocationOverlay mLocationOverlay;
	private LinearLayout mLayoutRedoSearch;
	private PanelMapCallout mPanelCallout;
	private PanelLoading mPanelLoading;
	
	// other
	private FrameLayout mFrameMap;
	private boolean mInteractive; // whether to do animations and focus first pin or not
	private boolean mCalloutWasClicked;
	private boolean mSupportRedoSearchPopup;
	private boolean mStartListeningForMapMoves;
	private boolean mPendingOverlayConstruction; 
	private boolean mWantAutoZoomOnPendingOverlayConstruction;
	private boolean mRecenter;
	private int mRedoBtnVis;
	
	// overlay pin callout handling
	private final ItemizedOverlay.OnFocusChangeListener mFocusChangedListener = new ItemizedOverlay.OnFocusChangeListener() {
		@Override
		public void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus) {
			if (newFocus != null) {
				// Items on the pins overlay are BaseItemOverlay of YelpBusiness, so the cast holds
				// for the overlay added in populate.
				BaseItemOverlay<YelpBusiness> bioView = (BaseItemOverlay<YelpBusiness>)newFocus; 
				final GeoPoint pt = bioView.getPoint();
				Projection proj = mMapView.getProjection();
				// Passing null lets the projection allocate a new Point for the pin's screen
				// position.
				final Point pixelPt = proj.toPixels(pt, null);
				final int staticMapIndex = 4; 
				// The marker height lets the callout sit above the pin instead of covering it.
				positionCallout(bioView.get(),pixelPt.x, pixelPt.y, bioView.getMarker(staticMapIndex).getIntrinsicHeight());
			} else {
				// Focus can be cleared before buildUI has created the callout, so it may still be
				// null.
				if (mPanelCallout != null)
					mPanelCallout.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	public PanelBusinessSearchResultsMap(Context context)
	{
		super(context);
		init(null);
	}
	
	public PanelBusinessSearchResultsMap(Context context, GeoPoint start)
	{
		super(context);
		init(start);
	}
	
	public PanelBusinessSearchResultsMap(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		init(null);
	}
	
	private void init(GeoPoint start)
	{
		// Recentering is on until setRecenterOnLoad turns it off, and takes effect only when
		// buildUI runs with a start point set.
		mRecenter = true; // default behavior is to center when start is set
		mRedoBtnVis = GONE;
		mStart = start;
		mSupportRedoSearchPopup = false;
		mStartListeningForMapMoves = false;
		mPendingOverlayConstruction = false;
		mWantAutoZoomOnPendingOverlayConstruction = false;
		setOrientation(VERTICAL);
	}
	
	// centers on the span and zooms to twice its deltas
	public void setMapSpan(MapSpan span)
	{
		// MapSpan holds degrees while GeoPoint takes microdegrees, e.g. 37.7749 becomes 37774900.
		mController.animateTo(new GeoPoint((int)(span.getLat() * 1E06), (int)(span.getLon() * 1E06)));
		// Doubling the deltas shows the whole box around the center, e.g. a delta of 0.01 asks for
		// a span of 20000 microdegrees.
		mController.zoomToSpan((int)(span.getLatDelta() * 1E06) * 2, (int)(span.getLonDelta() * 1E06) * 2);
	}
		
	// dummy overlay for catching when the map was dragged, and catching map taps with no overlay below
	private final OverlayDummyCatcher.IOverlayDummyCatcher mIOverlayDummyCatcher = new OverlayDummyCatcher.IOverlayDummyCatcher()
	{
		@Override
		public void onMapBackgroundDragged()
		{
			onMapPositionOrZoomChanged();
		}
		
		@Override
		public void onMapBackgroundTapped()
		{
			removeFocusFromAllPins();
		}
	};
	
	// mapview listener
	private final MapViewYelp.IMapViewYelp mIMapViewYelp = new MapViewYelp.IMapViewYelp() 
	{
		@Override
		public void onZoomChanged()
		{
			onMapPositionOrZoomChanged();				
		}
		
		@Override
		public void onSizeChangedFirstTime()
		{
			// populate defers overlay setup while the map has zero width; the flag is cleared
			// first so only one deferred build runs.
			if (mPendingOverlayConstruction)
			{
				mPendingOverlayConstruction = false;
				// Posting runs the build after the current layout pass, once the projection
				// reflects the new size.
				post(new Runnable()
				{
					@Override
					public void run()
					{
						constructOverlays(mWantAutoZoomOnPendingOverlayConstruction, mInteractive);	
					}
				});
			}
		}
	};
	
	// panel callout helper to allow for further clicks up the chain
	private final PanelMapCallout.IPanelMapCallout mIPanelMapCallout = new PanelMapCallout.IPanelMapCallout()
	{
		@Override
		public void onCalloutClicked()
		{
			// Set before the map sees the same tap as a background tap, so removeFocusFromAllPins
			// keeps the callout open once and then resets the flag.
			mCalloutWasClicked = true;
			mCallback.onCalloutClicked(mPanelCallout.getBusiness());
		}
	};
	
	// gets the rect bounds
	public double[] getMapBounds()
	{
		Projection proj = mMapView.getProjection();
		GeoPoint ptUL = proj.fromPixels(0, 0);
		GeoPoint ptBR = proj.fromPixels(mMapView.getWidth(), mMapView.getHeight());
		GeoPoint ptCenter = proj.fromPixels(mMapView.getWidth()/2, mMapView.getHeight()/2);
		// Order is upper-left lat, lon, bottom-right lat, lon, center lat, lon, in degrees.
		return new double[] {(double)ptUL.getLatitudeE6()/1E06,
							 (double)ptUL.getLongitudeE6()/1E06,
							 (double)ptBR.getLatitudeE6()/1E06,
							 (double)ptBR.getLongitudeE6()/1E06,
							 (double)ptCenter.getLatitudeE6()/1E06,
							 (double)ptCenter.getLongitudeE6()/1E06};
	}
	
	// sets the center geopoint of the map when the page loads. map must be built and re-populated if panel is manipulated after load 
	public void setStart(GeoPoint start)
	{
		mStart = start;
	}
	
	private void pickZoomForPins()
	{
		// Only looks at the pins overlay when one exists past the two fixed overlays.
		if (mMapView.getOverlays().size() > INDEX_BUSINESS_PINS_START) 		
		{
			BaseItemizedOverlay<BaseItemOverlay<YelpBusiness>> overlay
				= (BaseItemizedOverlay<BaseItemOverlay<YelpBusiness>>)mMapView.getOverlays().get(INDEX_BUSINESS_PINS_START); 
			if (overlay != null && overlay.size() != 0)
			{
				// there is pins overlay
				if (overlay != null && overlay.size() == 1) 
				{
					// single
					ItemizedOverlay<BaseItemOverlay<YelpBusiness>> single = (ItemizedOverlay<BaseItemOverlay<YelpBusiness>>)mMapView.getOverlays().get(INDEX_BUSINESS_PINS_START);
					mController.animateTo(single.getCenter());
					mController.setZoom(DEFAULT_ZOOM_LEVEL);
				} 
				else 
				{
					// multiple
					mController.animateTo(overlay.getCenter());
					// With several pins, the zoom is the one that fits the overlay's lat and lon
					// span.
					mController.zoomToSpan(overlay.getLatSpanE6(), overlay.getLonSpanE6());
				}
			}
		}					
	}
	
	// call to centerTo a location
	public void centerTo(double latitude, double longitude) {
		// TODO: this needs to allow for the map bounds size - scrolling to lat, lon is centered in whole map
		mController.animateTo(
				new GeoPoint((int)(latitude * 1E06), (int)(longitude * 1E06)), 
				new Runnable() {
					@Override
					public void run() {
						// Zooms to the span of the first itemized overlay found and stops there;
						// falls back to the default zoom only when none exists.
						for (Overlay o : mMapView.getOverlays()) {
							if (o instanceof ItemizedOverlay<?>) {
								ItemizedOverlay<?>  oo = (ItemizedOverlay<?>)o;
								mController.zoomToSpan(oo.getLatSpanE6(), oo.getLonSpanE6());
								return;
							}
						}
						mController.setZoom(DEFAULT_ZOOM_LEVEL);
					}
				});
	}
	
	// only build needs to call the first time
	public void buildUI(IPanelBusinessSearchResultsMap callback, ViewGroup.LayoutParams lp)
	{
		// Must run before populate, populateLoading or setMapSpan, which use the views and
		// controller made here.
		setLayoutParams(lp);
		mCallback = callback;
		mCalloutWasClicked = false;
		mFrameMap = new FrameLayout(getContext());
		mFrameMap.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(mFrameMap);
				
		mMapView = new MapViewYelp(getContext(), mIMapViewYelp);
		mMapView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mMapView.setClickable(true);
		mMapView.setSatellite(false);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setReticleDrawMode(MapView.ReticleDrawMode.DRAW_RETICLE_NEVER);
		// Zoom events stay off until constructOverlays turns them on, so the first auto zoom does
		// not bring up the redo search bar.
		mMapView.setListenForZoomChange(false);
		mFrameMap.addView(mMapView);
		
		// zoom by default
		mController = mMapView.getController();
		if (mRecenter && mStart != null) {
			mController.animateTo(mStart);
			mController.setZoom(DEFAULT_ZOOM_LEVEL);
		}
		
		// add the callout layer - is part of the map panel
		mPanelCallout = new PanelMapCallout(getContext());
		mPanelCallout.buildUI(mIPanelMapCallout);
		mFrameMap.addView(mPanelCallout);
		mPanelCallout.setVisibility(View.INVISIBLE);
		
		// redo search box
		mLayoutRedoSearch = new LinearLayout(getContext());
		mLayoutRedoSearch.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mLayoutRedoSearch.setBackgroundColor(getContext().getResources().getColor(R.color.tint));
		mLayoutRedoSearch.setOrientation(VERTICAL);
		
		// button padding
		LinearLayout llBtnPadding = new LinearLayout(getContext());
		// Fixed 3-pixel spacer above the redo button.
		llBtnPadding.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 3));
		mLayoutRedoSearch.addView(llBtnPadding);
		
		// redo search button
		Button btnRedoSearch = new Button(getContext());
		btnRedoSearch.setText(getContext().getResources().getString(R.string.map_business_search_redo_search));
		btnRedoSearch.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		btnRedoSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// redo search with map extents
				mCallback.onRedoSearchWithMapExtent();
				// Keeps the redo bar hidden on the next populate or populateLoading, which apply
				// this value.
				mRedoBtnVis = GONE; 
			}
		});
		mLayoutRedoSearch.addView(btnRedoSearch); 
		mLayoutRedoSearch.setVisibility(mRedoBtnVis);
		mFrameMap.addView(mLayoutRedoSearch);
		
		// add loading panel
		mPanelLoading = new PanelLoading(getContext());
		mPanelLoading.buildUI();
		mPanelLoading.populate("Loading...");
		mPanelLoading.setStyleLight();
	}

	public void populate(List<YelpBusiness> businesses, int pagingNumberStart, boolean autoPanAndZoom, boolean interactive)
	{		
		mBusinesses = businesses;
		// Removing a view that is not attached does nothing, so this is valid whether or not
		// loading was showing.
		mFrameMap.removeView(mPanelLoading); // make sure it isn't hooked in currently
		
		// do this refresh step *before* adding overlays; otherwise the onZoomChange gets called for the initial zoom
		mMapView.setListenForZoomChange(false);
		mLayoutRedoSearch.setVisibility(mRedoBtnVis);
		// Clears old pins before the fixed overlays are added, so on the first call nothing is
		// removed.
		clearPinsExceptDummyAndUser();
		
		// add other pins
		addDummyOverlayAndUserLocationOverlay();
		// don't listen for map changes while auto panning and zooming
		mStartListeningForMapMoves = false;
		
		// add the new pins
		if (businesses != null)
		{
			// A null list adds no pins overlay, which leaves the map with only the two fixed
			// overlays.
			SearchResultsMapOverlay searchResultsOverlay = new SearchResultsMapOverlay(getContext(), businesses, pagingNumberStart);
			searchResultsOverlay.setOnFocusChangeListener(mFocusChangedListener);
			mMapView.getOverlays().add(searchResultsOverlay);
		}
		// hide callout
		mPanelCallout.setVisibility(View.INVISIBLE);
		mPendingOverlayConstruction = false;
		// Zero width means the map has not been laid out yet; zoomToSpan and projections need real
		// size.
		if (mMapView.getWidth() > 0)
		{
			constructOverlays(autoPanAndZoom, interactive);
		}
		else
		{
			// can't do this now because map isn't laid out yet. will happen when size loads.
			mPendingOverlayConstruction = true;
			mWantAutoZoomOnPendingOverlayConstruction = autoPanAndZoom;
		}
		// Stored after the check so the deferred build in onSizeChangedFirstTime reads this call's
		// value.
		mInteractive = interactive;
		mMapView.invalidate();
	}

	public void replaceBusiness(YelpBusiness business) {
		// Does nothing before the first populate, or after populateNoResultsOrError, which stores
		// null.
		if (mBusinesses != null) {
			YelpBusiness.replaceBusiness(mBusinesses, business);
		}
	}
	
	public void populateNoResultsOrError(String msg)
	{ 
		mFrameMap.removeView(mPanelLoading);
		mLayoutRedoSearch.setVisibility(GONE);
		mPanelCallout.setVisibility(GONE);
		// clear the pins
		clearPinsExceptDummyAndUser();
		if (!TextUtils.isEmpty(msg))
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		// repopulate with the empty list
		populate(null, -1, false, true);
	}
	
	public void populateLoading()
	{
		// Removed first because adding a view that already has a parent throws.
		mFrameMap.removeView(mPanelLoading); // make sure we don't have double add
		mPanelLoading.populate(R.string.loading);
		mFrameMap.addView(mPanelLoading);
		mLayoutRedoSearch.setVisibility(mRedoBtnVis);
		mPanelCallout.setVisibility(GONE);
		clearPinsExceptDummyAndUser();
	}	
	
	public void constructOverlays(boolean autoPanAndZoomPins, boolean interactive)
	{
		// invalidate to draw all pins
		if (autoPanAndZoomPins) pickZoomForPins();
		mMapView.invalidate();
		// other overlays to make it interactive
		if (interactive) {
			// Posted so focus and listening start after the auto zoom has been applied, not during
			// it.
			post(new Runnable() {
				@Override
				public void run() {
					autoSelectFirstOverlayDelayed();
					mMapView.invalidate();
					// Map move handling starts only here, after the first pin has been focused.
					mStartListeningForMapMoves = true;
					mMapView.setListenForZoomChange(true);
					mMapView.invalidate();
				}
			});
		} else {
			// In non-interactive mode the panel and the map stop taking clicks.
			setClickable(false);
			mMapView.setClickable(false);
		}
	}
	
	// view which should have focus in the panel for accessibility
	public View getFirstFocusableChild() {
		// Child 0 is the 3-pixel spacer, so the redo button is child 1.
		if (mLayoutRedoSearch != null && mLayoutRedoSearch.getVisibility() == View.VISIBLE
			&& mLayoutRedoSearch.getChildCount() > 1 && mLayoutRedoSearch.getChildAt(1) instanceof Button)
			
			return mLayoutRedoSearch.getChildAt(1);
		return null;
	}
	
	public void setEnableRedoSearchPopup(boolean enabled)
	{
		mSupportRedoSearchPopup = enabled;
	}
	
	public void setRecenterOnLoad(boolean recenter)
	{
		mRecenter = recenter;
	}
	
	public int getRedoVisibility() {
		return mLayoutRedoSearch.getVisibility();
	}
	
	public void setRedoBtnVisibleOnLoad(int visibility)
	{
		mRedoBtnVis = visibility;
		
	}
	
	// adds the dummy and user location overlay but only if they haven't been added already
	private void addDummyOverlayAndUserLocationOverlay()
	{		
		// An empty overlay list means this is the first populate; later calls keep the existing
		// catcher and location overlay.
		if (mMapView.getOverlays().size() < 1)
		{
			mMapView.getOverlays().add(new OverlayDummyCatcher(mIOverlayDummyCatcher));
			mLocationOverlay = new YelpMyLocationOverlay(getContext(), mMapView, R.drawable.ic_maps_indicator_current_position);
			mMapView.getOverlays().add(mLocationOverlay);
			mLocationOverlay.enableMyLocation();
		}
	}
	
	// keeps the dummy and user location overlays
	private void clearPinsExceptDummyAndUser()
	{
		// Removes from the end back to index 2 so indices stay valid while deleting, and slots 0
		// and 1 are never removed.
		for (int x=mMapView.getOverlays().size()-1; x>=INDEX_BUSINESS_PINS_START; --x)
		{
			mMapView.getOverlays().remove(x);
		}	
	}
	
	// focuses the first business pin, or hides the callout if there are no pins
	private void autoSelectFirstOverlayDelayed()
	{
		mPanelCallout.setVisibility(View.INVISIBLE);
		List<Overlay> overlays = mMapView.getOverlays();
		if (overlays.size() > (INDEX_BUSINESS_PINS_START)) {			
			@SuppressWarnings("rawtypes")
			BaseItemizedOverlay resultsMapOverlay = (BaseItemizedOverlay)overlays.get(INDEX_BUSINESS_PINS_START);
			if (resultsMapOverlay.size() > 0) {
				// Focusing item 0 fires mFocusChangedListener, which shows the callout for the
				// first business.
				resultsMapOverlay.setFocus(resultsMapOverlay.getItem(0));
				mMapView.invalidate();
			} else {
				mPanelCallout.setVisibility(View.GONE);
			}
		} else {
			mPanelCallout.setVisibility(View.GONE);
		}
	}
	
	// called by the activity lifecycle onPause
	public void onPause()
	{
		if (mLocationOverlay != null) {
			mLocationOverlay.disableMyLocation();
		}
	}
	
	// called by the activity lifecycle onResume
	public void onResume()
	{
		if (mLocationOverlay != null) {
			mLocationOverlay.enableMyLocation();
		}
	}
	
	private void positionCallout(YelpBusiness business, final int x, final int y, final int pinBmpHeight)
	{				
		// populate while hidden
		mPanelCallout.populate(business);
		mPanelCallout.setVisibility(INVISIBLE);
		mPanelCallout.setPadding(0, 0, 0, 0);
		mPanelCallout.requestLayout();		
		
		// wait until a later time so this callout panel measures consistently and reliably
		post(new Runnable() {
			@Override
			public void run() {
				mPanelCallout.positionCallout(x, y, new Rect(
						mMapView.getLeft(), 
						mMapView.getTop(), 
						mMapView.getRight(), 
						mMapView.getBottom())
				, pinBmpHeight); 
			}
			
		});
	}
	
	// removes focus from any pins and dismisses callout
	private void removeFocusFromAllPins()
	{		
		// A tap on the callout also reaches the map as a background tap; this check keeps that tap
		// from closing the callout.
		if (!mCalloutWasClicked)
		{
			// make sure there are business pins
			if (mMapView.getOverlays().size() > INDEX_BUSINESS_PINS_START) {
				// hide callout
				mPanelCallout.setVisibility(View.GONE);
				// remove focus from business pins 
				((ItemizedOverlay)mMapView.getOverlays().get(INDEX_BUSINESS_PINS_START)).setFocus(null);
			}
		}
		mCalloutWasClicked = false;
	}
	
	// gets called whenever the map was dragged or zoomed. removes pin focus and may pop up the redo search bar
	private void onMapPositionOrZoomChanged()
	{
		// Ignores moves made by code before constructOverlays has finished its posted step.
		if (mStartListeningForMapMoves)
		{
			removeFocusFromAllPins();
			if (mSupportRedoSearchPopup)
			{
				mCallback.onMapMovedPoppingUpRedoSearchBar();		
				mLayoutRedoSearch.setVisibility(View.VISIBLE);
			}	
		}
	}
}

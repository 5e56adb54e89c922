/*
 * Lets the user drag the map under a fixed center marker to set a business's coordinates, then
 * returns the edited Address as the activity result. onCreate reads the Address and business name
 * from the intent. setAddress either centers on coordinates the Address already has, or geocodes
 * it off the UI thread through ShowWhileDoingTask, which hides the map behind a loading panel
 * meanwhile. The current Address lives in the intent's extras, so Next and Skip both hand back the
 * intent itself. A failed geocode falls through to Skip.
 */
package com.dalrolio.android.ui.activities.mutatebiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.support.YelpMapActivity;
import com.dalrolio.android.ui.map.MapViewYelp;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.util.MeasureUtils;
import com.dalrolio.android.util.StringUtils;

import java.io.IOException;
import java.util.List;

/** Lets users move the map under a center marker to pin point the location of a business */
public class MoveBusinessPlacement extends YelpMapActivity implements ShowWhileDoingTask.InBackground<Address, GeoPoint>, ShowWhileDoingTask.Callback<GeoPoint> {

	/**
	 * Extra keys shared by forward, getAddress, onCreate and setAddress; the same keys carry the
	 * result back to the caller.
	 */
	private static final String ADDRESS_KEY = "Address";
	private static final String BUSINESS_NAME_KEY = "Business Name";

	/**
	 * Applied at once in centerMap before the posted zoom loop runs, which then keeps zooming in
	 * one level at a time until zoomIn fails.
	 */
	private static final int DEFAULT_ZOOM_LEVEL = 19;

	private MapViewYelp mMapView;

	/**
	 * Both stay null when the layout has no titlebar, which is why onTaskComplete checks
	 * mSkipButton before clicking it.
	 */
	private View mNextButton;
	private View mSkipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());

		mMapView = (MapViewYelp) findViewById(R.id.map);
		mMapView.getOverlays().add(new CenterOverlay(this));

		TextView businessNameTextView = (TextView) findViewById(R.id.business_text);

		// Must be non-null, since setAddress calls methods on it without a check.
		Address address = getIntent().getParcelableExtra(ADDRESS_KEY);
		CharSequence businessName = getIntent().getCharSequenceExtra(BUSINESS_NAME_KEY);

		int formatResId = R.string.position_map_instructions;
		// An empty or missing name selects the instructions string that has no business
		// placeholder.
		if (TextUtils.isEmpty(businessName)) {
			formatResId = R.string.position_map_instructions_no_business;
		}

		Spanned spanned = StringUtils.htmlFormatResource(this, formatResId,
				businessName, AddressUtils.formatAddressByAddressLines(", ", address));
		businessNameTextView.setText(spanned);

		setAddress(address);

		GenericTitlebar titleBar = (GenericTitlebar) findViewById(R.id.titlebar);
		if (titleBar != null) {
			setupTitlebar(titleBar);
		}

		CompoundButton toggle = (CompoundButton) findViewById(R.id.toggle);
		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MoveBusinessPlacement.this.mMapView.setSatellite(isChecked);
			}
		});

		mMapView.setSatellite(false);
	}

	public void setAddress(Address address) {
		// Stored back into the intent so that getAddressCenter and the Skip button read this
		// Address later.
		getIntent().putExtra(ADDRESS_KEY, address);
		if (address.hasLatitude() && address.hasLongitude()) {
			GeoPoint center = MeasureUtils.makeGeoPoint(address.getLatitude(), address.getLongitude());
			centerMap(center);
		} else {
			View loadPanel = findViewById(R.id.loading_panel, R.id.loading);

			final ShowWhileDoingTask<Address, GeoPoint> showWhileDoingTask;
			// The activity serves as both background worker and completion callback; the map is
			// hidden while the loading panel shows, and onTaskComplete receives the result on the
			// UI thread.
			showWhileDoingTask = new ShowWhileDoingTask<Address, GeoPoint>(this, this, loadPanel, mMapView);
			showWhileDoingTask.execute(address);
		}
	}

	protected void setupTitlebar(GenericTitlebar titleBar) {
		mNextButton = titleBar.getRightButton();
		mNextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = getIntent();
				Address addr = getAddressCenter();
				intent.putExtra(ADDRESS_KEY, addr);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		mSkipButton = titleBar.getLeftButton();
		mSkipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skip returns the intent unchanged, so the caller gets the Address last stored by
				// setAddress, still with RESULT_OK.
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
		});
	}

	/**
	 * GeoPoint stores microdegrees, so dividing by 1e6 gives degrees: 37774900 becomes 37.7749.
	 * The double division keeps the full microdegree precision.
	 */
	Address getAddressCenter() {
		Address addr = getIntent().getParcelableExtra(ADDRESS_KEY);
		GeoPoint mapCenter = mMapView.getMapCenter();
		addr.setLatitude(mapCenter.getLatitudeE6() / 1e6);
		addr.setLongitude(mapCenter.getLongitudeE6() / 1e6);
		return addr;
	}

	private void centerMap(final GeoPoint center) {
		// The setZoom at the end of this method runs before the posted loop, because posted
		// runnables run later on the UI thread.
		final MapController mapController = mMapView.getController();
		mapController.setCenter(center);
		final Interpolator smoothInAndOut = new AccelerateInterpolator();

		mMapView.post(new Runnable() {
			@Override
			public void run() {
				// Until the map can cover the center, it preloads and reposts itself without
				// zooming.
				if (!mMapView.canCoverCenter()) {
					mMapView.preLoad();
					mMapView.post(this);
				} else {
					if (mMapView.getController().zoomIn()) {
						// The delay grows with depth: AccelerateInterpolator with its default
						// factor squares its input, so after stepping from 19 to 20 the delay is
						// 250 * (20/21)^2, about 226 ms.
						float animationTimePercent = mMapView.getZoomLevel() / 21f;
						int animationDly = (int) (250f * smoothInAndOut.getInterpolation(animationTimePercent));
						mMapView.postDelayed(this, animationDly);
					} else {
						// finished zooming in
						mMapView.setClickable(true);
					}

					// Re-centering after each step keeps the target under the marker as the zoom
					// changes.
					mMapView.getController().setCenter(center);
				}
			}
		});

		mapController.setZoom(DEFAULT_ZOOM_LEVEL);
	}

	@Override
	public GeoPoint doInBackground(Address... params) {
		Address address = params[0];
		Geocoder geocoder = new Geocoder(this, address.getLocale());
		GeoPoint ret = null;
		StringBuilder addressString = AddressUtils.formatAddressWithCountry(", ", address);
		try {
			// ask for more than one result so that we can pick the best one out.
			List<Address> locations = geocoder.getFromLocationName(String.valueOf(addressString), 4);

			// This code determines the closest address based on the user's location.
			AppData appData = getAppData();
			Location location = appData.getLocationService().getBestLocation();
			if (location == null) {
				location = new Location("custom");
				location.setLatitude(0);
				location.setLongitude(0);
			}

			if (locations != null && !locations.isEmpty()) {
				Pair<Address, Double> topAddress = null;
				for (Address candidate : locations) {
					// Candidates without coordinates get Double.MAX_VALUE, so any candidate with
					// coordinates beats them; the strict comparison keeps the earlier candidate on
					// ties.
					double distanceToUser = Double.MAX_VALUE;
					if (candidate.hasLatitude() && candidate.hasLongitude()) {
						distanceToUser = MeasureUtils.geoDistance(
								location.getLatitude(), location.getLongitude(),
								candidate.getLatitude(), candidate.getLongitude());
					}
					if (topAddress == null || topAddress.second > distanceToUser) {
						topAddress = Pair.create(candidate, distanceToUser);
					}
				}
				ret = MeasureUtils.makeGeoPoint(topAddress.first.getLatitude(), topAddress.first.getLongitude());
			}
		} catch (IOException io) {
			AppData.logIfDebug(MoveBusinessPlacement.class.getSimpleName(),
				"Error %s", io);
		}
		// Null when the lookup throws IOException or returns no results.
		return ret;
	}

	@Override
	public void onTaskComplete(GeoPoint result) {
		// A null result triggers Skip, which returns the Address unchanged; with no titlebar
		// nothing happens.
		if (result == null) {
			if (mSkipButton != null) {
				// If geocoding fails, just act as if the user clicked the skip button.
				mSkipButton.performClick();
			}
		} else {
			centerMap(result);
		}
	}

	public static Intent forward(Context context, CharSequence businessName, Address address) {
		Intent intent = new Intent(context, MoveBusinessPlacement.class);
		intent.putExtra(ADDRESS_KEY, address);
		intent.putExtra(BUSINESS_NAME_KEY, businessName);
		return intent;
	}

	public static Address getAddress(Intent intent) {
		return intent.getParcelableExtra(ADDRESS_KEY);
	}

	@Override
	public ViewIri getIri() {
		return ViewIri.BusinessEditAddressPosition;
	}

	/**
	 * Inflated in onCreate; the layout must hold the map, text, toggle and loading views looked up
	 * there.
	 */
	public int getLayout() {
		return R.layout.activity_position_business_on_map;
	}
}

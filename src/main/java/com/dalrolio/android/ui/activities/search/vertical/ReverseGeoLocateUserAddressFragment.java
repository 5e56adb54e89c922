/*
 * Headless fragment that fills an address form from the device's current location. setAddressView
 * connects the form's locate button. A tap starts a ReverseGeocodeRequest and shows a loading
 * dialog. On success the returned address lines and postal code are written into the form and, if
 * one is set, into the disambiguation fragment. The running request is saved under one key on
 * pause and fetched again on resume, so it can finish after the fragment is recreated.
 */
package com.dalrolio.android.ui.activities.search.vertical;

import android.view.View;
import android.widget.Toast;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Location;
import com.dalrolio.android.model.network.PlatformAddress;
import com.dalrolio.android.network.ApiRequestCallbacks;
import com.dalrolio.android.network.ReverseGeocodeRequest;
import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.toast.ToastHelper;

/**
 * A reusable headless fragment for reverse geolocating a {@link UserEnterAddressView}
 */
public class ReverseGeoLocateUserAddressFragment extends YelpFragment {

    /**
     * Must be set through setAddressView before a request is started, because the success callback
     * writes into it without a null check.
     */
    private UserEnterAddressView addressView;
    /**
     * Optional: a successful lookup also updates it when it is present.
     */
    private DisambiguateAddressFragment disambiguateFragment;

    /**
     * The same key is used in onPause and onResume, so the request saved in one is the one found
     * in the other.
     */
    private static final String REVERSE_GEOCODE_REQUEST = "request_reverse_geocode";
    private ReverseGeocodeRequest geocodeRequest;
    @Override
    public void onResume() {
        super.onResume();
        // Hands the geocodeCallback of this instance to the request, so a lookup that started
        // before recreation reports here.
        geocodeRequest = reattachRequest(REVERSE_GEOCODE_REQUEST, geocodeRequest, geocodeCallback);
        // A finished request needs no dialog. Only one that is still running brings back the
        // loading dialog after resume.
        if (geocodeRequest != null && !geocodeRequest.isCompleted()) {
            showLoadingDialog(geocodeRequest);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved even when it is null or completed, and onResume handles both cases.
        saveRequest(REVERSE_GEOCODE_REQUEST, geocodeRequest);
    }

    public void setAddressView(UserEnterAddressView addressV) {
        addressView = addressV;
        addressView.setListenerForGeolocateButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a lookup is still running, so only one request runs at a
                // time.
                if (geocodeRequest == null || geocodeRequest.isCompleted()) {
                    geocodeRequest = new ReverseGeocodeRequest(geocodeCallback);
                    geocodeRequest.execute();
                    // Shown after execute, tied to this request, with a finding-location message.
                    showLoadingDialogWithMessage(geocodeRequest, R.string.finding_location);
                }
            }
        });
    }

    public void setDisambiguateFragment(DisambiguateAddressFragment fragment) {
        disambiguateFragment = fragment;
    }

    private final ApiRequestCallbacks.Callback<ReverseGeocodeRequest.Result> geocodeCallback =
            new ApiRequestCallbacks.Callback<ReverseGeocodeRequest.Result>() {
        @Override
        public boolean onCancelled() {
            // Only hides the dialog: a cancelled lookup leaves the form unchanged.
            hideLoadingDialog();
            return false;
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            // Any failure gives the same short toast, whatever the exception.
            hideLoadingDialog();
            ToastHelper.showResourceToast(
                    R.string.unable_to_determine_your_location, Toast.LENGTH_SHORT);
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, ReverseGeocodeRequest.Result result) {
            hideLoadingDialog();
            // A response that arrives without success is ignored silently, and the dialog has
            // already been hidden.
            if (result.success) {
                Location loc = result.location;
                // Only the two address lines and the postal code are carried over from the
                // location, not the city or state.
                PlatformAddress address = new PlatformAddress(loc.getAddressLine1(), loc.getAddressLine2(),
                        loc.getPostalCode());
                addressView.setAddress(address);
                // Gets the same PlatformAddress object that was given to the form.
                if (disambiguateFragment != null) {
                    disambiguateFragment.setAddress(address);
                }
            }
        }
    };
}

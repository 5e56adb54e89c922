/*
 * A bottom sheet that lets the user pick an address with auto-completion. Every user event from
 * the auto-complete view goes to a presenter, and the presenter pushes suggestions, addresses and
 * text back through the view methods here. onCreate builds the presenter first, from saved state
 * or the launching intent, then wires the views, and starts the presenter only after that.
 */
package com.dalrolio.android.ui.activities.platform.common;

import android.os.Bundle;
import android.view.View;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.app.AddressPickerState;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.ui.activities.businesspage.AddressAutoCompleteViewWithLoader;
import com.dalrolio.android.ui.activities.search.vertical.AddressAutoCompleteView;

import java.util.List;

/**
 * Bottom sheet that lets the user pick an address with auto-completion.
 */
public class ActivityPlatformAddressPicker extends ActivityBottomSheet implements AddressPickerContract.AddressPickerView {

    private AddressPickerContract.AddressPickerPresenter presenter;

    private AddressAutoCompleteViewWithLoader addressView;

    /**
     * Each callback reads presenter only when an event fires. Events therefore need to arrive
     * after initPresenter has assigned it in onCreate.
     */
    private AddressAutoCompleteView.AddressAutoCompleteViewListener autoCompleteListener = new AddressAutoCompleteView.AddressAutoCompleteViewListener() {
        @Override
        public void onQueryChanged(String addressText) {
            presenter.onQueryChanged(addressText);
        }

        @Override
        public void onQuerySubmitted(String addressText) {
            presenter.onQuerySubmitted(addressText);
        }

        @Override
        public void onSuggestionClicked(AddressSuggestion suggestion) {
            presenter.onSuggestionClicked(suggestion);
        }

        @Override
        public void onAddressClicked(PlatformDisambiguatedAddress address) {
            presenter.onAddressClicked(address);
        }

        @Override
        public void onCancel() {
            presenter.onCancel();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter runs before initViews because both listeners wired there call presenter.
        // presenter.start() comes last, once addressView is assigned, since the view methods below
        // dereference it.
        initPresenter(savedInstanceState);
        initViews();
        findViewById(R.id.bottom_sheet_root).setFitsSystemWindows(true);
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.delivery_content_view;
    }

    protected void refresh() {
        presenter.refresh();
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }

    @Override
    public boolean isSwipeDismissable() {
        return true;
    }

    protected boolean isDimmed() {
        return false;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public void showAutoCompleteResponse(AddressAutoCompleteResponse response) {
        addressView.setContents(response);
    }

    @Override
    public void showAddresses(List<PlatformDisambiguatedAddress> addresses) {
        addressView.setContents(addresses);
    }

    @Override
    public void showText(String addressText) {
        addressView.setText(addressText);
    }

    @Override
    public void showLoading() {
        addressView.hideLoader();
    }

    private void initPresenter(Bundle savedInstanceState) {
        // On first launch the state comes from the launching intent. After the activity is
        // recreated, it is rebuilt from the saved bundle instead.
        AddressPickerState state = savedInstanceState == null
                ? AddressPickerIntents.getState(getIntent())
                : AddressPickerState.fromBundle(savedInstanceState);

        // This activity is the presenter's view. setPresenter then hands the same instance to the
        // base class.
        presenter = getAppData().getPresenterFactory().createAddressPickerPresenter(
                this, state, getResourceProvider(), getSupportFragmentManager());
        setPresenter(presenter);
    }

    private void initViews() {
        addressView = (AddressAutoCompleteViewWithLoader) findViewById(R.id.address_autocomplete);
        // The loader is shown before any content arrives.
        addressView.showLoader();
        addressView.setAddressAutoCompleteViewListener(autoCompleteListener);
        addressView.setBackgroundColor(getResources().getColor(R.color.white_interface));
        // getDimension returns a float in pixels, and the cast drops the fraction. The same gap is
        // applied at the start and end only, and relative padding swaps the sides in right-to-left
        // layouts.
        int gapSize = (int) getResources().getDimension(R.dimen.default_base_gap_size);
        addressView.setPaddingRelative(gapSize, 0, gapSize, 0);
        // Clearing the text is routed through the presenter rather than handled inside the view.
        addressView.findViewById(R.id.clear_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClearTextClicked();
            }
        });
    }
}

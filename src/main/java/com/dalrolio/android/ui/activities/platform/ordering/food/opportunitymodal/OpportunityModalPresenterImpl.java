package com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.OpportunityArgs;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.ordering.R;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.util.ResourceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The address tab lists the user's saved addresses (or those a typed text completes to); the one
 * chosen is saved as the user's address and submitting hands it back to the caller. The message
 * tab tells that the business takes no orders through the app at this address.
 */
public class OpportunityModalPresenterImpl extends BasePresenter<OpportunityModalContract.OpportunityModalView, OpportunityArgs>
        implements OpportunityModalContract.OpportunityModalPresenterContract {
    private final DataRepository dataRepository;
    private final SchedulerProvider schedulers;
    private final ResourceProvider resourceProvider;
    private Disposable lookup;
    private AddressAutoCompleteResponse shownResponse;
    private PlatformDisambiguatedAddress chosenAddress;

    public OpportunityModalPresenterImpl(OpportunityModalContract.OpportunityModalView view, OpportunityArgs args,
            ResourceProvider resourceProvider, DataRepository dataRepository, SchedulerProvider schedulers) {
        super(null, view, args);
        this.resourceProvider = resourceProvider;
        this.dataRepository = dataRepository;
        this.schedulers = schedulers;
        attachView();
    }

    @Override
    public void onViewCreated() {
        if (viewModel.togglePosition == 1) {
            onMessageTabClicked();
        } else {
            onAddressTabClicked();
        }
    }

    @Override
    public void onAddressTabClicked() {
        viewModel.togglePosition = 0;
        view.showAddressForm();
        view.setSubmitEnabled(chosenAddress != null);
        String text = viewModel.localizedStreetAddress == null ? "" : viewModel.localizedStreetAddress;
        view.setAddressQuery(text);
        load(text);
    }

    @Override
    public void onMessageTabClicked() {
        viewModel.togglePosition = 1;
        view.showMessageView(resourceProvider.getString(R.string.opportunity_modal_message));
        view.setSubmitEnabled(true);
    }

    @Override
    public void onAddressQueryChanged(String text) {
        viewModel.localizedStreetAddress = text;
        chosenAddress = null;
        view.setSubmitEnabled(false);
        load(text);
    }

    @Override
    public void onAddressCleared() {
        view.setAddressQuery("");
        onAddressQueryChanged("");
    }

    @Override
    public void onSuggestionSelected(AddressSuggestion suggestion) {
        save(suggestion.getPlaceId(), null);
    }

    @Override
    public void onDisambiguatedAddressSelected(PlatformDisambiguatedAddress address) {
        save(null, address.getId());
    }

    /** Hands the chosen address back; with none chosen yet, the first suggestion shown is taken. */
    @Override
    public void onSubmitAddress() {
        if (chosenAddress != null) {
            view.finishWithResult(Activity.RESULT_OK, new Intent().putExtra("address_id", chosenAddress.getId())
                    .putExtra("localizedStreetAddress", chosenAddress.getFormattedAddress()));
        } else if (shownResponse != null && !shownResponse.isEmpty()) {
            onSuggestionSelected(shownResponse.getSuggestions().get(0));
        }
    }

    @Override
    public void onSubmitMessage() {
        view.finishWithResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onUnavailableItemsConfirmed() {
        view.finishWithResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public Map<String, Object> getIriParameters() {
        Map<String, Object> parameters = new HashMap<>();
        if (viewModel.businessId != null) {
            parameters.put("business_id", viewModel.businessId);
        }
        if (viewModel.searchRequestId != null) {
            parameters.put("search_request_id", viewModel.searchRequestId);
        }
        return parameters;
    }

    /** The latest text's lookup replaces an earlier one still running. */
    private void load(String addressText) {
        if (lookup != null) {
            lookup.dispose();
        }
        shownResponse = null;
        if (TextUtils.isEmpty(addressText)) {
            lookup = subscribe(dataRepository.getSavedAddresses(), new Consumer<List<PlatformDisambiguatedAddress>>() {
                @Override
                public void accept(List<PlatformDisambiguatedAddress> addresses) {
                    view.hideAddressLoading();
                    view.showDisambiguatedAddresses(addresses, false);
                }
            });
        } else {
            lookup = subscribe(dataRepository.getAddressAutocomplete(addressText), new Consumer<AddressAutoCompleteResponse>() {
                @Override
                public void accept(AddressAutoCompleteResponse response) {
                    shownResponse = response;
                    view.hideAddressLoading();
                    view.showAutoCompleteResults(response);
                }
            });
        }
    }

    private void save(String placeId, String addressId) {
        subscribe(dataRepository.saveAddress(placeId, addressId), new Consumer<PlatformDisambiguatedAddress>() {
            @Override
            public void accept(PlatformDisambiguatedAddress address) {
                chosenAddress = address;
                viewModel.localizedStreetAddress = address.getFormattedAddress();
                view.setAddressQuery(address.getFormattedAddress());
                view.setSubmitEnabled(true);
            }
        });
    }

    private <T> Disposable subscribe(Single<T> single, Consumer<T> onSuccess) {
        return single.subscribeOn(schedulers.getIo()).observeOn(schedulers.getMain()).subscribe(onSuccess,
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        view.hideAddressLoading();
                        view.showAlert(error instanceof YelpException
                                ? ((YelpException) error).getMessage(AppData.instance()) : error.getMessage());
                    }
                });
    }
}
